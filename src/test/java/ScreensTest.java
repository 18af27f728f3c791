/*
 * Drives menus and screens by feeding key codes straight to a held canvas and reading
 * GameConfig.screen, and compares screens by painting into 320 by 240 images. It also checks
 * BitmapFont measuring and anchoring, looping and holding AnimationCursors, the sound toggle,
 * restart, best-score keeping and the unlock notice.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ScreensTest
{
    /**
     * DOWN, FIRE, LEFT and RIGHT have the values of Canvas.KEY_NUM8, KEY_NUM5, KEY_NUM4 and
     * KEY_NUM6.
     */
    static final int DOWN = 56, FIRE = 53, LEFT = 52, RIGHT = 54, SOFT_L = -6, SOFT_R = -7;

    static void press(GameCanvas c, int... keys)
    {
        for (int k : keys)
        {
            c.keyPressed(k);
            c.keyReleased(k);
        }
    }

    /**
     * Sets INFO_MENU and goes back from it, so each test starts on MAIN_MENU whatever screen an
     * earlier test left.
     */
    static GameCanvas menu()
    {
        GameCanvas c = Emulator.hold();
        GameConfig.screen = GameCanvas.INFO_MENU;
        press(c, SOFT_R);
        assertEquals(GameCanvas.MAIN_MENU, GameConfig.screen);
        return c;
    }

    @Test
    public void menuRowsReachTheirScreensAndBackReturns()
    {
        GameCanvas c = menu();
        // The third row toggles sound; the cursor stays there, so the next FIRE turns it back on.
        press(c, DOWN, DOWN, FIRE);
        assertTrue(!AudioManager.enabled);
        press(c, FIRE);
        assertTrue(AudioManager.enabled);
        // Per pass: the submenu FIRE opens, its first entry, and for the info menu the About entry
        // one row below.
        int[][] screens = { { GameCanvas.SCORE_MENU, GameCanvas.LOCAL_SCORE },
                { GameCanvas.INFO_MENU, GameCanvas.HELP, GameCanvas.ABOUT } };
        press(c, DOWN);
        for (int p = 0; p < 2; p++)
        {
            press(c, FIRE);
            assertEquals(screens[p][0], GameConfig.screen);
            press(c, FIRE);
            assertEquals(screens[p][1], GameConfig.screen);
            press(c, SOFT_R);
            assertEquals(screens[p][0], GameConfig.screen);
            if (p == 1)
            {
                press(c, DOWN, FIRE);
                assertEquals(GameCanvas.ABOUT, GameConfig.screen);
                press(c, SOFT_R);
            }
            press(c, SOFT_R);
            assertEquals(GameCanvas.MAIN_MENU, GameConfig.screen);
            // Nine DOWN presses must leave the cursor on the info menu's row for the second pass;
            // after it, one more DOWN reaches the row that starts PLAY.
            press(c, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN);
        }
        press(c, DOWN, FIRE);
        assertEquals(GameCanvas.PLAY, GameConfig.screen);
        press(c, SOFT_L);
        assertEquals(GameCanvas.PAUSE, GameConfig.screen);
        press(c, SOFT_R);
        assertEquals(GameCanvas.PLAY, GameConfig.screen);
    }

    @Test
    public void helpPagesTurnAndStopAtBothEnds()
    {
        GameCanvas c = menu();
        GameConfig.screen = GameCanvas.INFO_MENU;
        press(c, FIRE, LEFT);
        assertEquals(GameCanvas.HELP, GameConfig.screen);
        int[] first = draw(c);
        // Twenty presses go past the last page; a LEFT then RIGHT must give back the same pixels,
        // so RIGHT stops there.
        for (int i = 0; i < 20; i++)
        {
            press(c, RIGHT);
        }
        int[] last = draw(c);
        press(c, LEFT);
        press(c, RIGHT);
        assertTrue(Arrays.equals(last, draw(c)));
        for (int i = 0; i < 20; i++)
        {
            press(c, LEFT);
        }
        // The first and last pages must differ, so the pages really turned.
        assertTrue(Arrays.equals(first, draw(c)) && !Arrays.equals(first, last));
    }

    static int[] draw(GameCanvas c)
    {
        Image img = Image.createImage(320, 240);
        c.paint(img.getGraphics());
        int[] px = new int[320 * 240];
        img.getRGB(px, 0, 320, 0, 0, 320, 240);
        return px;
    }

    @Test
    public void restartStartsTheRunAfresh()
    {
        GameCanvas c = Emulator.run(true);
        Emulator.ticks(c, 30);
        c.scene.setHealth(4);
        press(c, SOFT_L, DOWN, FIRE);
        assertEquals(GameCanvas.PLAY, GameConfig.screen);
        assertEquals(8, c.scene.getHealth());
        assertEquals(0, c.scene.distanceScore);
        assertEquals(0, Emulator.boat()[2], 0.01f);
    }

    @Test
    public void gameOverKeepsTheBetterScore()
    {
        // Of two scores above the stored best, the better is kept: best+50 then best+20 leaves
        // best+50 in power record 0.
        int best = Integer.parseInt(GameCanvas.highScoreNames[0]);
        for (int s : new int[] { best + 50, best + 20 })
        {
            GameCanvas c = Emulator.run(true);
            c.scene.score = s;
            c.scene.setHealth(0);
            c.tick();
            assertEquals(GameCanvas.GAME_OVER, GameConfig.screen);
            assertTrue(!GameCanvas.gameRunning);
            // A game-over ad may be up; the next run waits for it to close.
            Emulator.waitFor(() -> !GameCanvas.adShown);
        }
        assertEquals(String.valueOf(best + 50), new RecordStorage().loadPowerRecord(0));
    }

    @Test
    public void unlockNoticeReturnsToTheRun()
    {
        GameCanvas c = Emulator.run(true);
        // Slot 2 set to "0" is expected to read "1" once the run passes both advances, with
        // UNLOCKED shown.
        GameCanvas.highScoreNames[2] = "0";
        GameCanvas.advance(Emulator.boat()[2] + 30000);
        c.tick();
        GameCanvas.advance(Emulator.boat()[2] + 34000);
        c.tick();
        assertEquals(GameCanvas.UNLOCKED, GameConfig.screen);
        assertEquals("1", new RecordStorage().loadPowerRecord(2));
        float z = Emulator.boat()[2];
        // While the notice shows, ticks do not move the boat.
        Emulator.ticks(c, 3);
        assertEquals(z, Emulator.boat()[2], 0.0f);
        press(c, FIRE);
        assertEquals(GameCanvas.PLAY, GameConfig.screen);
    }

    @Test
    public void fontRules() throws Exception
    {
        Emulator.start();
        // The charset is only "AB": 'C' has glyph width -1, '^' has 0, and "AB^C " measures
        // advance(A) + advance(B) - 1 + spaceWidth.
        BitmapFont font = new BitmapFont(ResourceLoader.read("/font.bin"), "AB", true);
        int a = font.advanceWidth('A');
        assertEquals(font.glyphWidth('A') + BitmapFont.spacing, a);
        assertEquals(-1, font.glyphWidth('C'));
        assertEquals(0, font.glyphWidth('^'));
        assertEquals(a + font.advanceWidth('B') - 1 + font.spaceWidth, font.stringWidth("AB^C "));
        Image img = Image.createImage(100, 40);
        Graphics g = img.getGraphics();
        font.drawString(g, "A", 50, 20, Graphics.RIGHT | Graphics.BOTTOM);
        font.drawString(g, "B", 50, 20, Graphics.LEFT | Graphics.TOP);
        int[] px = new int[100 * 40];
        img.getRGB(px, 0, 100, 0, 0, 100, 40);
        // RIGHT|BOTTOM at 50,20 puts A above and left of the point and LEFT|TOP puts B below and
        // right, so every non-white pixel lies in one of those two quarters.
        for (int i = 0; i < px.length; i++)
        {
            boolean lit = (px[i] & 0xFFFFFF) != 0xFFFFFF;
            int x = i % 100, y = i / 100;
            assertTrue(!lit || (x < 50) == (y < 20));
        }
        try
        {
            font.drawString(g, "A", 0, 0, Graphics.VCENTER);
            fail();
        } catch (RuntimeException expected)
        {
        }
    }

    @Test
    public void animationLoopsOrHolds() throws Exception
    {
        Emulator.start();
        ResourceLoader sheet = new ResourceLoader();
        sheet.load(ResourceLoader.read("/coin.bin"), true);
        Graphics g = Image.createImage(16, 16).getGraphics();
        SequenceList list = new SequenceList(sheet);
        // Two cursors from separate lists on sequence 0; after twice its length in draws the
        // looping one is back on the first frame and the holding one stays on the last.
        AnimationCursor loop = list.getFrame(0), hold = new SequenceList(sheet).getFrame(0);
        for (int i = 0; i < sheet.frameCounts[0] * 2; i++)
        {
            loop.drawAndAdvance(g, 0, 0, 0, true);
            hold.drawAndAdvance(g, 0, 0, 0, false);
        }
        assertEquals(sheet.frameIds[0][0], loop.getFrameIndex());
        assertEquals(sheet.frameIds[0][sheet.frameCounts[0] - 1], hold.getFrameIndex());
    }

    @Test
    public void soundOffKeepsEffectsSilent()
    {
        GameCanvas c = menu();
        press(c, DOWN, DOWN, FIRE);
        GameCanvas.audio.playEffect(2, true);
        // With sound off no effect becomes current, leaving -1; after FIRE turns it on, effect 2
        // does.
        assertEquals(-1, AudioManager.current);
        press(c, FIRE);
        GameCanvas.audio.playEffect(2, true);
        assertEquals(2, AudioManager.current);
    }
}
