/*
 * Runs one level of a 3D track game built on the M3G scene graph. update is called once per frame:
 * it steers and tilts the player cluster, moves it and the camera along negative Z, and casts pick
 * rays that detect coins, obstacles, pickups, road-section power-ups and walls. It also spawns
 * scene nodes ahead of the player and drops the ones left behind. Spawn positions come from
 * GameConfig tables, chosen through the lane type of the second of two lightweight TrackScene
 * instances kept in childScenes. All scene nodes live in the static assets object, so every
 * instance and the static translateScene and rotateScene share them. reset must run before update,
 * because it fills the spawn tables and childScenes.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.RayIntersection;
import javax.microedition.midlet.MIDlet;

public final class TrackScene {
    // Scene elements
    static MemoryMonitor assets;
    /**
     * The road section currently placed in worldGroup, which update sets to one of
     * assets.sectionTemplates. A forward pick whose hit node has this group as parent triggers
     * that section's power-up. It starts as a detached empty Group, so no picked node can match it
     * before the first section is placed.
     */
    Group roadGroup = new Group();
    private MIDlet midlet;

    // Lane and state variables
    private int health;
    /**
     * Counter for health regeneration. update adds one health and clears it once it reaches 12
     * while health is 1 to 7, and every hit clears it. The code here only reads and clears it.
     */
    int stepCounter;
    /**
     * Net count of 2-degree tilt steps, positive after left turns. Each change to rollAngle is
     * paired with a change to tiltSteps, so rollAngle stays at 2 × tiltSteps and within -30 to 30.
     */
    private int tiltSteps;
    /**
     * Index into GameConfig.sinTableA and cosTableA, computed as (angle + 32) / 4. It is refreshed
     * only when the angle is a multiple of 4; for example, rollAngle 12 gives 11 and rollAngle 0
     * gives 8.
     */
    private int rotIndex;
    /**
     * Gap (player z minus camera z) at which the forward lead stops. While accelerating, the
     * player gains 1 unit a frame on the camera until the gap is -200 or less.
     */
    private int slowStartDist;
    /**
     * Gap at which a slowdown ends. While slowingDown, the player falls back toward the camera
     * until the gap is -150 or more, and then accelerating starts again.
     */
    private int slowEndDist;
    /**
     * Compared with GameConfig.magnetSeconds to end the magnet; this class only clears it.
     */
    int magnetElapsed;
    int flipTimer;
    private int flipTarget;
    /**
     * Compared with GameConfig.shieldSeconds to end the shield; this class only clears it.
     */
    int shieldElapsed;
    /**
     * Coins counted toward the bar. Once it reaches GameConfig.coinBarSize, coinBarFull stops
     * further scoring.
     */
    int collected;
    /**
     * Chosen at each wrap to set patternSize: 1 gives 8 rows, 2 gives 12 and 3 gives 16.
     */
    int speedLevel;
    int distanceScore;
    int pickupCount;
    int oddSparkleTicks;
    int evenSparkleTicks;
    int slowTimer;
    int glowTicks;
    int lanePos;
    int turnPhase;
    int pickedLeft;
    int switchCooldown;
    /**
     * Z thresholds in descending order. Each crossing advances stopIndex and starts an
     * UpdateThread on this scene.
     */
    private int[] trackStops;
    private int stopIndex;
    int targetSpeed;
    int targetSpeedAlt;
    private int distanceOffset;
    /**
     * Index into assets.trackNodes used by removeSlot, clearSlot, loadSlot, addSlot and moveSlot;
     * reset puts it back to 0.
     */
    int trackSlot;
    int trackLength;
    int timeLeft;
    /**
     * Selects which GameConfig table the three fill methods read. As spawnSegment builds it, the
     * tens digit is the theme plus one (1 to 3) and the units digit is the variant (0 to 2).
     */
    private int laneType;
    int levelIndex;
    private int variant;
    private int levelCount;
    private int leftVariant;
    private int centerVariant;
    private int rightVariant;
    private int coinRounds;
    private int obstacleRounds;
    private int pickupRounds;
    private int coinIndex;
    private int obstacleIndex;
    private int pickupIndex;
    /**
     * Five spacing multipliers. Times 200 they give the z offsets -400, -200, 0, 200 and 400 for
     * the five coins of a row.
     */
    private int[] laneSteps;
    /**
     * Per-coin x multipliers for the current coin row, multiplied by 60 in update. They keep the
     * previous row's values when a row's shape is not 1 to 5.
     */
    private int[] slotShifts;
    /**
     * Index into assets.sectionTemplates for the next road section; -1 until update first picks
     * one. From levelCount 18 it is passed to randomExcluding, so the same section is not chosen
     * twice in a row.
     */
    private int pathChoice;
    /**
     * Column rule for pickup coin arcs: 3 fills all three columns, 2 fills two and 1 fills one.
     */
    int pickModeA;
    int pickModeB;
    /**
     * Obstacle rows per round: 4, 8, 12 or 16, set from speedLevel at each wrap. It sizes the
     * index list in setPatternLanes and the end-of-round test on obstacleIndex.
     */
    private int patternSize;
    /**
     * Pickup entries per round; setPatternZ only builds entries for a length of 1.
     */
    private int patternLength;
    private int lastPickSide;
    /**
     * Holds distanceScore at the moment the section-0 booster is taken.
     */
    int savedDistance;
    boolean wasHit;
    boolean turnLeft;
    boolean turnRight;
    /**
     * Enables the turnLeft and turnRight steering in update. Taking the booster or the teleporter
     * clears it, and so does a side push during a slide.
     */
    boolean autoSteer;
    private boolean accelerating;
    private boolean slowingDown;
    private boolean speedRamp;
    boolean magnetOn;
    boolean powerUpOn;
    boolean teleporting;
    private boolean pendingTeleporterCopy;
    boolean pendingRemove;
    boolean shieldOn;
    private boolean renderToggle;
    boolean flipping;
    boolean coinBarFull;
    boolean finishedA;
    boolean finishedB;
    boolean oddSparkleOn;
    boolean evenSparkleOn;
    boolean speedCapped;
    boolean glowOn;
    boolean slotHitFlag;
    private boolean nextStopPending;
    private boolean nearEnd;
    boolean spareFlag;
    private boolean coinsDone;
    private boolean obstaclesDone;
    private boolean pickupsDone;
    private boolean coinsWrapped;
    private boolean obstaclesWrapped;
    private boolean pickupsWrapped;
    private boolean coinsRefreshed;
    private boolean obstaclesRefreshed;
    private boolean pickupsRefreshed;
    boolean teleportArrived;
    boolean gameOverFlag;
    boolean needsReset;
    boolean spawnFlag;
    boolean scoreBonus;
    boolean extraBonus;
    boolean inSpecial;
    /**
     * True until the first wrap. While it is set, a section is raised only by the secondSegment
     * rule in update, not by the pickup rule.
     */
    private boolean firstSegment;
    private boolean powerUpFlag;
    private float rollAngle;
    private float rollOffset;
    private float cosAngle;
    private float sinAngle;
    private float forwardSpeed;
    /**
     * Extra z added to the player's forward step only, not to the camera's. It is 1 while leading,
     * 0 when holding and -6 during a slowdown.
     */
    private float zOffset;
    private float zOffsetRest;
    float trackZ;
    /**
     * Player translation, read after each frame's movement; it feeds the pick rays and every spawn
     * and cleanup test.
     */
    private float[] position;
    float[] cameraOffset;
    private float spawnX;
    private float spawnZ;
    private float pickupX;
    private float pickupZ;
    /**
     * Four coin rows per round. Column 0 is the table's z base, column 1 the row's x and column 2
     * the row shape used by update's switch; segmentZ holds column 0 plus the variant's slot
     * offset.
     */
    private float[][] segmentPositions;
    private float[] segmentZ;
    /**
     * Up to 16 obstacle rows, sized for the largest patternSize. Column 1 is the spawn x, and
     * laneZ holds each row's z plus the slot offset.
     */
    private float[][] lanePattern;
    private float[] laneZ;
    /**
     * The single pickup entry per round, laid out like lanePattern, with patternZ as its z.
     */
    private float[][] patternLane;
    private float[] patternZ;
    double score;
    /**
     * Score added per coin. setScoreFactor sets it so that filling the coin bar adds coinBarScore
     * in total.
     */
    private double scorePerCoin;
    int bonusDuration;

    // Game flags
    boolean gameOver;
    private boolean levelCheck;
    boolean hasSpecial;
    /**
     * Theme letters used by loadSlot to build a model path, indexed by GameConfig.levelTheme.
     */
    private char[] sideLetters;
    private Random random;
    private int pickStyle;
    private boolean shifting;
    /**
     * Slide clock. slideStep selects the slide-table entry (0 to 2), and slideTicks counts the
     * slideTotal frames over which each entry is spread, so a slide lasts 3 × 10 = 30 frames.
     */
    private int slideTicks;
    private int slideStep;
    private int slideTotal;
    private boolean slideEnded;
    /**
     * Set by setPatternZ when variant 1 allows a pickup. While it is set, coin columns narrow, and
     * on the first loop the placed section is raised.
     */
    private boolean secondSegment;
    private boolean hasTurnPending;
    int splashTicks;
    boolean splashOn;
    /**
     * Records that roadGroup was raised by 65, so removeRoadGroup can lower it again.
     */
    private boolean raisedTrack;
    /**
     * Decided by setPatternZ for each pickup round; when it is false no pickup or coin arc spawns,
     * but the round still advances.
     */
    private boolean allowSpawn;

    // Collision picks
    private RayIntersection hitForward;
    private RayIntersection hitRight;
    private RayIntersection hitLeft;

    // Track objects
    Vector childScenes;
    /**
     * Coin groups in spawn order. The cleanup loop only examines index 0, so the oldest coins
     * leave first.
     */
    Vector coinNodes;
    /**
     * Obstacle groups, index-parallel to slotInfos. Every add and remove touches both lists, so
     * indexOf on obstacleNodes finds the matching ObstacleInfo.
     */
    Vector obstacleNodes;
    /**
     * Coins within magnet range, rebuilt from coinNodes on each magnet frame.
     */
    private Vector nearCoins;
    Vector slotInfos;
    /**
     * Pickup groups duplicated from pickupTemplate; a forward hit on one starts the slide.
     */
    private Vector specialNodes;
    /**
     * Duplicate of the teleporter section placed in stage 3; null when absent.
     */
    private Group teleporterCopy;

    /**
     * Shared by all instances; zeroed by reset and whenever a road section is placed.
     */
    private static int frameCount = 0;

    
	/**
	 * Builds the full scene controller. It gives the static assets a new MemoryMonitor, creates
	 * the pick results, node Vectors and Random, then calls reset. Because needsReset starts
	 * false, that reset skips the scene teardown and only sets fields, adds the two lane carriers
	 * and fills the spawn tables.
	 */
	public TrackScene(MIDlet midlet) {
        this.health = 8;
        this.stepCounter = 0;
        this.tiltSteps = 0;
        this.rotIndex = 0;
        this.slowStartDist = -200;
        this.slowEndDist = -150;
        this.magnetElapsed = 0;
        this.flipTimer = 0;
        this.flipTarget = 0;
        this.shieldElapsed = 0;
        this.collected = 0;
        this.speedLevel = 0;
        this.distanceScore = 0;
        this.pickupCount = 0;
        this.oddSparkleTicks = 0;
        this.evenSparkleTicks = 0;
        this.slowTimer = 0;
        this.glowTicks = 0;
        this.lanePos = GameConfig.leftBound;
        this.turnPhase = 0;
        this.pickedLeft = 0;
        this.switchCooldown = 0;
        this.trackStops = new int[] { -19500, -35500, -51500, -90000 };
        this.stopIndex = 0;
        this.targetSpeed = 0;
        this.targetSpeedAlt = 0;
        this.distanceOffset = 0;
        this.trackSlot = 0;
        this.trackLength = 96000;
        this.timeLeft = GameCanvas.COUNTDOWN;
        this.laneType = 0;
        this.levelIndex = 0;
        this.variant = 0;
        this.leftVariant = 0;
        this.centerVariant = 0;
        this.rightVariant = 0;
        this.coinRounds = 0;
        this.obstacleRounds = 0;
        this.pickupRounds = 0;
        this.coinIndex = 0;
        this.obstacleIndex = 0;
        this.pickupIndex = 0;
        this.laneSteps = new int[] { -2, -1, 0, 1, 2 };
        this.slotShifts = new int[5];
        this.pathChoice = -1;
        this.pickModeA = 2;
        this.pickModeB = 1;
        this.patternSize = 4;
        this.patternLength = 1;
        this.lastPickSide = 0;
        this.savedDistance = 0;
        this.wasHit = false;
        this.turnLeft = false;
        this.turnRight = false;
        this.autoSteer = false;
        this.accelerating = true;
        this.slowingDown = false;
        this.speedRamp = true;
        this.magnetOn = false;
        this.powerUpOn = false;
        this.teleporting = false;
        this.pendingTeleporterCopy = false;
        this.pendingRemove = false;
        this.shieldOn = false;
        this.renderToggle = true;
        this.flipping = false;
        this.coinBarFull = false;
        this.finishedA = false;
        this.finishedB = false;
        this.oddSparkleOn = false;
        this.evenSparkleOn = false;
        this.speedCapped = false;
        this.glowOn = false;
        this.slotHitFlag = false;
        this.nextStopPending = true;
        this.nearEnd = true;
        this.spareFlag = false;
        this.coinsDone = false;
        this.obstaclesDone = false;
        this.pickupsDone = false;
        this.coinsWrapped = false;
        this.obstaclesWrapped = false;
        this.pickupsWrapped = false;
        this.coinsRefreshed = false;
        this.obstaclesRefreshed = false;
        this.pickupsRefreshed = false;
        this.teleportArrived = false;
        this.gameOverFlag = false;
        this.needsReset = false;
        this.spawnFlag = false;
        this.scoreBonus = false;
        this.extraBonus = false;
        this.inSpecial = false;
        this.firstSegment = true;
        this.powerUpFlag = false;
        this.rollAngle = 0.0F;
        this.rollOffset = 0.0F;
        this.cosAngle = 0.0F;
        this.sinAngle = 0.0F;
        this.forwardSpeed = 0.35F;
        this.zOffset = 1.0F;
        this.zOffsetRest = 1.0F;
        this.trackZ = 0.0F;
        this.position = new float[3];
        this.cameraOffset = new float[3];
        this.spawnX = 0.0F;
        this.spawnZ = 0.0F;
        this.pickupX = 0.0F;
        this.pickupZ = 0.0F;
        this.segmentPositions = new float[4][3];
        this.segmentZ = new float[4];
        this.lanePattern = new float[16][2];
        this.laneZ = new float[16];
        this.patternLane = new float[1][2];
        this.patternZ = new float[1];
        this.score = 0.0D;
        // reset clears this value and recomputes it, so the constructor's value does not survive.
        this.scorePerCoin = GameConfig.coinBarScore / GameConfig.coinBarSize;
        this.bonusDuration = 0;
        this.gameOver = false;
        this.levelCheck = false;
        this.hasSpecial = false;
        this.sideLetters = new char[] {'A', 'B', 'C'};
        this.pickStyle = 0;
        this.shifting = false;
        this.slideTicks = 0;
        this.slideStep = 0;
        this.slideTotal = 10;
        this.levelCount = 0;
        this.slideEnded = false;
        this.secondSegment = false;
        this.hasTurnPending = false;
        this.splashTicks = 0;
        this.splashOn = false;
        this.raisedTrack = false;
        this.allowSpawn = false;
        this.teleporterCopy = null;
        
        this.midlet = midlet;
        assets = new MemoryMonitor();
        hitForward = new RayIntersection();
        hitRight = new RayIntersection();
        hitLeft = new RayIntersection();
        childScenes = new Vector();
        coinNodes = new Vector();
        obstacleNodes = new Vector();
        specialNodes = new Vector();
        slotInfos = new Vector();
        nearCoins = new Vector();
        random = new Random();
        
        reset();
    }

	// Lightweight instance that only carries a lane type
	private TrackScene(int type) {
        this.health = 8;
        this.stepCounter = 0;
        this.tiltSteps = 0;
        this.rotIndex = 0;
        this.slowStartDist = -200;
        this.slowEndDist = -150;
        this.magnetElapsed = 0;
        this.flipTimer = 0;
        this.flipTarget = 0;
        this.shieldElapsed = 0;
        this.collected = 0;
        this.speedLevel = 0;
        this.distanceScore = 0;
        this.pickupCount = 0;
        this.oddSparkleTicks = 0;
        this.evenSparkleTicks = 0;
        this.slowTimer = 0;
        this.glowTicks = 0;
        this.lanePos = GameConfig.leftBound;
        this.turnPhase = 0;
        this.pickedLeft = 0;
        this.switchCooldown = 0;
        this.trackStops = new int[] { -19500, -35500, -51500, -90000 };
        this.stopIndex = 0;
        this.targetSpeed = 0;
        this.targetSpeedAlt = 0;
        this.distanceOffset = 0;
        this.trackSlot = 0;
        this.trackLength = 96000;
        this.timeLeft = GameCanvas.COUNTDOWN;
        this.laneType = 0;
        this.levelIndex = 0;
        this.variant = 0;
        this.leftVariant = 0;
        this.centerVariant = 0;
        this.rightVariant = 0;
        this.coinRounds = 0;
        this.obstacleRounds = 0;
        this.pickupRounds = 0;
        this.coinIndex = 0;
        this.obstacleIndex = 0;
        this.pickupIndex = 0;
        this.laneSteps = new int[] { -2, -1, 0, 1, 2 };
        this.slotShifts = new int[5];
        this.pathChoice = -1;
        this.pickModeA = 2;
        this.pickModeB = 1;
        this.patternSize = 4;
        this.patternLength = 1;
        this.lastPickSide = 0;
        this.savedDistance = 0;
        this.wasHit = false;
        this.turnLeft = false;
        this.turnRight = false;
        this.autoSteer = false;
        this.accelerating = true;
        this.slowingDown = false;
        this.speedRamp = true;
        this.magnetOn = false;
        this.powerUpOn = false;
        this.teleporting = false;
        this.pendingTeleporterCopy = false;
        this.pendingRemove = false;
        this.shieldOn = false;
        this.renderToggle = true;
        this.flipping = false;
        this.coinBarFull = false;
        this.finishedA = false;
        this.finishedB = false;
        this.oddSparkleOn = false;
        this.evenSparkleOn = false;
        this.speedCapped = false;
        this.glowOn = false;
        this.slotHitFlag = false;
        this.nextStopPending = true;
        this.nearEnd = true;
        this.spareFlag = false;
        this.coinsDone = false;
        this.obstaclesDone = false;
        this.pickupsDone = false;
        this.coinsWrapped = false;
        this.obstaclesWrapped = false;
        this.pickupsWrapped = false;
        this.coinsRefreshed = false;
        this.obstaclesRefreshed = false;
        this.pickupsRefreshed = false;
        this.teleportArrived = false;
        this.gameOverFlag = false;
        this.needsReset = false;
        this.spawnFlag = false;
        this.scoreBonus = false;
        this.extraBonus = false;
        this.inSpecial = false;
        this.firstSegment = true;
        this.powerUpFlag = false;
        this.rollAngle = 0.0F;
        this.rollOffset = 0.0F;
        this.cosAngle = 0.0F;
        this.sinAngle = 0.0F;
        this.forwardSpeed = 0.35F;
        this.zOffset = 1.0F;
        this.zOffsetRest = 1.0F;
        this.trackZ = 0.0F;
        this.position = new float[3];
        this.cameraOffset = new float[3];
        this.spawnX = 0.0F;
        this.spawnZ = 0.0F;
        this.pickupX = 0.0F;
        this.pickupZ = 0.0F;
        this.segmentPositions = new float[4][3];
        this.segmentZ = new float[4];
        this.lanePattern = new float[16][2];
        this.laneZ = new float[16];
        this.patternLane = new float[1][2];
        this.patternZ = new float[1];
        this.score = 0.0D;
        this.scorePerCoin = GameConfig.coinBarScore / GameConfig.coinBarSize;
        this.bonusDuration = 0;
        this.gameOver = false;
        this.levelCheck = false;
        this.hasSpecial = false;
        this.sideLetters = new char[] {'A', 'B', 'C'};
        this.pickStyle = 0;
        this.shifting = false;
        this.slideTicks = 0;
        this.slideStep = 0;
        this.slideTotal = 10;
        this.levelCount = 0;
        this.slideEnded = false;
        this.secondSegment = false;
        this.hasTurnPending = false;
        this.splashTicks = 0;
        this.splashOn = false;
        this.raisedTrack = false;
        this.allowSpawn = false;
        this.teleporterCopy = null;
        
        this.laneType = type;
    }
    
    //sets the health value
	public final void setHealth(int health){
		this.health = health;
	}
	
	//get the heath value
	public final int getHealth(){
		return this.health;
	}

	/**
	 * Returns the level to its start. With needsReset set, it first tears down the scene: it
	 * finishes any slide, rebuilds the track nodes, detaches coins, obstacles and pickups, undoes
	 * tilt and travel, and hides effects. It then resets counters and flags, appends two lane
	 * carriers, refills the spawn tables and recomputes scorePerCoin for a coin bar of 80.
	 */
	public final void reset()
	{
        if(this.needsReset) {
			this.needsReset = false;

			// Runs the slide to its end in one call, so the camera and player transforms finish
			// the slide before the lines below undo them.
			while (slideTicks != 0 || slideStep != 0) {
				animateSlide();
				if (slideTicks == 0 && slideStep == 0) {
					shifting = false;
				}
			}

			// Detaches the three track slots, then loads GameConfig.jumpFrames copies of one fixed
			// track model, placing each at the matching slotOffsets z.
			for (int i = 0; i < 3; i++) {
				if(assets.trackNodes[i] != null) {
					assets.worldGroup.removeChild(assets.trackNodes[i]);
					assets.trackNodes[i] = null;
				}
			}

			for (int i = 0; i < GameConfig.jumpFrames; i++) {
				assets.trackNodes[i] = (Group) MemoryMonitor.loadModel("/left_track_setA_t0.m3g");
				MemoryMonitor.attachNode(assets.worldGroup, assets.trackNodes[i]);
				assets.trackNodes[i].translate(0.0f, 0.0f, GameConfig.slotOffsets[i]);
			}

			// The count is taken first and index 0 is removed on each pass, so the loop empties
			// the Vector while it shrinks.
			int count = coinNodes.size();
			for (int i = 0; i < count; i++) {
				Group coin = (Group) coinNodes.elementAt(0);
				assets.worldGroup.removeChild(coin);
				coinNodes.removeElementAt(0);
			}

			int obSize = obstacleNodes.size();
			for (int i = 0; i < obSize; i++) {
				Group obj = (Group) obstacleNodes.elementAt(0);
				obj.translate(2000.0f, 0.0f, 0.0f);
				assets.worldGroup.removeChild(obj);
				obstacleNodes.removeElementAt(0);
				// Keeps slotInfos parallel to obstacleNodes.
				slotInfos.removeElementAt(0);
			}

			int speSize = specialNodes.size();
			for (int i = 0; i < speSize; i++) {
				Group spe = (Group) specialNodes.elementAt(0);
				spe.translate(2000.0f, 0.0f, 0.0f);
				assets.worldGroup.removeChild(spe);
				specialNodes.removeElementAt(0);
			}

			// Undoes the tilt. Every left step rotated 2 degrees about +Y, so rotating by
			// rollAngle about -Y cancels it; for example, rollAngle 10 rotates 10 degrees back.
			rotateScene(this.rollAngle, 0.0f, -1.0f, 0.0f);
			float[] pos = new float[3];
			// Moves the player cluster back by its own translation, returning the player to the
			// origin. It shifts the camera by the same amount plus 100 more along negative Z.
			assets.boat.getTranslation(pos);
			translateScene(-pos[0],-pos[1], -pos[2]);
			assets.camera.translate(-pos[0], -pos[1], -pos[2] - 100.0f);

			removeRoadGroup();

			if (childScenes.size() != 0) {
				childScenes.removeAllElements();
			}

			if (nearCoins.size() != 0) {
				nearCoins.removeAllElements();
			}
			assets.boat.setRenderingEnable(true);
			assets.boosterFlame.setRenderingEnable(false);
			assets.oddSparkle.setRenderingEnable(false);
			assets.evenSparkle.setRenderingEnable(false);
			assets.shieldNode.setRenderingEnable(false);
			assets.smoke.setRenderingEnable(false);
			assets.powerUpGlow.setRenderingEnable(false);
			assets.splash.setRenderingEnable(false);
			removeTeleporterCopy();

			if (GameCanvas.coinsVisible) {
				assets.debugGroup.setRenderingEnable(false);
				assets.splash.setRenderingEnable(false);
			}
			assets.smoke.animate(0);
			// Aspect ratio is computed as floats from screen width over play height. The far plane
			// of 6000 matches the 6000-unit look-ahead that update uses for spawning.
			float aspect = (float) GameConfig.screenWidth / GameConfig.playHeight;
			assets.camera.setPerspective(50.0f, aspect, 1.0f, 6000.0f);
		}

        this.targetSpeed = 0;
        this.targetSpeedAlt = 0;
        this.health = 8;
        this.stepCounter = 0;
		this.tiltSteps = 0;
		this.rotIndex = 0;
        this.slowStartDist = -200;
        this.slowEndDist = -150;
        this.collected = 0;
		this.hasTurnPending = false;
		
		// In debug mode, distance, speed level and pickup count survive a reset.
		if(!GameCanvas.debug) {
			this.distanceScore = 0;
			this.speedLevel = 0;
			this.pickupCount = 0;
		}
        
		this.oddSparkleTicks = 0;
        this.evenSparkleTicks = 0;
        this.slowTimer = 0;
        this.glowTicks = 0;
        this.splashTicks = 0;
        this.splashOn = false;
        this.lanePos = GameConfig.leftBound;
        this.turnPhase = 0;
        this.pickedLeft = 0;
        this.switchCooldown = 0;
        this.stopIndex = 0;
        this.distanceOffset = 0;
		this.trackSlot = 0;
		this.trackLength = 96000;
        this.timeLeft = GameCanvas.COUNTDOWN;
        this.laneType = 0;
        this.levelIndex = 0;
		this.variant = 0;
		this.levelCount = 0;
		this.leftVariant = 0;
		this.centerVariant = 0;
        this.rightVariant = 0;
        this.coinRounds = 0;
		this.obstacleRounds = 0;
		this.pickupRounds = 0;
        this.coinIndex = 0;
        this.obstacleIndex = 0;
        this.pickupIndex = 0;
        this.pathChoice = -1;
        this.firstSegment = true;
        this.pickModeA = 2;
		this.pickModeB = 1;
		this.patternSize = 4;
		this.patternLength = 1;
        this.lastPickSide = 0;
        this.savedDistance = 0;
        this.wasHit = false;
		this.turnLeft = false;
		this.turnRight = false;
		this.autoSteer = false;
		this.accelerating = true;
		this.slowingDown = false;
        this.speedRamp = true;
        this.scoreBonus = false;
        this.extraBonus = false;
        this.inSpecial = false;
        this.hasSpecial = false;
		this.powerUpFlag = false;
		this.magnetOn = false;
		this.teleporting = false;
		this.pendingTeleporterCopy = false;
		this.pendingRemove = false;
		this.shieldOn = false;
		this.renderToggle = true;
		this.flipping = false;
		this.coinBarFull = false;
		this.finishedA = false;
		this.finishedB = false;
		this.oddSparkleOn = false;
		this.evenSparkleOn = false;
        this.speedCapped = false;
        this.glowOn = false;
        this.slotHitFlag = false;
        this.nextStopPending = true;
        this.nearEnd = true;
        this.spareFlag = false;
        this.coinsDone = false;
        this.obstaclesDone = false;
        this.pickupsDone = false;
        this.coinsWrapped = false;
        this.obstaclesWrapped = false;
        this.pickupsWrapped = false;
        this.coinsRefreshed = false;
        this.obstaclesRefreshed = false;
        this.pickupsRefreshed = false;
        this.raisedTrack = false;
        this.pickStyle = 0;
        this.teleportArrived = false;
        this.powerUpOn = false;
		this.gameOver = false;
        this.gameOverFlag = false;
        this.spawnFlag = false;
        this.levelCheck = false;
        this.bonusDuration = 0;
		
		this.rollAngle = 0.0F;
        this.rollOffset = 0.0F;
		this.cosAngle = 0.0F;
		this.sinAngle = 0.0F;
		this.forwardSpeed = 0.35F;
		this.zOffset = 1.0F;
        this.zOffsetRest = 1.0F;
        this.trackZ = 0.0F;
		this.spawnX = 0.0F;
		this.spawnZ = 0.0F;
		this.pickupX = 0.0F;
		this.pickupZ = 0.0F;
        this.slideEnded = false;
        this.secondSegment = false;
		this.score = 0.0;
		// Cleared here and recomputed by setScoreFactor below once coinBarSize is 80.
		this.scorePerCoin = 0.0;
        this.allowSpawn = false;
        
		// Two carriers of lane type 10 give the current and next segments; the three tables are
		// then filled for type 10 with variant 0.
		this.childScenes.addElement(new TrackScene(10));
		this.childScenes.addElement(new TrackScene(10));
        setSegmentPositions(10, this.leftVariant);
        setPatternLanes(10, this.centerVariant);
        setPatternZ(10, this.rightVariant);
        
		// coinBarSize must be set before setScoreFactor, which divides by it.
		GameConfig.coinBarSize = 80;
		setScoreFactor(GameConfig.coinBarSize);
		frameCount = 0;
	}
	
	/**
	 * Example: a coinBarScore of 400 and a coinBarSize of 80 give 5 per coin.
	 */
	public final void setScoreFactor(int coinBarSize)
	{
		// The float cast keeps the division fractional. Collecting coinBarSize coins adds
		// coinBarScore to score in total; a coinBarSize of 0 gives Infinity rather than an
		// exception.
		this.scorePerCoin = ((float) GameConfig.coinBarScore / coinBarSize);
	}

	/**
	 * Advances the level by one frame. The steps run in order: health and steering, movement,
	 * picks against the moved position, wrap and section choice, spawning and cleanup for coins,
	 * obstacles and pickups, power-up timeouts, then one slide tick. Any exception is swallowed,
	 * ending that frame's work at the step that threw.
	 */
	public final void update()
	{
		try
		{
			// Health of 0 or below ends the game, 1 to 7 regenerates one point per 12 counted
			// steps, and 8 clears wasHit. A hit can drive health negative, for example 2 - 3 = -1,
			// which this check catches on the next frame.
			int health = this.health;
			if(health <= 0){
				GameConfig.screen = GameCanvas.GAME_OVER;
				this.gameOver = true;
				this.gameOverFlag = true;
				GameCanvas.gameRunning = false;
			}else if(health < 8){
				if(this.stepCounter >= 12){
					this.stepCounter = 0;
					this.health = health + 1;
				}
			}else{
				this.wasHit = false;
			}

			// Steering and tilt are frozen during a slide.
			if(!this.shifting)
			{
				if(autoSteer)
				{
					// Left turn. lanePos first jumps from rightBound to leftBound. In the band
					// from leftBound up to centerBound it rises by steerStep toward centerBound;
					// between rightBound and farBound it falls toward rightBound. Any overshoot is
					// clamped onto the bound. Tilt grows 2 degrees a frame up to 30, which takes
					// 15 frames.
					if(turnLeft)
					{
						if(lanePos == GameConfig.rightBound)
						{
							lanePos = GameConfig.leftBound;
						}
						if(lanePos >= GameConfig.leftBound && lanePos < GameConfig.centerBound)
						{
							lanePos += GameConfig.steerStep;
							if(lanePos > GameConfig.centerBound)
							{
								int overshoot = lanePos - GameConfig.centerBound;
								lanePos -= overshoot;
							}
						}
						if(lanePos > GameConfig.rightBound && lanePos < GameConfig.farBound)
						{
							lanePos -= GameConfig.steerStep;
							if(lanePos < GameConfig.rightBound)
							{
								int overshoot = GameConfig.rightBound - lanePos;
								lanePos += overshoot;
							}
						}
						if(rollAngle < 30.0f && !shifting)
						{
							rotateScene(2.0f, 0.0f, 1.0f, 0.0f);
							rollAngle += 2.0f;
							rollOffset += 0.1f;
							if(rollAngle >= 360.0f)
							{
								rollAngle = 0.0f;
							}
							tiltSteps++;
						}
					}
					// Mirror of the left turn. From leftBound lanePos jumps to rightBound, falls
					// toward leftBound in the first band or rises toward farBound in the second,
					// and tilt drops toward -30.
					if(turnRight)
					{
						if(lanePos == GameConfig.leftBound)
						{
							lanePos = GameConfig.rightBound;
						}
						if(lanePos > GameConfig.leftBound && lanePos < GameConfig.centerBound)
						{
							lanePos -= GameConfig.steerStep;
							if(lanePos < GameConfig.leftBound)
							{
								int overshoot = GameConfig.leftBound - lanePos;
								lanePos += overshoot;
							}
						}
						if(lanePos >= GameConfig.rightBound && lanePos < GameConfig.farBound)
						{
							lanePos += GameConfig.steerStep;
							if(lanePos > GameConfig.farBound)
							{
								int overshoot = lanePos - GameConfig.farBound;
								lanePos -= overshoot;
							}
						}
						if(rollAngle > -30.0f && !shifting)
						{
							rotateScene(2.0f, 0.0f, -1.0f, 0.0f);
							rollAngle -= 2.0f;
							rollOffset -= 0.1f;
							if(rollAngle <= -360.0f)
							{
								rollAngle = 0.0f;
							}
							tiltSteps--;
						}
					}
				}
				else
				{
					// Without auto-steer, lanePos relaxes one steerStep a frame toward leftBound
					// in the first band and toward rightBound in the second, with the same
					// clamping.
					if(lanePos > GameConfig.leftBound && lanePos <= GameConfig.centerBound)
					{
						lanePos -= GameConfig.steerStep;
						if(lanePos < GameConfig.leftBound)
						{
							int overshoot = GameConfig.leftBound - lanePos;
							lanePos += overshoot;
						}
					}
					if(lanePos > GameConfig.rightBound && lanePos <= GameConfig.farBound)
					{
						lanePos -= GameConfig.steerStep;
						if(lanePos < GameConfig.rightBound)
						{
							int overshoot = GameConfig.rightBound - lanePos;
							lanePos += overshoot;
						}
					}
					// ease the tilt back to level
					if(tiltSteps > 0)
					{
						tiltSteps--;
						rotateScene(2.0f, 0.0f, -1.0f, 0.0f);
						rollAngle -= 2.0f;
						rollOffset -= 0.1f;
						if(rollAngle <= -360.0f)
						{
							rollAngle = 0.0f;
						}
					}
					if(tiltSteps < 0)
					{
						tiltSteps++;
						rotateScene(2.0f, 0.0f, 1.0f, 0.0f);
						rollAngle += 2.0f;
						rollOffset += 0.1f;
						if(rollAngle >= 360.0f)
						{
							rollAngle = 0.0f;
						}
					}
				}
			}
			// Splits this frame's motion. At rollAngle 0 the angle is 90 degrees, giving cosAngle
			// 0 and sinAngle forwardSpeed, which is straight along negative Z. At rollAngle 30 the
			// angle is 120 degrees, giving an x step of -0.5 × forwardSpeed and a z step of about
			// 0.87 × forwardSpeed.
			cosAngle = forwardSpeed * (float) Math.cos((float) ((rollAngle + 90.0f) * Math.PI / 180.0));
			sinAngle = forwardSpeed * (float) Math.sin((float) ((rollAngle + 90.0f) * Math.PI / 180.0));

			float[] worldPos = new float[3];
			float[] camPos = new float[3];
			assets.boat.getTranslation(worldPos);
			assets.camera.getTranslation(camPos);
			// Keeps the player ahead of the camera. With zOffset 1 the gap shrinks by 1 a frame
			// until it reaches -200, and then zOffset 0 holds it. After a hit, zOffset -6 pulls
			// the player back: from -200 it takes 9 frames to reach -146 and end the slowdown.
			if(accelerating && worldPos[2] - camPos[2] <= slowStartDist)
			{
				zOffset = 0.0f;
				accelerating = false;
			}
			if(slowingDown && worldPos[2] - camPos[2] >= slowEndDist)
			{
				zOffset = zOffsetRest;
				slowingDown = false;
				accelerating = true;
			}

			// Speed climbs by 0.35 a frame to a cap of 70, taking about 200 frames from the
			// starting 0.35. A hit halves it, for example from 70 to 35, and restarts the climb.
			if(speedRamp)
			{
				if(forwardSpeed >= 70.0f)
				{
					speedRamp = false;
					forwardSpeed = 70.0f;
				}
				else
				{
					forwardSpeed += 0.35f;
				}
			}

			if(!teleporting && !GameCanvas.bonusTaken)
			{
				// Forward motion stops while teleporting or after bonusTaken; the camera moves without
				// the zOffset drift.
				translateScene(cosAngle, 0.0f, -sinAngle - zOffset);
				assets.camera.translate(cosAngle, 0.0f, -sinAngle);
			}

			// blink the player while flipping
			if(flipping)
			{
				// Blinks the player by alternating rendering each frame. The blink ends when
				// flipTimer equals flipTarget; this method only compares the two.
				if(renderToggle)
				{
					assets.boat.setRenderingEnable(renderToggle);
					renderToggle = false;
				} else {
					assets.boat.setRenderingEnable(renderToggle);
					renderToggle = true;
				}

				if(flipTimer == flipTarget)
				{
					flipTimer = 0;
					flipping = false;
					assets.boat.setRenderingEnable(true);
				}
			}

			// Read after the move, so the rays start from this frame's position.
			assets.boat.getTranslation(position);

			int angle = (int) rollAngle;
			if(Math.abs(angle) % 4 == 0)
			{
				rotIndex = (angle + 32) / 4;
			}
			float sin = GameConfig.sinTableA[rotIndex];
			angle = (int) rollAngle;
			if(Math.abs(angle) % 4 == 0)
			{
				rotIndex = (angle + 32) / 4;
			}
			float cos = GameConfig.cosTableA[rotIndex];
			// The ray points along the table heading scaled by forwardSpeed and starts 1 unit
			// ahead of the player. The z component is negated, so a positive cos points along
			// negative Z.
			float tX = forwardSpeed * sin;
			float tZ = forwardSpeed * cos;
			float rayX = position[0] + sin * 1.0f;
			float rayZ = position[2] + cos * 1.0f;

			// forward ray: coins, obstacles and pickups ahead
			boolean pickB = assets.worldGroup.pick(-1, rayX, position[1], rayZ, tX, 0.0f, -tZ, hitForward);
			Node pickedObj = hitForward.getIntersected();
			float distPick = hitForward.getDistance();
			if(pickB && distPick < 1.0f)
			{
				// While the magnet is on, coins are collected only by the magnet loop further
				// down. Score stops growing once collected reaches coinBarSize.
				if(coinNodes.contains(pickedObj.getParent()) && !magnetOn && !teleporting) {
					// Odd and even pickups use different sparkle nodes, each restarting its tick
					// count. The coin is only hidden here and stays in coinNodes until the cleanup
					// pass.
					pickupCount++;
					pickedObj.setRenderingEnable(false);
					if(pickupCount % 2 == 0)
					{
						assets.evenSparkle.setRenderingEnable(true);
						evenSparkleOn = true;
						evenSparkleTicks = 0;
					}
					else
					{
						assets.oddSparkle.setRenderingEnable(true);
						oddSparkleOn = true;
						oddSparkleTicks = 0;
					}
					if(!coinBarFull)
					{
						score += scorePerCoin;
						GameCanvas.onCollectCoin();

						collected ++;

						if(collected >= GameConfig.coinBarSize)
						{
							coinBarFull = true;
							finishedA = true;
							finishedB = true;
						}
					}
					vibrate(10);
					GameCanvas.pendingSound = true;
				}

				// Obstacle contact outside teleport, shield, flip and bonus pushes the world and
				// camera by maxYaw, halves speed and starts a slowdown. targetSpeed and
				// targetSpeedAlt are chosen by whether speed was above 50, until a soft hit sets
				// speedCapped.
				if(obstacleNodes.contains(pickedObj.getParent()))
				{
					int idxObj = obstacleNodes.indexOf(pickedObj.getParent());
					if(!teleporting && !shieldOn && !flipping && !GameCanvas.bonusTaken)
					{
						translateScene(GameConfig.maxYaw, 0.0f, 0.0f);
						assets.camera.translate(GameConfig.maxYaw, 0.0f, 0.0f);

						if(!speedCapped)
						{
							if(forwardSpeed > 50.0f)
							{
								targetSpeed = GameConfig.frameCount;
								targetSpeedAlt = GameConfig.scoreCutoffA;
							}
							else
							{
								targetSpeed = GameConfig.scoreCutoffB;
								targetSpeedAlt = GameConfig.scoreCutoffC;
							}
						}
						forwardSpeed /= 2.0f;
						speedRamp = true;
						startSlowdown(-6.0f, -150, 1.0f, -200);
						slotHitFlag = true;
						switchCooldown = 0;
						vibrate(500);

						// A kind-1 entry costs 3 health, startFlip(3) and the hard brake rate. Any
						// other kind costs 2 health and startFlip(2), hides the obstacle, shows
						// smoke and caps the target speed. At 0 health the penalty is skipped.
						// slotInfos entries are built from lastPickSide in spawnObstacle.
						int remaining = this.health;
						if(remaining != 0) {
							ObstacleInfo oData = (ObstacleInfo) slotInfos.elementAt(idxObj);
							int oIdx = oData.kind;
							if(oIdx == 1)
							{
								this.health = remaining - 3;
								startFlip(3);
								GameConfig.brakeRate = GameConfig.brakeRateHard;
							}
							else
							{
								this.health = remaining - 2;
								startFlip(2);
								GameConfig.brakeRate = GameConfig.brakeRateSoft;
								assets.smoke.setRenderingEnable(true);
								pickedObj.setRenderingEnable(false);
								speedCapped = true;
								slowTimer = targetSpeed;
							}
							wasHit = true;
							stepCounter = 0;
						}
						GameCanvas.audio.playEffect(2, true);
					}
				}
				// Touching a pickup node starts the slide that animateSlide plays.
				if(specialNodes.contains(pickedObj.getParent()) && 
						!GameCanvas.boosterOn && !GameCanvas.bonusTaken && !teleporting)
				{
					shifting = true;
					assets.smoke.setRenderingEnable(false);
				}

				// The picked node belongs to roadGroup, which update set to
				// sectionTemplates[pathChoice], so comparing its parent with each template selects
				// the effect. Templates 0 to 6 give, in order: booster, magnet, shield, full heal,
				// coin box, time bonus and teleporter.
				if(pickedObj.getParent() == roadGroup && 
						!GameCanvas.boosterOn && !GameCanvas.bonusTaken && !teleporting)
				{
					glowOn = true;
					assets.powerUpGlow.setRenderingEnable(true);
					GameCanvas.audio.playEffect(3, true);
					if(pickedObj.getParent() == assets.sectionTemplates[0])
					{
						GameConfig.boostDistance = 40;
						GameCanvas.bonusTaken = true;
						savedDistance = distanceScore;
						assets.boat.setRenderingEnable(false);
						assets.boosterFlame.setRenderingEnable(true);
						flipTimer = 0;
						flipping = false;
						autoSteer = false;
					} else if(pickedObj.getParent() == assets.sectionTemplates[1]) {
						magnetOn = true;
						magnetElapsed = 0;
						powerUpOn = true;
						bonusDuration = GameConfig.magnetSeconds;
					} else if(pickedObj.getParent() == assets.sectionTemplates[2]) {
						shieldOn = true;
						assets.shieldNode.setRenderingEnable(true);
						shieldElapsed = 0;
						powerUpOn = true;
						bonusDuration = GameConfig.shieldSeconds;
					} else if(pickedObj.getParent() == assets.sectionTemplates[3]) {
						// Heals to full: with health 3, rep is 5 and health becomes 8.
						int rep = 8 - this.health;
						this.health += rep;
						inSpecial = true;
					} else if(pickedObj.getParent() == assets.sectionTemplates[4]) {
						// Coins from this section never push collected past coinBarSize. Example:
						// with coinBarSize 80 and 75 collected, coinBoxCoins of 10 adds only 5 and
						// finishes collection.
						int add = GameConfig.coinBoxCoins;
						if(collected <= GameConfig.coinBarSize - add)
						{
							score += scorePerCoin * add;
							GameCanvas.onCollectCoin();
							collected += add;
						}
						else
						{
							int remainC = GameConfig.coinBarSize - collected;
							score += scorePerCoin * remainC;
							GameCanvas.onCollectCoin();
							collected += remainC;
							coinBarFull = true;
							finishedA = true;
							finishedB = true;
						}
						extraBonus = true;
					} else if(pickedObj.getParent() == assets.sectionTemplates[5]) {
						// Granted once per time-bonus section, because powerUpFlag is set only
						// when pathChoice 5 is placed. At 90 or less, timeLeft gains scoreBoost;
						// above 90 it becomes 99, so 95 becomes 99.
						if(powerUpFlag)
						{
							powerUpFlag = false;
							int add = GameConfig.scoreBoost;
							if(timeLeft <= 90)
							{
								timeLeft += add;
								scoreBonus = true;
							}
							else
							{
								timeLeft = 99;
							}
						}
					} else if(pickedObj.getParent() == assets.sectionTemplates[6]) {
						// The teleporter hides the player, queues the stage-3 copy and cancels
						// blinking and auto-steer.
						GameConfig.boostDistance = 60;
						GameCanvas.bonusTaken = true;
						teleporting = true;
						pendingTeleporterCopy = true;
						assets.boat.setRenderingEnable(false);
						assets.boosterFlame.setRenderingEnable(false);
						if(GameCanvas.coinsVisible)
						{
							assets.debugGroup.setRenderingEnable(false);
							assets.splash.setRenderingEnable(false);
						}
						flipTimer = 0;
						flipping = false;
						autoSteer = false;
					}
				}
			}

			// side rays: track walls left and right
			boolean pickRight = assets.worldGroup.pick(-1, rayX, position[1], rayZ - 10.0f, 1.0f, 0.0f, 0.0f, hitRight);
			boolean pickLeft = assets.worldGroup.pick(-1, rayX, position[1], rayZ - 10.0f, -1.0f, 0.0f, 0.0f, hitLeft);
			if(!GameCanvas.bonusTaken)
			{
				Node leftObj = hitLeft.getIntersected();
				Node rightObj = hitRight.getIntersected();
				float leftDist = hitLeft.getDistance();
				float rightDist = hitRight.getDistance();

				// With walls found on both sides, any track node or the center marker within 1.0
				// pushes the player away: maxYaw off the left and minYaw off the right. A forward
				// hit on one pushes away from the nearer side.
				if(pickRight && pickLeft)
				{
					if(leftDist < 1.0f && (leftObj.getParent() == assets.trackNodes[0] || leftObj.getParent() == assets.trackNodes[1] || leftObj.getParent() == assets.trackNodes[2] || leftObj.getParent() == assets.centerMarker))
					{
						onSideHit(GameConfig.maxYaw);
						wasHit = true;
						stepCounter = 0;
					}
					if(rightDist < 1.0f && (rightObj.getParent() == assets.trackNodes[0] || rightObj.getParent() == assets.trackNodes[1] || rightObj.getParent() == assets.trackNodes[2] || rightObj.getParent() == assets.centerMarker))
					{
						onSideHit(GameConfig.minYaw);
						wasHit = true;
						stepCounter = 0;
					}
					if(pickB && distPick < 1.0f && (pickedObj.getParent() == assets.trackNodes[0] || pickedObj.getParent() == assets.trackNodes[1] || pickedObj.getParent() == assets.trackNodes[2] || pickedObj.getParent() == assets.centerMarker))
					{
						if(rightDist < leftDist)
						{
							onSideHit(GameConfig.minYaw);
							wasHit = true;
							stepCounter = 0;
						}
						else
						{
							onSideHit(GameConfig.maxYaw);
							wasHit = true;
							stepCounter = 0;
						}
					}
				}
				else if(!pickRight)
				{
					onSideHit(GameConfig.minYaw);
					wasHit = true;
					stepCounter = 0;
				}
				else
				{
					onSideHit(GameConfig.maxYaw);
					wasHit = true;
					stepCounter = 0;
				}
			}

			if(GameCanvas.bonusTaken && teleportArrived && position[2] < -15000.0f)
			{
				teleportArrived = false;
				GameConfig.boostDistance = 20;
			}

			// Spawns the teleporter copy once, in stage 3, when position reaches -13500.
			if(pendingTeleporterCopy && GameCanvas.stage == 3 && position[2] - 6000.0f <= -19500.0f)
			{
				pendingTeleporterCopy = false;
				teleporterCopy = (Group) assets.sectionTemplates[6].duplicate();
				float[] copyPos = new float[3];
				teleporterCopy.getTranslation(copyPos);
				// translate adds to the current translation, so subtracting the copy's x puts it
				// at x 0, and 16000 shifts it along +Z from the template's position.
				teleporterCopy.translate(-copyPos[0], 0.0f, 16000.0f);
				assets.worldGroup.addChild(teleporterCopy);
			}

			// Waits until pendingRemove is set and the player has passed -20500.
			if(pendingRemove && position[2] < -20500.0f)
			{
				pendingRemove = false;
				removeTeleporterCopy();
			}

			// Passing each stop starts one UpdateThread for this scene. Example: once
			// GameConfig.wrapZ is -52000, the stops at -19500, -35500 and -51500 are passed
			// before the wrap, leaving stopIndex at 3; the wrap sets it back to 0 so trackStops is
			// never read past its end.
			if(position[2] <= trackStops[stopIndex])
			{
				stopIndex++;
				nextStopPending = true;
				// nextStopPending is set just before this test, so the thread starts on every
				// crossing.
				if(nextStopPending)
				{
					nextStopPending = false;
					spawnFlag = false;
					UpdateThread trackThread = new UpdateThread(this);
					trackThread.start();
				}
			}

			// Distance keeps growing across wraps. A wrap at -52000 stores 52000 in
			// distanceOffset, so when the player is moved back near 0 the score continues from
			// 52000.
			distanceScore = (int) -position[2] + distanceOffset;

			// wrap the world back to the origin
			if(position[2] <= GameConfig.wrapZ)
			{
				// After the first wrap, wrapZ is fixed at -52000. Each wrap detaches every spawned
				// coin, obstacle and pickup, restarts the three spawn rounds and moves the player
				// cluster and camera by -position[2], bringing the player's z back to about 0.
				levelCount ++;
				GameConfig.wrapZ = -52000.0f;
				distanceOffset = distanceScore;
				nearEnd = true;
				// Equivalent to trackZ + cameraOffset[2].
				trackZ = -(-cameraOffset[2] - trackZ);
				int objCount = coinNodes.size();
				for(int i = 0; i < objCount; i++)
				{
					Group coin = (Group) coinNodes.elementAt(0);
					assets.worldGroup.removeChild(coin);
					coinNodes.removeElementAt(0);
				}
				int oSize = obstacleNodes.size();
				for(int i = 0; i < oSize; i++)
				{
					Group obj = (Group) obstacleNodes.elementAt(0);
					obj.translate(2000.0f, 0.0f, 0.0f);
					assets.worldGroup.removeChild(obj);
					obstacleNodes.removeElementAt(0);
					slotInfos.removeElementAt(0);
				}
				int sSize = specialNodes.size();
				for(int i = 0; i < sSize; i++)
				{
					Group spe = (Group) specialNodes.elementAt(0);
					spe.translate(2000.0f, 0.0f, 0.0f);
					assets.worldGroup.removeChild(spe);
					specialNodes.removeElementAt(0);
				}
                
				coinRounds = 0;
				obstacleRounds = 0;
				pickupRounds = 0;
				coinsDone = false;
				obstaclesDone = false;
				pickupsDone = false;
				if(stopIndex == trackStops.length - 1)
				{
					stopIndex = 0;
				}
                
				translateScene(0.0f, 0.0f, -position[2]);
				assets.camera.translate(0.0f, 0.0f, -position[2]);

				// removeRoadGroup lowers a raised section before detaching it. Clearing
				// firstSegment ends the secondSegment raise rule below.
				removeRoadGroup();
				firstSegment = false;
                // A higher speedLevel adds more obstacle rows per pattern, at most 16 to match
                // lanePattern's rows; the table is refilled for that size below.
                switch(speedLevel)
				{
				case 1:
					patternSize = 8;
					pickModeA = 2;
					break;
				case 2:
					patternSize = 12;
					pickModeB = 1;
					break;
				case 3:
					patternSize = 16;
					break;
                default:
                    break;
				}
				// Refills the obstacle rows at the new patternSize from the next carrier's lane
				// type.
				setPatternLanes(((TrackScene) childScenes.elementAt(1)).laneType, centerVariant);
			}

			// choose and place the next road section
			if(nearEnd && position[2] - 6000.0f <= -35500.0f)
			{
				// Runs once per wrap, when the player's z is at or below -29500, which is within
				// 6000 of -35500. pathChoice depends on levelCount. Under 4 it alternates 1 and 4,
				// starting with 1; 4 to 7 picks 0 or 2; 8 to 13 picks 6 or 3; 14 to 17 picks 5 or
				// 3. From 18 it picks any of 0 to 6 except the last choice.
				nearEnd = false;
				if(levelCount < 4)
				{
					if(pickStyle == 0)
					{
						pickStyle = 1;
						pathChoice = 1;
					} else {
						pickStyle = 0;
						pathChoice = 4;
					}
				}
                
				if(levelCount >= 4 && levelCount < 8)
				{
					int pickC = randomInRange(0, 1);
					if(pickC == 0)
					{
						pathChoice = 0;
					}
					else
					{
						pathChoice = 2;
					}
				}
                
				if(levelCount >= 8 && levelCount < 14)
				{
					int pickC = randomInRange(0, 1);
					if(pickC == 0)
					{
						pathChoice = 6;
					}
					else
					{
						pathChoice = 3;
					}
				}
                
				if(levelCount >= 14 && levelCount < 18)
				{
					int pickC = randomInRange(0, 1);
					if(pickC == 0)
					{
						pathChoice = 5;
					}
					else
					{
						pathChoice = 3;
					}
				}
                
				if(levelCount >= 18)
				{
					pathChoice = randomExcluding(0, 6, pathChoice);
				}
                
				if(pathChoice == 5)
				{
					powerUpFlag = true;
				}
                
				roadGroup = assets.sectionTemplates[pathChoice];
				assets.worldGroup.addChild(roadGroup);
				roadGroup.setRenderingEnable(true);
                
				// Subtracting the section's current x puts it at x 0; its y and z stay as the
				// template holds them.
				float[] groupPos = new float[3];
				roadGroup.getTranslation(groupPos);
				roadGroup.translate(-groupPos[0], 0.0f, 0.0f);

				// The result is dropped; the call only advances random.
				randomInRange(0, 1);
				frameCount = 0;
                
				roadGroup.translate(0.0f, 0.0f, 0.0f);
				levelCheck = true;
				// secondSegment comes from setPatternZ. On the first loop it raises the new
				// section by 65, and removeRoadGroup lowers it again.
				if(firstSegment && secondSegment)
				{
					firstSegment = false;
					secondSegment = false;
					roadGroup.translate(0.0f, 65.0f, 0.0f);
					raisedTrack = true;
				}
			}

			// Between -33000 and -36000, after a section is placed, it checks the third
			// highScoreNames entry once. An entry of 0 saves "1", marks level 3 pending and
			// switches to the UNLOCKED screen. A non-numeric entry throws NumberFormatException,
			// which ends the frame in the catch.
			if(levelCheck && position[2] <= -33000.0f && position[2] >= -36000.0f)
			{
				levelCheck = false;
				if(Integer.parseInt(GameCanvas.highScoreNames[2]) == 0)
				{
					GameCanvas.recordStore.savePowerRecord("1", 2);
					GameCanvas.highScoreNames[2] = "1";
					GameCanvas.setPendingLevel(3);
					GameConfig.screen = GameCanvas.UNLOCKED;
				}
			}

			// coin rows
			if(!coinsDone && position[2] - 6000.0f <= segmentZ[coinIndex])
			{
				// lookups kept only for their bounds check
				if(coinsWrapped)
				{
					if(coinsRefreshed)
					{
						coinsWrapped = false;
						coinsRefreshed = false;
						childScenes.elementAt(0);
					}
					else
					{
						childScenes.elementAt(1);
					}
				}
				else
				{
					childScenes.elementAt(0);
				}
                
				// The row shape from column 2 sets the x steps of the five coins: 1 is straight, 2
				// and 3 are diagonals, 4 and 5 are chevrons. With shape 4 the x offsets are -120,
				// -60, 0, -60 and -120, at z offsets -400 to 400.
				int row = (int) segmentPositions[coinIndex][2];
				switch(row)
				{
				case 1:
					slotShifts[0] = 0;
					slotShifts[1] = 0;
					slotShifts[2] = 0;
					slotShifts[3] = 0;
					slotShifts[4] = 0;
					break;
				case 2:
					slotShifts[0] = -2;
					slotShifts[1] = -1;
					slotShifts[2] = 0;
					slotShifts[3] = 1;
					slotShifts[4] = 2;
					break;
				case 3:
					slotShifts[0] = 2;
					slotShifts[1] = 1;
					slotShifts[2] = 0;
					slotShifts[3] = -1;
					slotShifts[4] = -2;
					break;
				case 4:
					slotShifts[0] = -2;
					slotShifts[1] = -1;
					slotShifts[2] = 0;
					slotShifts[3] = -1;
					slotShifts[4] = -2;
					break;
				case 5:
					slotShifts[0] = 2;
					slotShifts[1] = 1;
					slotShifts[2] = 0;
					slotShifts[3] = 1;
					slotShifts[4] = 2;
					break;
                default:
                    break;
				}

				for(int i = 0; i < 5; i++)
				{
					float zPos = segmentZ[coinIndex] + 200 * laneSteps[i];
					float xPos = segmentPositions[coinIndex][1] + 60 * slotShifts[i];
					spawnCoin(assets.coinTemplate, xPos, 0.0f, zPos);
				}

				// After row index 3 the round ends. leftVariant cycles 0, 1, 2, 0 and the four
				// rows are refilled from the next carrier; after three rounds coins stop until a
				// wrap clears coinsDone.
				if(coinIndex == 3)
				{
					coinsWrapped = true;
					coinIndex = 0;
					if(leftVariant == 2)
					{
						leftVariant = 0;
					}
					else
					{
						leftVariant ++;
					}
                    
					TrackScene next = (TrackScene) childScenes.elementAt(1);
					setSegmentPositions(next.laneType, leftVariant);
					coinRounds ++;
					if(coinRounds == 3)
					{
						coinsDone = true;
					}
				}
				else
				{
					coinIndex ++;
				}
			}

			// Drops coins behind the camera, meaning z greater than the camera's z. Only index 0
			// is checked on each pass, so removal stops at the first coin still ahead, and the
			// remaining passes repeat that check without effect.
			float[] obPos = new float[3];
			float[] camV = new float[3];
			assets.camera.getTranslation(camV);
			int coinTot = coinNodes.size();
			for(int i = 0; i < coinTot; i++)
			{
				Group obj = (Group) coinNodes.elementAt(0);
				obj.getTranslation(obPos);
				if(obPos[2] > camV[2])
				{
					assets.worldGroup.removeChild(obj);
					coinNodes.removeElementAt(0);
				}
			}

			// obstacles
			if(!obstaclesDone && position[2] - 6000.0f <= laneZ[obstacleIndex])
			{
				if(obstaclesWrapped)
				{
					if(obstaclesRefreshed)
					{
						obstaclesWrapped = false;
						obstaclesRefreshed = false;
						childScenes.elementAt(0);
					}
					else
					{
						childScenes.elementAt(1);
					}
				}
				else
				{
					childScenes.elementAt(0);
				}

				spawnZ = laneZ[obstacleIndex];
				spawnX = lanePattern[obstacleIndex][1];
				lastPickSide = randomInRange(1, 2);
				int r = randomInRange(1, 3);
				int yOff = 0;
				switch(r)
				{
				case 1:
					yOff = -30;
					break;
				case 2:
					yOff = -10;
					break;
				case 3:
					yOff = 0;
					break;
                default:
                    break;
				}
				if(lastPickSide == 1)
				{
					float[] templatePos = new float[3];
					assets.obstacleTemplate.getTranslation(templatePos);
					spawnObstacle(assets.obstacleTemplate, spawnX - 2000.0f, yOff, spawnZ, lastPickSide);
				}
				else
				{
					spawnObstacle(assets.sideObstacleTemplate, spawnX - 2000.0f, 0.0f, spawnZ, lastPickSide);
				}

				// A round covers patternSize rows, with centerVariant cycling 0 to 2; after three
				// rounds obstacles stop until the next wrap.
				if(obstacleIndex == patternSize - 1)
				{
					obstaclesWrapped = true;
					obstacleIndex = 0;
					if(centerVariant == 2)
					{
						centerVariant = 0;
					}
					else
					{
						centerVariant ++;
					}

					TrackScene next = (TrackScene) childScenes.elementAt(1);
					setPatternLanes(next.laneType, centerVariant);
					obstacleRounds ++;
					if(obstacleRounds == 3)
					{
						obstaclesDone = true;
					}
				}
				else
				{
					obstacleIndex ++;
				}
			}

			float[] obV = new float[3];
			float[] obCamV = new float[3];
			assets.camera.getTranslation(obCamV);
			int obstacleCount = obstacleNodes.size();
			// The same head-only cleanup as for coins, removing the matching ObstacleInfo as well.
			for(int i = 0; i < obstacleCount; i++)
			{
				Group obj = (Group) obstacleNodes.elementAt(0);
				obj.getTranslation(obV);
				if(obV[2] > obCamV[2])
				{
					obj.translate(2000.0f, 0.0f, 0.0f);
					assets.worldGroup.removeChild(obj);
					obstacleNodes.removeElementAt(0);
					slotInfos.removeElementAt(0);
				}
			}

			// pickups with coin arcs
			if(!pickupsDone && position[2] - 6000.0f <= patternZ[pickupIndex])
			{
				if(pickupsWrapped)
				{
					if(pickupsRefreshed)
					{
						pickupsWrapped = false;
						pickupsRefreshed = false;
						childScenes.elementAt(0);
					}
					else
					{
						childScenes.elementAt(1);
					}
				}
				else
				{
					childScenes.elementAt(0);
				}

				// When allowSpawn is false, nothing spawns, but the index and round bookkeeping
				// below still run.
				if(allowSpawn)
				{
					int special = rightVariant;
					pickupZ = patternZ[pickupIndex];
					pickupX = patternLane[pickupIndex][1];

					Group template = assets.pickupTemplate;
					Group pickup = (Group) template.duplicate();
					pickup.setRenderingEnable(true);
					pickup.translate(pickupX - 2000.0f, 0.0f, pickupZ);
					assets.worldGroup.addChild(pickup);
					specialNodes.addElement(pickup);
					pickup.getTranslation(new float[3]);

					// Each chosen column gets five coins at x offsets -50, 0 or 50, z from pickupZ
					// - 1100 to pickupZ - 300 in steps of 200, heights from yArr.
					int[] laneSet = {-50, 0, 50};
					int[] yaw = {180, -180, 360, -360, 540, -540};
					float[] yArr = {75.0f, 70.0f, 70.0f, 40.0f, 30.0f};
					boolean[] mainPick = {false, false, false};
					boolean[] extraPick = {false, false, false, false, false, false};

					// Column choice. pickModeA 3 uses all three columns. pickModeA 2 uses the two
					// outer columns when secondSegment is set, otherwise all but one random
					// column. pickModeA 1 uses only the +50 column when secondSegment is set,
					// otherwise one random column.
					if(pickModeA == 3)
					{
						mainPick[0] = true;
						mainPick[1] = true;
						mainPick[2] = true;
					}
					else
					{
						int m = randomInRange(0, 2);
						if(pickModeA == 2)
						{
							if(secondSegment)
							{
								mainPick[0] = true;
								mainPick[1] = false;
								mainPick[2] = true;
							}
							else
							{
								mainPick[0] = true;
								mainPick[1] = true;
								mainPick[2] = true;
								mainPick[m] = false;
							}
						}
						else if(pickModeA == 1)
						{
							if(secondSegment)
							{
								mainPick[2] = true;
							}
							else
							{
								mainPick[m] = true;
							}
						}
					}

					// After the first loop, rightVariant 1 raises the road by 65 when the pickup's
					// z minus 1000 is at or below -35500.
					if(!firstSegment && special == 1 && pickupZ - 1000.0f <= -35500.0f)
					{
						roadGroup.translate(0.0f, 65.0f, 0.0f);
						raisedTrack = true;
					}

					if(pickModeB == 3)
					{
						extraPick[0] = true;
						extraPick[1] = true;
						extraPick[2] = true;
					}
					else if(pickModeB == 2)
					{
						int m = randomInRange(1, 4);
						if(m == 1)
						{
							extraPick[0] = true;
							extraPick[1] = true;
						}
						if(m == 2)
						{
							extraPick[0] = true;
							extraPick[2] = false;
						}
						if(m == 3)
						{
							extraPick[1] = true;
							extraPick[3] = true;
						}
					}
					else if(pickModeB == 1)
					{
						int m = randomInRange(1, 4);
						if(m == 1)
						{
							extraPick[0] = false;
							extraPick[1] = false;
						}
						if(m == 2)
						{
							extraPick[0] = true;
							extraPick[1] = false;
						}
						if(m == 3)
						{
							extraPick[0] = false;
							extraPick[1] = true;
						}
						if(m == 4)
						{
							extraPick[0] = true;
							extraPick[1] = true;
						}
					}

					for(int g = 0; g < 3; g++)
					{
						if(mainPick[g])
						{
							for(int row = 0; row < 5; row++)
							{
								float zS = pickupZ - 700.0f + 200 * laneSteps[row];
								spawnCoin(assets.coinTemplate, pickupX + laneSet[g], yArr[row], zS);
							}
						}
					}
				}

				// The round ends after patternLength entries. rightVariant cycles 0 to 2, and
				// after three rounds pickups stop until the next wrap.
				if(pickupIndex == patternLength - 1)
				{
					pickupsWrapped = true;
					pickupIndex = 0;
					if(rightVariant >= 2)
					{
						rightVariant = 0;
					} else {
						rightVariant ++;
					}

					TrackScene next = (TrackScene) childScenes.elementAt(1);
					setPatternZ(next.laneType, rightVariant);
					pickupRounds ++;
					if(pickupRounds == 3)
					{
						pickupsDone = true;
					}
				}
				else
				{
					pickupIndex ++;
				}
			}

			float[] specV = new float[3];
			float[] specCamV = new float[3];
			assets.camera.getTranslation(specCamV);
			int specSize = specialNodes.size();
			// The same head-only cleanup for pickup nodes.
			for(int i = 0; i < specSize; i++)
			{
				Group obj = (Group) specialNodes.elementAt(0);
				obj.getTranslation(specV);
				if(specV[2] > specCamV[2])
				{
					obj.translate(2000.0f, 0.0f, 0.0f);
					assets.worldGroup.removeChild(obj);
					specialNodes.removeElementAt(0);
				}
			}

			// magnet: pull nearby coins to the player
			if(magnetOn)
			{
				// Gathers the coins from 800 ahead of the player to 200 behind.
				if(coinNodes.size() != 0)
				{
					if(nearCoins.size() != 0)
					{
						nearCoins.removeAllElements();
					}
					for(int i = 0; i < coinNodes.size(); i++)
					{
						Group obj = (Group) coinNodes.elementAt(i);
						float[] coinPos = new float[3];
						obj.getTranslation(coinPos);
						if(coinPos[2] > position[2] - 800.0f && coinPos[2] < position[2] + 200.0f)
						{
							nearCoins.addElement(obj);
						}
					}
				}

				if(nearCoins.size() != 0)
				{
					// Ten pull passes each move a coin by 10% of its x gap and 2% of its y gap. An
					// x gap of 100 shrinks to about 35 (100 × 0.9^10), and a y gap keeps about
					// 82%. Z is untouched, so coins are collected when the player reaches their z.
					for(int p = 0; p < 10; p++)
					{
						for(int i = 0; i < nearCoins.size(); i++)
						{
							Group obj = (Group) nearCoins.elementAt(i);
							float[] coinPos = new float[3];
							obj.getTranslation(coinPos);
							obj.translate(10.0f * (position[0] - coinPos[0]) / 100.0f,
									(position[1] - coinPos[1]) * 2.0f / 100.0f, 0.0f);
						}
					}

					// Scores like a forward pick but also removes the coin from coinNodes and
					// worldGroup at once.
					for(int i = 0; i < nearCoins.size(); i++)
					{
						Group obj = (Group) nearCoins.elementAt(i);
						float[] coinPos = new float[3];
						obj.getTranslation(coinPos);
						if(coinPos[2] >= position[2])
						{
							nearCoins.removeElement(obj);
							coinNodes.removeElement(obj);
							assets.worldGroup.removeChild(obj);
							pickupCount++;
							obj.setRenderingEnable(false);
							if(pickupCount % 2 == 0)
							{
								assets.evenSparkle.setRenderingEnable(true);
								evenSparkleOn = true;
								evenSparkleTicks = 0;
							}
							else
							{
								assets.oddSparkle.setRenderingEnable(true);
								oddSparkleOn = true;
								oddSparkleTicks = 0;
							}
							if(!coinBarFull)
							{
								score += scorePerCoin;
								GameCanvas.onCollectCoin();
								collected ++;

								if(collected >= GameConfig.coinBarSize)
								{
									coinBarFull = true;
									finishedA = true;
									finishedB = true;
								}
							}
							vibrate(10);
                            GameCanvas.pendingSound = true;
						}
					}
				}
				// The magnet ends once magnetElapsed reaches magnetSeconds.
				if(magnetElapsed >= GameConfig.magnetSeconds)
				{
					magnetOn = false;
					powerUpOn = false;
					GameCanvas.powerUpElapsed = 0;
				}
			}

			// The shield ends once shieldElapsed reaches shieldSeconds, hiding the shield node and
			// clearing the shared power-up timer.
			if(shieldOn && shieldElapsed >= GameConfig.shieldSeconds)
			{
				shieldOn = false;
				assets.shieldNode.setRenderingEnable(false);
				powerUpOn = false;
				GameCanvas.powerUpElapsed = 0;
			}

			// One slide tick per frame; it does nothing unless shifting is set.
			animateSlide();
		}
		catch(Exception e){
		}
	}

	/**
	 * Plays one tick of the slide started by a pickup hit. Each tick moves the camera and player
	 * cluster along Y by slideOffsets[slideStep] / slideTotal, and tilts them about X by
	 * cameraTilt or sceneTilt over slideTotal, spreading each entry over 10 ticks. After three
	 * entries it stops and tilts the player cluster back -10 degrees in ten steps. It then shows
	 * the splash unless teleporting and hides the smoke. slideEnded stays true only until the next
	 * call.
	 */
	private void animateSlide()
	{
		if(slideEnded) {
			slideEnded = false;
		}

        if(shifting)
        {
			assets.camera.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);
			assets.boat.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);

			assets.boosterFlame.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);
			assets.oddSparkle.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);
			assets.evenSparkle.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);
			assets.shieldNode.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);
			assets.smoke.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);
			assets.powerUpGlow.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);
			assets.splash.translate(0.0f, GameConfig.slideOffsets[slideStep] / slideTotal, 0.0f);

			assets.camera.postRotate(GameConfig.cameraTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
			assets.boat.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);

			assets.boosterFlame.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
			assets.oddSparkle.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
			assets.evenSparkle.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
			assets.shieldNode.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
			assets.smoke.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
			assets.powerUpGlow.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
			assets.splash.postRotate(GameConfig.sceneTilt[slideStep] / slideTotal, 1.0f, 0.0f, 0.0f);
            
			slideTicks++;

			if(slideTicks == slideTotal)
			{
				slideStep ++;
				slideTicks = 0;
			}

			if(slideStep == 3)
			{
				shifting = false;
				slideStep = 0;
				slideTicks = 0;
				slideEnded = true;

				for(int j = 0; j < 10; j++)
				{
					assets.boat.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
					
					assets.boosterFlame.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
					assets.oddSparkle.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
					assets.evenSparkle.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
					assets.shieldNode.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
					assets.smoke.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
					assets.powerUpGlow.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
					assets.splash.postRotate(-1.0f, 1.0f, 0.0f, 0.0f);
				}
				// splashOn is set only if the player is not teleporting when the slide finishes.
				if(!teleporting)
				{
					splashOn = true;
					assets.splash.setRenderingEnable(true);
				}

				assets.smoke.setRenderingEnable(false);
			}
		}
	}

	/**
	 * Removes the current road section. Templates are placed again later, so a raise of 65 is
	 * undone before detaching; otherwise the next placement of that template would start 65
	 * higher.
	 */
	private void removeRoadGroup()
	{
		if(roadGroup != null)
		{
			roadGroup.translate(0.0f, 0.0f, 0.0f);
			if(raisedTrack)
			{
				raisedTrack = false;	
				roadGroup.translate(0.0f, -65.0f, 0.0f);
			}
			assets.worldGroup.removeChild(roadGroup);
			roadGroup = null;
		}
	}
    
	/**
	 * Duplicates the template at x, y, z and records the copy in coinNodes. Each call also sets a
	 * new CompositingMode with alpha threshold 1.0 on the Appearance with user ID 11 in
	 * coinTemplate, so fragments with alpha below 1.0 are discarded.
	 */
	private void spawnCoin(Group template, float x, float y, float z)
	{
		Group coin = (Group) template.duplicate();
		coin.setRenderingEnable(true);
		coin.translate(x, y, z);
		assets.worldGroup.addChild((Node)coin);
		coinNodes.addElement(coin);

		CompositingMode mode = new CompositingMode();
		mode.setAlphaThreshold(1.0f);

		assets.coinAppearance = (Appearance)assets.coinTemplate.find(11);
		assets.coinAppearance.setCompositingMode(mode);

	}

	/**
	 * Duplicates the template, makes the copy pickable and visible, and appends an ObstacleInfo
	 * built from index so that obstacleNodes and slotInfos stay parallel.
	 */
	private void spawnObstacle(Group template, float x, float y, float z, int index)
	{
		Group obstacle = (Group) template.duplicate();
		obstacle.translate(x, y, z);
		assets.worldGroup.addChild((Node)obstacle);
		obstacle.setPickingEnable(true);
		obstacle.setRenderingEnable(true);
		obstacleNodes.addElement(obstacle);
		ObstacleInfo slotInfo = new ObstacleInfo(index);
		slotInfos.addElement(slotInfo);
	}

	/**
	 * Moves the copy -16000 along Y before detaching it. The field is nulled, so repeat calls do
	 * nothing.
	 */
	private void removeTeleporterCopy()
	{
		if(teleporterCopy != null)
		{
			teleporterCopy.translate(0.0f, -16000.0f, 0.0f);
			assets.worldGroup.removeChild(teleporterCopy);
			teleporterCopy = null;
		}
	}

	/**
	 * Starts blinking; update ends the blink when flipTimer equals t.
	 */
	public final void startFlip(int t) {
		flipping = true;
		flipTimer = 0;
		flipTarget = t;
	}

	/**
	 * Detaches this slot's track node, swallowing any exception. Call it before clearSlot, which
	 * drops the reference this needs.
	 */
	public final void removeSlot() 
	{
		try {
			MemoryMonitor.detachNode(assets.worldGroup,assets.trackNodes[this.trackSlot]);
		} catch(Exception e){}
	}

	public final void clearSlot() 
	{
		assets.trackNodes[this.trackSlot] = null;
	}

	/**
	 * Stores the theme for levelIndex in GameConfig.levelTheme and picks a random variant from 0
	 * to variantCount - 1; spawnSegment and loadSlot read both.
	 */
	public final void chooseVariant()
	{
		GameConfig.levelTheme = GameConfig.levelThemes[this.levelIndex];
		int min = 0;		
		int max = GameConfig.variantCount - 1;
		this.variant = randomInRange(min, max);
	}

	/**
	 * Appends the carrier for the current theme and variant, with lane type 10 × (theme + 1) +
	 * variant; theme 1 and variant 2 give 22. It then drops index 0, so the old index 1 becomes
	 * current. The refreshed flags clear the wrapped state in update's spawners. If the theme or
	 * variant is outside 0 to 2, nothing is appended, but index 0 is still removed.
	 */
	public final void spawnSegment() 
	{
		switch(GameConfig.levelTheme) {
		case 0:
			switch(this.variant) {
			case 0:
				this.childScenes.addElement(new TrackScene(10));
				break;
			case 1:
				this.childScenes.addElement(new TrackScene(11));
				break;
			case 2:
				this.childScenes.addElement(new TrackScene(12));
				break;
            default:
                break;
			}
			break;
		case 1:
			switch(this.variant) {
			case 0:
				this.childScenes.addElement(new TrackScene(20));
				break;
			case 1:
				this.childScenes.addElement(new TrackScene(21));
				break;
			case 2:
				this.childScenes.addElement(new TrackScene(22));
				break;
                default:
                    break;
			}
			break;
		case 2:
			switch(this.variant) {
			case 0:
				this.childScenes.addElement(new TrackScene(30));
				break;
			case 1:
				this.childScenes.addElement(new TrackScene(31));
				break;
			case 2:
				this.childScenes.addElement(new TrackScene(32));
				break;
                default:
                    break;
			}
			break;
    	default:
        	break;
    	}
		this.childScenes.removeElementAt(0);
		this.coinsRefreshed = true;
		this.obstaclesRefreshed = true;
		this.pickupsRefreshed = true;
		GameCanvas.checkpointPassed = true;
	}

	public final void loadSlot() {
		// Example: levelTheme 1 and variant 2 load "/left_track_setB_t2.m3g". levelTheme must be
		// 0..2 to index sideLetters.
		assets.trackNodes[this.trackSlot] = (Group) MemoryMonitor.loadModel("/left_track_set" + this.sideLetters[GameConfig.levelTheme] + "_t" + this.variant + ".m3g");
	}
	/**
	 * Requires loadSlot first, which fills the slot this attaches.
	 */
	public final void addSlot() {
		MemoryMonitor.attachNode(assets.worldGroup, assets.trackNodes[this.trackSlot]);
	}
	public final void setupAlphaMode() {
		CompositingMode mode = new CompositingMode();
    	mode.setAlphaThreshold(1.0f);
	}
	/**
	 * Shifts the slot's node along Z by refillOffsets[trackSlot]; it needs loadSlot first.
	 */
	public final void moveSlot() {
		assets.trackNodes[this.trackSlot].translate(0.0f, 0.0f, GameConfig.refillOffsets[this.trackSlot]);
	}
	public final int getLaneType() {
		return this.laneType;
	}

	/**
	 * Draws a non-negative value and maps it into min..max inclusive by modulo, swapping the
	 * bounds when min exceeds max. Example: randomInRange(1, 3) with a draw of 10 gives 10 % 3 + 1
	 * = 2, and a draw of 0 gives the middle, (1 + 3) / 2 = 2.
	 */
	private int randomInRange(int min, int max)
	{
		int value = Math.abs(random.nextInt());

		if(value == 0) {// zero falls back to the middle of the range
			return (min + max) / 2;
		}

		if(value < 0) {
			value = -value;
		}

		if(min <= max) {
			return (value % (max - min + 1) + min);
		} else {
			return (value % (min - max + 1) + max);
		}
	}

	/**
	 * Uses the same mapping without the zero rule, then steps off exclude: up by one, or to
	 * exclude - 1 if that passes max. Example (0, 6, 6): a draw that lands on 6 becomes 7, which
	 * is above max, so 5 is returned. With at least two values in range the result never equals
	 * exclude.
	 */
	private int randomExcluding(int min, int max, int exclude)
	{
		int value = Math.abs(random.nextInt());

		if(value < 0) {
			value = -value;
		}

		if(min <= max) {
			value = (value % (max - min + 1) + min);
		} else {
			value = (value % (min - max + 1) + max);
		}

		if(value == exclude) {
			value ++;
			if(value > max){
				value = exclude - 1;
			}
		}

		return value;
	}

	/**
	 * Fills the four coin rows for the lane type from one of nine tables. The row indexes are a
	 * low pair (0 and 2, 1 and 3, or 0 and 3) and a high pair (8 and 10, 9 and 11, or 8 and 11),
	 * each chosen at random; choices 2 then 1 give rows 1, 3, 8 and 10. An unknown type leaves the
	 * previous rows.
	 */
	private void setSegmentPositions(int type, int variant)
	{
		int[] pathIndex = new int [4];
        // The result is dropped; the call only advances random.
        randomInRange(0, 1);
        
		int leftMin = 0;
        int leftMax = 0;
		int rightMin = 0;
        int rightMax = 0;
        
		int pre = randomInRange(1, 3);
		if(pre == 1)
		{
			leftMin = 0;
			leftMax = 2;
		}
		if(pre == 2)
		{
			leftMin = 1;
			leftMax = 3;
		}
		if(pre == 3)
		{
			leftMin = 0;
			leftMax = 3;
		}
        
		pre = randomInRange(1, 3);
		if(pre == 1)
		{
			rightMin = 8;
			rightMax = 10;
		}
		if(pre == 2)
		{
			rightMin = 9;
			rightMax = 11;
		}
		if(pre == 3)
		{
			rightMin = 8;
			rightMax = 11;
		}
        
		pathIndex[0] = leftMin;
		pathIndex[1] = leftMax;
		pathIndex[2] = rightMin;
		pathIndex[3] = rightMax;

		switch(type)
		{
		case 10:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathA[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathA[pathIndex[p]][c];
				}
			}
			break;
		case 11:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathB[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathB[pathIndex[p]][c];
				}
			}
			break;
		case 12:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathC[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathC[pathIndex[p]][c];
				}
			}
			break;
		case 20:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathD[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathD[pathIndex[p]][c];
				}
			}
			break;
		case 21:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathE[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathE[pathIndex[p]][c];
				}
			}
			break;
		case 22:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathF[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathF[pathIndex[p]][c];
				}
			}
			break;
		case 30:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathG[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathG[pathIndex[p]][c];
				}
			}
			break;
		case 31:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathH[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathH[pathIndex[p]][c];
				}
			}
			break;
		case 32:
			for(int p = 0; p < 4; p++)
			{
				this.segmentZ[p] = GameConfig.trackPathI[pathIndex[p]][0] + GameConfig.slotOffsets[variant];
				for(int c = 0; c < 3; c++)
				{
					this.segmentPositions[p][c] = GameConfig.trackPathI[pathIndex[p]][c];
				}
			}
			break;
        default:
            break;
		}
	}

	/**
	 * Builds an ascending list of patternSize rows from 16 table rows grouped into blocks 0-3,
	 * 4-7, 8-11 and 12-15. Size 4 takes one row per block, 8 takes two, 12 drops one per block and
	 * 16 takes all. Example for 12 with drops 2, 5, 8 and 15: 0, 1, 3, 4, 6, 7, 9, 10, 11, 12, 13,
	 * 14.
	 */
	private void setPatternLanes(int type, int variant)
	{
        int[] pattern = new int[this.patternSize];
		switch(this.patternSize)
		{
		case 4:
		{
            int[] pattern4 = new int[this.patternSize];
            int low1 = randomInRange(0, 3);
            int low2 = randomInRange(4, 7);
            int low3 = randomInRange(8, 11);
            int low4 = randomInRange(12, 15);
            
			pattern4[0] = low1;
            pattern4[1] = low2;
            pattern4[2] = low3;
            pattern4[3] = low4;
            
            pattern = pattern4;
            break;
		}
        case 8:
        {
            int idx = 0;
            int[] pattern8 = new int[this.patternSize];
            for (int i = 0; i < 4; i++) {
                // i << 2 is 4i and (i + 1 << 2) - 1 is 4i + 3, so each pass draws two different
                // rows from one block and stores them in ascending order.
                int a = randomInRange(i << 2, (i + 1 << 2) - 1);
                int b = randomExcluding(i << 2, (i + 1 << 2) - 1, a);
                
                if (a > b) {
                    int tmp = a;
                    a = b;
                    b = tmp;
                }
                
                pattern8[idx++] = a;
                pattern8[idx++] = b;
            }
            
            pattern = pattern8;
            break;
        }
        case 12:
        {
            int[] pattern12 = new int[this.patternSize];
            int idx = 0;
            int sel1 = randomInRange(0, 3);
            int sel2 = randomInRange(4, 7);
            int sel3 = randomInRange(8, 11);
            int sel4 = randomInRange(12, 15);
            
            for (int j = 0; j < 16; j++) {
                if (j != sel1 && j != sel2 && j != sel3 && j != sel4) {
                    pattern12[idx] = j;
                    idx++;
                }
            }
            
            pattern = pattern12;
            break;
        }
		case 16:
		{
            int size16 = this.patternSize;
            int[] pattern16 = new int[size16];
            
			for(int i = 0; i < size16; i++)
			{
				pattern16[i] = i;
			}
			pattern = pattern16;
            break;
		}
        default:
            break;
		}

		// Column 0 plus slotOffsets[variant] becomes the row's laneZ; both columns are copied into
		// lanePattern. An unknown type leaves the previous rows.
		switch(type)
		{
		case 10:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathJ[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathJ[pattern[g]][h];
				}
			}
			break;
		case 11:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathK[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathK[pattern[g]][h];
				}
			}
			break;
		case 12:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathL[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathL[pattern[g]][h];
				}
			}
			break;
		case 20:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathM[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathM[pattern[g]][h];
				}
			}
			break;
		case 21:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathN[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathN[pattern[g]][h];
				}
			}
			break;
		case 22:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathO[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathO[pattern[g]][h];
				}
			}
			break;
		case 30:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathP[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathP[pattern[g]][h];
				}
			}
			break;
		case 31:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathQ[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathQ[pattern[g]][h];
				}
			}
			break;
		case 32:
			for(int g = 0; g < this.patternSize; g++)
			{
				this.laneZ[g] = GameConfig.trackPathR[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.lanePattern[g][h] = GameConfig.trackPathR[pattern[g]][h];
				}
			}
			break;
        default:
            break;
		}
	}

	/**
	 * Always uses table row 3 for the single pickup entry. allowSpawn odds depend on levelCount:
	 * under 5, 1 in 3; from 5 to 9, 3 in 5; from 10, 2 in 3. Variant 1 with allowSpawn sets
	 * secondSegment, and this method never clears it.
	 */
	private void setPatternZ(int type, int variant)
	{
        int[] pattern = new int[this.patternLength];
		switch(this.patternLength)
		{
		case 1:
		{
			int[] pattern1 = new int[this.patternLength];
			// The condition reduces to type 12, 30 or 32; the call only advances random.
			if(type != 11 && type != 21 && type != 22 && type != 31 && (type == 30 || type == 32 || type == 12))
			{
				randomInRange(0, 1);
			}
			pattern1[0] = 3;

            boolean allowFlag = false;
            int decision;
			if(this.levelCount < 5)
        	{
            	decision = randomInRange(1, 3);
            	if(decision == 1){
                	allowFlag = true;
            	}else{
                	allowFlag = false;
            	}
        	}
			if(this.levelCount >= 5 && this.levelCount < 10)
        	{
				decision = randomInRange(1, 5);
				if(decision != 1 && decision != 2){
					allowFlag = true;
				}else{
					allowFlag = false;
				}
			}
			if(this.levelCount >= 10)
        	{
				decision = randomInRange(1, 3);
				if(decision != 1 && decision != 2){
					allowFlag = false;
				}else{
					allowFlag = true;
				}
			}

			this.allowSpawn = allowFlag;
            
			if(variant == 1 && this.allowSpawn)
			{
				this.secondSegment = true;
			}
            
            pattern = pattern1;
            break;
		}
		default:
			break;
		}

		// Column 0 plus slotOffsets[variant] becomes patternZ, and both columns go into
		// patternLane; an unknown type leaves the previous entry.
		switch(type)
		{
		case 10:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathS[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathS[pattern[g]][h];
				}
			}
			break;
		case 11:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathT[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathT[pattern[g]][h];
				}
			}
			break;
		case 12:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathU[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathU[pattern[g]][h];
				}
			}
			break;
		case 20:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathV[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathV[pattern[g]][h];
				}
			}
			break;
		case 21:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathW[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathW[pattern[g]][h];
				}
			}
			break;
		case 22:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathX[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathX[pattern[g]][h];
				}
			}
			break;
		case 30:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathY[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathY[pattern[g]][h];
				}
			}
			break;
		case 31:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathZ[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathZ[pattern[g]][h];
				}
			}
			break;
		case 32:
			for(int g = 0; g < this.patternLength; g++)
			{
				this.patternZ[g] = GameConfig.trackPathAA[pattern[g]][0] + GameConfig.slotOffsets[variant];
				for(int h = 0; h < 2; h++)
				{
					this.patternLane[g][h] = GameConfig.trackPathAA[pattern[g]][h];
				}
			}
			break;
        default:
            break;
		}
	}
    
	/**
	 * Pushes the world and camera sideways without touching health; speed is not cut while
	 * teleporting, while the shield is on or flipping. A push during a slide cancels auto-steer.
	 */
	private void onSideHit(int shiftAmount)
    {
	    if(this.shifting) {
			this.autoSteer = false;
	    }
		
        translateScene((float) shiftAmount, 0.0f, 0.0f);
        assets.camera.translate((float) shiftAmount, 0.0f, 0.0f);
        if (!this.teleporting && !this.shieldOn && !this.flipping)
        {
            this.forwardSpeed /= 2.0f;
            this.speedRamp = true;
            this.startSlowdown(-6.0f, -150, 1.0f, -200);
            this.vibrate(500);
        }
    }

	private void vibrate(int duration)
	{
		// MIDP vibration for duration milliseconds; the length depends on the event, with 10 for a
		// coin and 500 for a hit.
		Display display = Display.getDisplay(midlet);
		display.vibrate(duration);
	}
    
	// parameters are ignored; fixed slowdown values are applied
	private void startSlowdown(float slowSpeed, int slowDuration, float slowOffset, int startDistance)
	{
		this.slowingDown = true;
		this.zOffset = -6.0f;
		this.slowEndDist = -150;
		this.zOffsetRest = 1.0f;
		this.slowStartDist = -200;
	}
    
    /**
     * Moves the player cluster: boat, flame, sparkles, smoke, shield and glow. The debug group,
     * splash and MemoryMonitor.translateAll move too, but only when GameCanvas.coinsVisible is
     * set.
     */
    public static void translateScene(float x, float y, float z){

		assets.boat.translate(x, y, z);
		assets.boosterFlame.translate(x, y, z);
			
		assets.oddSparkle.translate(x, y, z);
		assets.evenSparkle.translate(x, y, z);

		assets.smoke.translate(x, y, z);
		
		assets.shieldNode.translate(x, y, z);
		assets.powerUpGlow.translate(x, y, z);
		if(GameCanvas.coinsVisible) {
			assets.debugGroup.translate(x, y, z);
			assets.splash.translate(x, y, z);

			MemoryMonitor.translateAll(x, y, z);
		}
	}

	/**
	 * Rotates the same cluster about the Y axis scaled by y, ignoring x and z. Callers pass 1 or
	 * -1 in y to choose the direction.
	 */
	private static void rotateScene(float angle, float x, float y, float z){

		assets.boat.postRotate(angle, 0, y, 0);
		assets.boosterFlame.postRotate(angle, 0, y, 0);
		
		assets.oddSparkle.postRotate(angle, 0, y, 0);
		assets.evenSparkle.postRotate(angle, 0, y, 0);

		assets.smoke.postRotate(angle, 0, y, 0);
			
		assets.shieldNode.postRotate(angle, 0, y, 0);
		assets.powerUpGlow.postRotate(angle, 0, y, 0);

		if(GameCanvas.coinsVisible) {
			assets.debugGroup.postRotate(angle, 0, y, 0);
			assets.splash.postRotate(angle, 0, y, 0);
		}
	}
}
