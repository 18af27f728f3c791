/*
 * Runs the game's screens on one canvas. A thread started by showNotify calls tick at a fixed rate
 * and repaints; tick and the key handlers change GameConfig.screen, and paint draws whichever
 * screen it names. During PLAY, runTick drives the TrackScene, counts down game seconds, ends
 * timed effects and carries the boat forward while a booster or bonus is active, and endRun stores
 * a new best score before requesting an ad that leads to GAME_OVER. Menu choices are matched by
 * label text, and score requests go through Connection, whose answer lands in globalLines or
 * messages for the GLOBAL_SCORE screen. Many fields are static and shared with TrackScene and
 * JetBoat3D, so startRun must clear them for each run.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.m3g.Graphics3D;

/**
 * The game's screen. GameConfig.screen says which screen shows; a thread ticks the game
 * GameConfig.ticksPerSecond times a second while this canvas is shown and no ad is requested.
 */
public final class GameCanvas extends Canvas implements Runnable, CommandListener
{

    // Screens (GameConfig.screen)
    static final int SPLASH = 0;
    static final int PLAY = 1;
    static final int PAUSE = 2;
    static final int SCORE_MENU = 3;
    static final int MAIN_MENU = 4;
    static final int INFO_MENU = 5;
    static final int HELP = 6;
    static final int ABOUT = 7;
    static final int GAME_OVER = 8;
    static final int LOCAL_SCORE = 9;
    static final int GLOBAL_SCORE = 10;
    static final int EXIT = 12;
    static final int UNLOCKED = 14;

    // Connection slots
    static final int SLOT_LIST = 0;
    /**
     * Passed to Connection and back into loadScoreData; SLOT_SUBMIT means the answer also carries
     * a player id to keep.
     */
    static final int SLOT_SUBMIT = 1;

    /** TrackScene.reset's countdown, which a checkpoint refills. */
    static final int COUNTDOWN = 100;
    private static final int TOP_CENTER = Graphics.HCENTER | Graphics.TOP;
    static final String STUDIO_PAGE = "http://studio-blog.example";
    private static final String AD_ZONE = "jetboat3d";
    private static final String CHARSET = "!\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            + "[\\]_`abcdefghijklmnopqrstuvwxyz{|}~";

    // State shared with JetBoat3D and TrackScene
    static int nextScreen;
    /**
     * Set true by requestAd; while it is true, tick returns at once and keyPressed ignores every
     * key, so the game is frozen during the ad request.
     */
    static boolean adShown;
    static AdScreen exitBanner;
    static AudioManager audio;
    static RecordStorage recordStore;
    /**
     * The seven power records, "0" where none is kept. Record 0 holds the best score; record 2
     * is "1" once the level check has unlocked level 3.
     */
    static String[] highScoreNames = new String[7];
    /**
     * True from startRun until endRun or the MAIN MENU choice.
     */
    static boolean gameRunning;
    static boolean debug;
    /** The companion groups follow the boat (see TrackScene.translateScene). */
    static boolean coinsVisible = true;
    /**
     * Set by FIRE during PLAY when the coin bar is full; runTick then adds boosterSpeed of travel
     * each tick for boosterTicks ticks and empties the coin bar at the end.
     */
    static boolean boosterOn;
    /**
     * While true, runTick either teleports the boat or adds boostDistance of travel each tick; it
     * also keeps FIRE from starting the booster.
     */
    static boolean bonusTaken;
    /**
     * Whole game seconds during which the magnet or the shield is on; the HUD shows bonusDuration
     * minus this value.
     */
    static int powerUpElapsed;
    /**
     * Read once by runTick, which clears it, plays sound 4, refills timeLeft to COUNTDOWN and
     * raises speedLevel.
     */
    static boolean checkpointPassed;
    static boolean pendingSound;
    /** Teleport: 1 and 2 on the way to the wrap, 3 after it, 0 when none. */
    static int stage;
    /**
     * Wall-clock time at which SPLASH gives way to MAIN_MENU; it stays 0 until setDeadline is
     * called, so the splash would then end on the first tick that runs.
     */
    private static long deadline;
    private static int pendingLevel;
    /**
     * Static so that the static onCollectCoin can build a fresh SequenceList from the same sheet.
     */
    private static ResourceLoader coinSheet;
    private static SequenceList coinFrames;

    private final JetBoat3D midlet;
    final TrackScene scene;
    private final BitmapFont font;
    private Thread thread;
    /**
     * Index into the current menu; open resets it to 0, and the up and down keys wrap it around.
     */
    private int selection;
    /**
     * The HELP page shown, or on ABOUT the first credit line shown.
     */
    private int page;
    /**
     * Ticks in the current run; every ticksPerSecond-th tick counts as one game second, so with 20
     * ticks per second ticks 20, 40, 60 are the second boundaries.
     */
    private int ticks;
    private int boostTicks;
    private int sectionTicks;
    /**
     * Boat z from the previous teleportTick, used to spot the jump back when the world wraps.
     */
    private float teleportZ;
    private int lastScore;
    private int lastDistance;
    /**
     * The menu screen that opened LOCAL_SCORE or GLOBAL_SCORE, where the back key returns.
     */
    private int scoreBack;
    /** The score server's address, from the JAD's Score-Server-URL. */
    String scoreUrl;
    /** The error text of the last failed score request, or null. */
    String messages;
    /**
     * Null while a request is pending, which paint shows as LOADING.
     */
    String[] globalLines;
    TextBox nameBox;
    private final Command okCommand = new Command("OK", Command.OK, 1);

    /**
     * Every power record is read first, with a missing one replaced by "0", so that endRun's
     * Integer.parseInt of record 0 always finds a number.
     */
    public GameCanvas(JetBoat3D midlet) throws IOException
    {
        this.midlet = midlet;
        setFullScreenMode(true);
        Device.init(this);
        recordStore = new RecordStorage();
        for (int i = 0; i < highScoreNames.length; i++)
        {
            String s = recordStore.loadPowerRecord(i);
            highScoreNames[i] = s == null ? "0" : s;
        }
        audio = new AudioManager();
        font = new BitmapFont(ResourceLoader.read("/font.bin"), CHARSET, true);
        coinSheet = new ResourceLoader();
        coinSheet.load(ResourceLoader.read("/coin.bin"), true);
        coinFrames = new SequenceList(coinSheet);
        scoreUrl = midlet.getAppProperty("Score-Server-URL");
        scene = new TrackScene(midlet);
    }

    /** The splash shows until ms milliseconds from now. */
    static void setDeadline(long ms)
    {
        deadline = System.currentTimeMillis() + ms;
    }

    /**
     * Keeps the level for the UNLOCKED screen's text and records the unlock in RecordStorage at
     * once.
     */
    static void setPendingLevel(int level)
    {
        pendingLevel = level;
        RecordStorage.unlockLevel(level, true);
    }

    /** Plays the HUD coin's spin from its first frame. */
    static void onCollectCoin()
    {
        coinFrames = new SequenceList(coinSheet);
    }

    protected void showNotify()
    {
        // showNotify also runs each time the canvas returns after an ad or the name box; the
        // thread is never cleared, so only the first call starts the loop.
        if (thread == null)
        {
            thread = new Thread(this);
            thread.start();
        }
    }

    public void run()
    {
        // The first ad request sets adShown, so ticks do nothing until the ad flow returns to
        // SPLASH.
        requestAd(SPLASH, "start");
        while (true)
        {
            long start = System.currentTimeMillis();
            synchronized (this)
            {
                // While another Displayable such as an ad or the name box is current, the game
                // does not advance, but repaint is still requested.
                if (isShown())
                {
                    tick();
                }
            }
            repaint();
            try
            {
                // Sleeps for the rest of the tick's time budget, at least 5 ms: at 20 ticks per
                // second the budget is 50 ms, so a 12 ms tick sleeps 38 ms and a 60 ms tick sleeps
                // 5 ms.
                Thread.sleep(Math.max(5, 1000 / GameConfig.ticksPerSecond - (System.currentTimeMillis() - start)));
            } catch (InterruptedException e)
            {
            }
        }
    }

    /** Asks the ad service for an ad; resumeMainApp then shows screen. */
    void requestAd(int screen, String showAt)
    {
        // Both the next screen and the Displayable to return to are stored before the midlet is
        // asked for the ad.
        nextScreen = screen;
        JetBoat3D.vservDisplayable = this;
        adShown = true;
        midlet.showAddVserv(AD_ZONE, showAt);
    }

    /** One step of the game; nothing advances while an ad is requested. */
    synchronized void tick()
    {
        if (adShown)
        {
            return;
        }
        switch (GameConfig.screen)
        {
        case SPLASH:
            if (System.currentTimeMillis() >= deadline)
            {
                GameConfig.screen = MAIN_MENU;
            }
            break;
        case MAIN_MENU:
            // AudioManager.current is set even when the player fails to start, so the title music
            // is not retried on every tick; after stopAll it is -1, and the music starts again
            // here.
            if (AudioManager.current != 0)
            {
                audio.playEffect(0, false);
            }
            break;
        case PLAY:
            runTick();
            break;
        default:
            break;
        }
    }

    void startRun()
    {
        // Stopping all sounds also sets current to -1, so the title music restarts on the next
        // visit to MAIN_MENU.
        AudioManager.stopAll();
        scene.needsReset = true;
        scene.reset();
        // These flags are static and survive the previous run, so each is cleared before PLAY
        // starts.
        boosterOn = false;
        bonusTaken = false;
        powerUpElapsed = 0;
        checkpointPassed = false;
        pendingSound = false;
        stage = 0;
        ticks = 0;
        sectionTicks = 0;
        gameRunning = true;
        GameConfig.screen = PLAY;
    }

    private void runTick()
    {
        // update can change the screen itself; on GAME_OVER the run is ended here, and on any
        // screen other than PLAY the rest of the tick is skipped.
        scene.update();
        if (GameConfig.screen == GAME_OVER)
        {
            endRun();
        }
        if (GameConfig.screen != PLAY)
        {
            return;
        }
        MemoryMonitor assets = TrackScene.assets;
        // Everything in this block happens once per game second.
        if (++ticks % GameConfig.ticksPerSecond == 0)
        {
            scene.stepCounter++;
            if (scene.flipping)
            {
                scene.flipTimer++;
            }
            if (scene.magnetOn)
            {
                scene.magnetElapsed++;
            }
            if (scene.shieldOn)
            {
                scene.shieldElapsed++;
            }
            if (scene.magnetOn || scene.shieldOn)
            {
                powerUpElapsed++;
            }
            // The run ends when the countdown reaches zero; with a full COUNTDOWN of 100 and no
            // checkpoint, that is 100 game seconds.
            if (--scene.timeLeft <= 0)
            {
                GameConfig.screen = GAME_OVER;
                scene.gameOver = true;
                endRun();
                return;
            }
            // In the last ten seconds sound 5 is started again each second, since playEffect stops
            // a player before starting it.
            if (scene.timeLeft <= 10)
            {
                audio.playEffect(5, true);
            }
        }
        // The speed cap lasts until slowTimer, drained by brakeRate each tick, reaches zero; the
        // smoke is then hidden.
        if (scene.speedCapped)
        {
            scene.slowTimer -= GameConfig.brakeRate;
            if (scene.slowTimer <= 0)
            {
                scene.speedCapped = false;
                assets.smoke.setRenderingEnable(false);
            }
        }
        // Each of these effects counts its own ticks and is hidden once its counter reaches
        // effectTicks.
        if (scene.oddSparkleOn && ++scene.oddSparkleTicks >= GameConfig.effectTicks)
        {
            scene.oddSparkleOn = false;
            assets.oddSparkle.setRenderingEnable(false);
        }
        if (scene.evenSparkleOn && ++scene.evenSparkleTicks >= GameConfig.effectTicks)
        {
            scene.evenSparkleOn = false;
            assets.evenSparkle.setRenderingEnable(false);
        }
        if (scene.glowOn && ++scene.glowTicks >= GameConfig.effectTicks)
        {
            scene.glowOn = false;
            scene.glowTicks = 0;
            assets.powerUpGlow.setRenderingEnable(false);
        }
        if (scene.splashOn && ++scene.splashTicks >= GameConfig.effectTicks)
        {
            scene.splashOn = false;
            scene.splashTicks = 0;
            assets.splash.setRenderingEnable(false);
        }
        if (pendingSound)
        {
            pendingSound = false;
            audio.playEffect(1, true);
        }
        if (checkpointPassed)
        {
            checkpointPassed = false;
            audio.playEffect(4, true);
            scene.timeLeft = COUNTDOWN;
            // The speed level rises by one per checkpoint, up to 3.
            if (scene.speedLevel < 3)
            {
                scene.speedLevel++;
            }
        }
        if (boosterOn)
        {
            advance(GameConfig.boosterSpeed);
            // When the booster ends, the coin bar and its flags are cleared, so FIRE needs a full
            // bar again.
            if (--boostTicks <= 0)
            {
                boosterOn = false;
                scene.collected = 0;
                scene.coinBarFull = false;
                scene.finishedA = false;
                scene.finishedB = false;
            }
        }
        if (bonusTaken && scene.teleporting)
        {
            teleportTick(assets);
        } else if (bonusTaken)
        {
            advance(GameConfig.boostDistance);
            // After boostSectionTicks ticks the bonus ends: the boat is shown again and the flame
            // hidden.
            if (++sectionTicks >= GameConfig.boostSectionTicks)
            {
                sectionTicks = 0;
                bonusTaken = false;
                assets.boat.setRenderingEnable(true);
                assets.boosterFlame.setRenderingEnable(false);
            }
        }
    }

    /** Carries the boat and the camera forward, as update moves them. */
    static void advance(float distance)
    {
        // The boat's groups and the camera move by the same amount, so the camera keeps its offset
        // from the boat.
        TrackScene.translateScene(0.0f, 0.0f, -distance);
        TrackScene.assets.camera.translate(0.0f, 0.0f, -distance);
    }

    private void teleportTick(MemoryMonitor assets)
    {
        advance(GameConfig.boostDistance);
        float[] pos = new float[3];
        assets.boat.getTranslation(pos);
        // The stage rises from 0 to 2 over the first two ticks, then waits for the boat's z to
        // rise above the previous tick's value (advance only lowers it, so a rise from -19990 to
        // -10 marks the wrap); stage 3 lasts until z falls to -19500 or below, when the teleport
        // ends.
        if (stage < 2)
        {
            stage++;
        } else if (stage == 2 && pos[2] > teleportZ)
        {
            // update has wrapped the world back to the start
            stage = 3;
            scene.teleportArrived = true;
        } else if (stage == 3 && pos[2] <= -19500.0f)
        {
            scene.teleporting = false;
            bonusTaken = false;
            assets.boat.setRenderingEnable(true);
            scene.pendingRemove = true;
            stage = 0;
        }
        // Updated on every tick, including stages 0 and 1, so stage 2 always compares with the
        // tick before.
        teleportZ = pos[2];
    }

    private void endRun()
    {
        gameRunning = false;
        boosterOn = false;
        bonusTaken = false;
        stage = 0;
        // The score is truncated to an int before it is compared and shown.
        lastScore = (int) scene.score;
        lastDistance = scene.distanceScore;
        // Only a strictly higher score replaces record 0; a tie is not saved and plays no sound.
        if (lastScore > Integer.parseInt(highScoreNames[0]))
        {
            highScoreNames[0] = String.valueOf(lastScore);
            recordStore.savePowerRecord(highScoreNames[0], 0);
            audio.playEffect(6, true);
        }
        selection = 0;
        requestAd(GAME_OVER, "end");
    }

    protected synchronized void keyPressed(int keyCode)
    {
        if (adShown)
        {
            return;
        }
        // The right soft key is back and the left soft key acts as FIRE; soft keys get action 0,
        // so they never count as a direction.
        boolean back = keyCode == Device.getRightSoftKey(this);
        boolean soft = back || keyCode == Device.getLeftSoftKey(this);
        int action = soft ? 0 : getGameAction(keyCode);
        boolean left = action == LEFT || keyCode == KEY_NUM4;
        boolean right = action == RIGHT || keyCode == KEY_NUM6;
        boolean up = action == UP || keyCode == KEY_NUM2;
        boolean down = action == DOWN || keyCode == KEY_NUM8;
        boolean fire = action == FIRE || keyCode == KEY_NUM5 || (soft && !back);
        int screen = GameConfig.screen;
        switch (screen)
        {
        case PLAY:
            // Steering is cleared before pausing so the boat does not keep turning after the game
            // resumes.
            if (soft)
            {
                scene.turnLeft = false;
                scene.turnRight = false;
                scene.autoSteer = false;
                open(PAUSE);
            } else if (left || right)
            {
                // Steering holds until keyReleased clears it.
                scene.turnLeft = left;
                scene.turnRight = right;
                scene.autoSteer = true;
            } else if (fire && scene.coinBarFull && !boosterOn && !bonusTaken)
            {
                boosterOn = true;
                boostTicks = GameConfig.boosterTicks;
            }
            break;
        case UNLOCKED:
            GameConfig.screen = PLAY;
            break;
        case HELP:
        case ABOUT:
            // help turns pages left and right, about scrolls its lines up and down
            int last = (screen == HELP ? GameConfig.detailedHelpTexts : GameConfig.creditLines).length - 1;
            if ((screen == HELP ? left : up) && page > 0)
            {
                page--;
            } else if ((screen == HELP ? right : down) && page < last)
            {
                page++;
            } else if (back)
            {
                open(INFO_MENU);
            }
            break;
        case LOCAL_SCORE:
        case GLOBAL_SCORE:
            if (back)
            {
                open(scoreBack);
            }
            break;
        case MAIN_MENU:
        case PAUSE:
        case SCORE_MENU:
        case INFO_MENU:
        case GAME_OVER:
            String[] items = menu(screen);
            if (up)
            {
                // Adding length - 1 instead of subtracting 1 keeps the remainder non-negative:
                // with 4 items, selection 0 becomes (0 + 3) % 4 = 3.
                selection = (selection + items.length - 1) % items.length;
            } else if (down)
            {
                selection = (selection + 1) % items.length;
            } else if (fire)
            {
                choose(screen, selection);
            } else if (back)
            {
                goBack(screen);
            }
            break;
        default:
            break;
        }
    }

    protected synchronized void keyReleased(int keyCode)
    {
        if (GameConfig.screen == PLAY)
        {
            scene.turnLeft = false;
            scene.turnRight = false;
            scene.autoSteer = false;
        }
    }

    /**
     * MAIN_MENU and any screen not listed get menuItems[0].
     */
    private static String[] menu(int screen)
    {
        switch (screen)
        {
        case PAUSE:
            return GameConfig.menuItems[2];
        case SCORE_MENU:
            return GameConfig.menuItems[1];
        case INFO_MENU:
            return GameConfig.menuItems[3];
        case GAME_OVER:
            return GameConfig.scoreMenuItems;
        default:
            return GameConfig.menuItems[0];
        }
    }

    private void open(int screen)
    {
        selection = 0;
        page = 0;
        GameConfig.screen = screen;
    }

    private void goBack(int screen)
    {
        // Back on MAIN_MENU exits through an ad, on PAUSE resumes play, on GAME_OVER does nothing,
        // and elsewhere goes to the main menu.
        if (screen == MAIN_MENU)
        {
            requestAd(EXIT, "exit");
        } else if (screen == PAUSE)
        {
            GameConfig.screen = PLAY;
        } else if (screen != GAME_OVER)
        {
            open(MAIN_MENU);
        }
    }

    private void choose(int screen, int item)
    {
        String label = menu(screen)[item];
        // The first MAIN_MENU item and the second PAUSE item start a run, and the first PAUSE item
        // resumes; every other choice is matched by label text, so these branches depend on the
        // exact labels in GameConfig.
        if (screen == MAIN_MENU && item == 0 || screen == PAUSE && item == 1)
        {
            startRun();
        } else if (screen == PAUSE && item == 0)
        {
            GameConfig.screen = PLAY;
        } else if (label.equals("SOUND"))
        {
            // Turning sound back on also restarts the title music on the next MAIN_MENU tick,
            // because stopAll sets current to -1.
            AudioManager.enabled = !AudioManager.enabled;
            AudioManager.stopAll();
        } else if (label.equals("MAIN MENU"))
        {
            // Leaving this way skips endRun, so the run's score is not compared with the best one.
            gameRunning = false;
            selection = 0;
            requestAd(MAIN_MENU, "mid");
        } else if (label.equals("MORE"))
        {
            AdScreen more = new AdScreen(midlet);
            more.configure(1, STUDIO_PAGE, this);
            new Thread(more).start();
            AdScreen.showCanvas(midlet, more);
        } else if (label.equals("HIGH SCORE"))
        {
            open(SCORE_MENU);
        } else if (label.equals("INFO"))
        {
            open(INFO_MENU);
        } else if (label.equals("HELP"))
        {
            open(HELP);
        } else if (label.equals("ABOUT"))
        {
            open(ABOUT);
        } else if (label.equals("LOCAL") || label.equals("HIGH-SCORE"))
        {
            scoreBack = screen;
            open(LOCAL_SCORE);
        } else if (label.equals("GLOBAL"))
        {
            scoreBack = screen;
            open(GLOBAL_SCORE);
            // The screen opens before the request, so it shows LOADING until the answer or an
            // error arrives.
            fetch(scoreUrl + "list", SLOT_LIST);
        } else if (label.equals("SUBMIT"))
        {
            scoreBack = screen;
            String name = recordStore.loadPlayer();
            // Without a stored name, a 12-character TextBox asks for one and commandAction submits
            // it after OK.
            if (name == null)
            {
                nameBox = new TextBox("YOUR NAME", "", 12, TextField.ANY);
                nameBox.addCommand(okCommand);
                nameBox.setCommandListener(this);
                Display.getDisplay(midlet).setCurrent(nameBox);
            } else
            {
                submit(name);
            }
        }
    }

    /** The name box's OK: keeps the name and submits the score. */
    public synchronized void commandAction(Command c, Displayable d)
    {
        // A name that is empty after trimming is neither saved nor submitted, but the canvas is
        // shown again on the same screen.
        String name = nameBox.getString().trim();
        if (name.length() > 0)
        {
            recordStore.savePlayer(name);
            submit(name);
        }
        Display.getDisplay(midlet).setCurrent(this);
    }

    private void submit(String name)
    {
        String id = recordStore.loadPlayerId();
        open(GLOBAL_SCORE);
        // A player without a stored id sends an empty id; the score sent is the last run's
        // lastScore.
        fetch(scoreUrl + "submit?name=" + encode(name) + "&score=" + lastScore + "&id="
                + encode(id == null ? "" : id), SLOT_SUBMIT);
    }

    private void fetch(String url, int slot)
    {
        // Clearing both results makes GLOBAL_SCORE show LOADING until the new answer arrives.
        messages = null;
        globalLines = null;
        new Connection(url, slot, this);
    }

    private static String encode(String s)
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9')
            {
                sb.append(c);
            } else
            {
                // Any other character is written as % and two hex digits of its low eight bits;
                // OR-ing 0x100 keeps a leading zero, so a space (0x20) gives "120", then "20",
                // then "%20".
                sb.append('%').append(Integer.toHexString(0x100 | (c & 0xFF)).substring(1));
            }
        }
        return sb.toString();
    }

    /**
     * The server answers a list request with [[name, score], ...] and a submit with
     * [player id, [[name, score], ...]]; the player id is kept for later submits.
     */
    void loadScoreData(String body, int slot) throws JsonException
    {
        // A JsonException from malformed text reaches the caller, and globalLines keeps its
        // earlier value.
        JsonArray list = new JsonArray(new JsonTokener(body));
        if (slot == SLOT_SUBMIT)
        {
            recordStore.savePlayerId(list.get(0).toString());
            list = (JsonArray) list.get(1);
        }
        String[] lines = new String[list.length()];
        for (int i = 0; i < lines.length; i++)
        {
            JsonArray row = (JsonArray) list.get(i);
            // A row such as ["ann", 120] at index 0 becomes "1. ann  120".
            lines[i] = (i + 1) + ". " + row.get(0) + "  " + row.get(1);
        }
        // The array is assigned only once it is complete, so paint never sees a partly filled
        // list.
        globalLines = lines;
    }

    protected void paint(Graphics g)
    {
        int w = getWidth();
        int h = getHeight();
        int screen = GameConfig.screen;
        // PLAY, PAUSE and UNLOCKED draw the 3D world and the HUD beneath their own text.
        if (screen == PLAY || screen == PAUSE || screen == UNLOCKED)
        {
            g.setColor(0x1E5A8C);
            g.fillRect(0, 0, w, h);
            Graphics3D g3d = Graphics3D.getInstance();
            try
            {
                g3d.bindTarget(g);
                g3d.render(TrackScene.assets.world);
            } finally
            {
                // The target is released in finally, so the Graphics is freed even when render
                // throws.
                g3d.releaseTarget();
            }
            drawHud(g, w, h);
        } else
        {
            g.setColor(0x0A1E3C);
            g.fillRect(0, 0, w, h);
        }
        int mid = w / 2;
        int line = font.lineHeight + 4;
        switch (screen)
        {
        case SPLASH:
            text(g, GameConfig.creditLines[0].toUpperCase(), mid, h / 2, Graphics.HCENTER | Graphics.BASELINE);
            break;
        case PAUSE:
        case MAIN_MENU:
        case SCORE_MENU:
        case INFO_MENU:
        case GAME_OVER:
            // Menu items start a third of the way down, one font line plus 4 pixels apart.
            int y = h / 3;
            if (screen == GAME_OVER)
            {
                text(g, "SCORE " + lastScore + "   DISTANCE " + lastDistance, mid, 20, TOP_CENTER);
                text(g, "BEST " + highScoreNames[0], mid, 20 + line, TOP_CENTER);
            }
            String[] items = menu(screen);
            for (int i = 0; i < items.length; i++)
            {
                String label = items[i];
                if (label.equals("SOUND"))
                {
                    label += AudioManager.enabled ? " ON" : " OFF";
                }
                text(g, i == selection ? "> " + label + " <" : label, mid, y + i * line, TOP_CENTER);
            }
            break;
        case HELP:
            String[] rows = GameConfig.detailedHelpTexts[page];
            for (int i = 0; i < rows.length; i++)
            {
                text(g, rows[i], mid, 20 + i * line, TOP_CENTER);
            }
            text(g, (page + 1) + "/" + GameConfig.detailedHelpTexts.length, mid, h - 4, Graphics.HCENTER | Graphics.BOTTOM);
            break;
        case ABOUT:
            // Lines are drawn from the page index down, stopping before the last line's height at
            // the bottom.
            for (int i = page, y2 = 8; i < GameConfig.creditLines.length && y2 < h - line; i++, y2 += line)
            {
                text(g, GameConfig.creditLines[i], mid, y2, TOP_CENTER);
            }
            break;
        case LOCAL_SCORE:
            text(g, "BEST SCORE " + highScoreNames[0], mid, h / 2, Graphics.HCENTER | Graphics.BASELINE);
            break;
        case GLOBAL_SCORE:
            // An error text comes first, then the score lines, then LOADING while neither is set.
            String[] lines = messages != null ? new String[] { messages }
                    : globalLines != null ? globalLines : new String[] { "LOADING..." };
            for (int i = 0; i < lines.length; i++)
            {
                text(g, lines[i], mid, 20 + i * line, TOP_CENTER);
            }
            break;
        case UNLOCKED:
            text(g, "LEVEL " + pendingLevel + " UNLOCKED", mid, h / 2, Graphics.HCENTER | Graphics.BASELINE);
            break;
        default:
            break;
        }
    }

    private void drawHud(Graphics g, int w, int h)
    {
        text(g, "SCORE " + (int) scene.score, 4, 4, Graphics.LEFT | Graphics.TOP);
        text(g, "TIME " + scene.timeLeft, w - 4, 4, Graphics.RIGHT | Graphics.TOP);
        text(g, scene.distanceScore + " M", w / 2, 4, TOP_CENTER);
        if (scene.powerUpOn)
        {
            // Shows the power-up seconds left: bonusDuration minus the seconds counted while the
            // magnet or the shield was on.
            text(g, "POWER " + (scene.bonusDuration - powerUpElapsed), w - 4, 4 + font.lineHeight + 2, Graphics.RIGHT | Graphics.TOP);
        }
        // health, 8 blocks
        for (int i = 0; i < 8; i++)
        {
            // Eight 8-pixel blocks on a 10-pixel pitch, lit up to the scene's health.
            g.setColor(i < scene.getHealth() ? 0x30D040 : 0x404040);
            g.fillRect(4 + i * 10, h - 12, 8, 8);
        }
        // coin bar
        g.setColor(0x404040);
        g.fillRect(w - 104, h - 12, 100, 8);
        g.setColor(0xF0D020);
        // The fill is the coin count, capped at coinBarSize, scaled to 100 pixels; multiplying
        // before dividing keeps the precision, so with a bar size of 20, 5 coins fill 25 pixels.
        g.fillRect(w - 104, h - 12, 100 * Math.min(scene.collected, GameConfig.coinBarSize) / GameConfig.coinBarSize, 8);
        // The coin is drawn left of the bar, and each paint moves it to its next frame.
        coinFrames.getFrame(0).drawAndAdvance(g, w - 124, h - 18, 0, false);
    }

    private void text(Graphics g, String s, int x, int y, int anchor)
    {
        font.drawString(g, s, x, y, anchor);
    }
}
