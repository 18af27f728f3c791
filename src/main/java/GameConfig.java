/**
 * Holds the game's tuning numbers, layout sizes, trig lookup tables, track point sets and
 * on-screen text as static fields, and has no methods. Almost every numeric field and table is
 * package-private and non-final, so any class in the package can read or overwrite it at run time.
 * The arrays marked final keep a fixed reference, but their elements can still be written. Java
 * initializes these fields once, top to bottom, when the class is first used. The derived values
 * playHeight, wrapZ and trackEnd therefore capture their inputs at that moment and do not follow
 * later writes.
 */
public final class GameConfig
{
        // --- Start of Screen dimensions ---
    	static int screen = 0;
        /**
         * 320 by 240 gives a 4:3 ratio. screenHeight is read once, during class initialization, to
         * compute playHeight. Writing a new value here later changes only this field and leaves
         * playHeight as it was.
         */
        static int screenWidth = 320;
        static int screenHeight = 240;
        /**
         * Counts against playHeight together with bottomMargin: 50 + 40 = 90 of the 240 units of
         * screenHeight are excluded, which leaves 150.
         */
        static int horizonY = 50;
        
        // For drawing height
        private static int bottomMargin = 40;
        /**
         * Evaluates to 240 - (50 + 40) = 150 at class initialization. bottomMargin has to stay
         * declared above this line. Reading a static field by simple name in an initializer before
         * its declaration is an illegal forward reference and does not compile.
         */
        static int playHeight = screenHeight - (horizonY + bottomMargin);
        
        // --- HUD & UI ---
        static int hudHeight = 62;
        /**
         * None of the HUD and UI sizes in this group is derived from screenWidth or screenHeight,
         * so changing the screen size leaves them all as they are.
         */
        static int lineHeight = 18;
        static int buttonWidth = 50;
        static int iconSize = 32;
        static int coinBarScore = 154;
        
        // --- Player Constants ---
        static int maxLives = 5;
        static int coinsPerRow = 10;
        static int rowSpacing = 10;
        
        // Constants for Lanes
        static int variantCount = 3;
        static int obstacleGap = 49;
        static int obstacleWidth = 32;
        
        // Constants for Movement
        static int roadWidth = 80;
        static int pickupRadius = 20;
        static int boatSpeed = 90;
        static int turnSpeed = 15;
        static int boostDistance = 50;
        static int trackLength = 158;
        static int checkpointCount = 5;
        
        // Constants for item's
        static int coinValue = 10;
        static int boosterCharges = 6;
        static int magnetRange = 12;
        static int shieldTime = 75;
        static int teleportDelay = 70;
        static int timerBonusBase = 50;
        // Seconds that a timer-plus section adds to the countdown.
        static int scoreBoost = 10;
        
        // Constants for grafix
        static int trackSegment = 540;
        /**
         * menuColumns times menuRows gives 2 × 8 = 16 cells. The string lists further down are not
         * tied to these counts; the longest row of menuItems holds 5 labels.
         */
        static int menuColumns = 2;
        static int menuRows = 8;
        
        /**
         * Has one entry per track slot, three in total, to match trackSlotCount.
         */
        static final float[] slotOffsets =
        {
                0f, -16000f, -32000f
        };
        /**
         * Holds the same three values as slotOffsets, rotated by one place: refillOffsets[(i + 1)
         * % 3] equals slotOffsets[i]. For example, slotOffsets[0] = 0 = refillOffsets[1]. Being
         * final keeps the reference fixed, but the elements can still be written.
         */
        static final float[] refillOffsets =
        {
                -32000f, 0f, -16000f
        };
        
        // Constants for Obstacle Spawning
        static int leftBound = 1485;
        /**
         * The four bounds rise in equal steps of 165: 1485 = 9 × 165, 1650 = 10 × 165, 1815 = 11 ×
         * 165 and 1980 = 12 × 165. Each is its own literal, so changing one does not move the
         * others.
         */
        static int centerBound = 1650;
        static int rightBound = 1815;
        static int farBound = 1980;
        /**
         * 165 is not a whole multiple of steerStep: 165 / 66 = 2.5, so repeated steps of 66 from
         * one bound do not land exactly on the next one.
         */
        static int steerStep = 66;
        static int zeroValue = 0;
        /**
         * boostThreshold 1300 lies below leftBound 1485, the smallest of the four bounds above.
         */
        static int boostThreshold = 1300;
        
        static int magnetSeconds = 30;
        
        // Constants for timing, in GameCanvas ticks: a sparkle, glow or splash shows effectTicks,
        // the coin-bar booster lasts boosterTicks with boosterSpeed extra travel a tick, and a
        // booster section carries the hidden boat boostSectionTicks.
        static int ticksPerSecond = 15;
        /**
         * At ticksPerSecond 15, an effect of effectTicks 8 lasts 8 / 15 ≈ 0.53 seconds. These tick
         * counts are literals, so a change to ticksPerSecond does not rescale them.
         */
        static int effectTicks = 8;
        /**
         * 45 ticks at 15 a second gives 3 seconds of coin-bar booster. At boosterSpeed 30 extra
         * per tick, that adds 45 × 30 = 1350 travel in total.
         */
        static int boosterTicks = 45;
        static int boosterSpeed = 30;
        /**
         * 60 ticks at 15 a second means a booster section carries the hidden boat for 4 seconds.
         */
        static int boostSectionTicks = 60;
        /**
         * Holds 43 entries, and every one is 0, 1 or 2. That is the valid index range of the
         * three track sets (A, B, C) that TrackScene loads. A value of 3 or more would fall
         * outside them.
         */
        static final int[] levelThemes =
        {
        	0, 0, 0, 1, 1,
        	0, 0, 1, 1, 1,
        	2, 2, 2, 1, 2,
        	1, 1, 0, 1, 0,
        	0, 0, 1, 1, 1,
        	1, 2, 2, 2, 1,
        	2, 1, 1, 1, 2,
        	2, 2, 1, 2, 1,
        	1, 0, 1
        };
        /**
         * Starts at 0, the same value as levelThemes[0]. It is a separate mutable int, not a
         * reference into that array.
         */
        static int levelTheme = 0;
        static int spawnDelay = 30;
        /**
         * Has 17 entries, and entry i matches the sine of (32 − 4i) degrees. Entry 0 is sin 32° ≈
         * 0.5299, entry 8 is sin 0° = 0 and entry 16 is sin(−32°) ≈ −0.5299. Each entry i is, to
         * about seven digits, the negation of entry 16 − i. The array is not final, so both the
         * reference and its elements can be replaced.
         */
        static float[] sinTableA =
        {
                0.52991927f, 0.4694716f, 0.4067366f, 0.34202015f, 0.2756374f, 0.20791166f, 0.1391731f, 0.06975651f,

                // Right Side (Negative Sin)
                0f, -0.06975648f, -0.13917308f, -0.20791174f,
                -0.27563736f, -0.34202012f, -0.4067367f, -0.46947157f, -0.5299193f
        };

        /**
         * Pairs index for index with sinTableA: entry i matches the cosine of (32 − 4i) degrees,
         * so sinTableA[i]² + cosTableA[i]² ≈ 1. For i = 0 that is 0.2808 + 0.7192 ≈ 1. Both tables
         * need to keep the same length, 17, for any shared index to be valid in both.
         */
        static float[] cosTableA =
        {
                0.8480481f, 0.88294756f, 0.9135455f, 0.9396926f, 0.9612617f, 0.9781476f, 0.99026805f, 0.9975641f,
                // Center (Straight Ahead)
                1f,
                // The second half is just the first half mirrored backwards
                0.9975641f, 0.99026805f, 0.97814757f, 0.9612617f, 0.9396926f, 0.9135454f, 0.88294756f, 0.84804803f
        };
        
        // Global Flags
        static boolean laningSound = false; 
        
        // Constants for Speed and Obstacle
        static int brakeRateHard = 15;
        /**
         * brakeRateHard (15) is smaller than brakeRateSoft (20). brakeRate below starts at 0 and,
         * being non-final, can be set at run time.
         */
        static int brakeRateSoft = 20;
        static int shieldSeconds = 25;
        static int brakeRate = 0;
        
        /**
         * Three, which matches the length of slotOffsets and refillOffsets and is the multiplier
         * inside wrapZ. Those arrays are literals and wrapZ is computed once, so a later write to
         * this field changes none of them.
         */
        static int trackSlotCount = 3;
        static int jumpFrames = 2;
        static int coinBarSize = 80;
        static int cameraHeight = 11;
        
        // Constants for Boat
        static int minYaw = -100;
        /**
         * Together with minYaw this bounds a symmetric range of -100 to 100, which holds 201
         * integer values with 0 in the middle.
         */
        static int maxYaw = 100;
        
        /**
         * nearClip and farClip are private and read only by wrapZ below, so they must stay
         * declared above it.
         */
        private static int nearClip = 4000;
        /**
         * 16000 is also the step between consecutive slotOffsets entries: 0, -16000, -32000.
         */
        private static int farClip = 16000;
        /**
         * Worked out in int arithmetic, then widened to float: -(3 * 16000 + 4000) = -52000f. Like
         * playHeight, it is fixed at class initialization, so later changes to trackSlotCount have
         * no effect on it.
         */
        static float wrapZ = -(trackSlotCount * farClip + nearClip);
        
        // Constants for intro image
        static int tileSize = 10;
        /**
         * Equals coinValue (10), but the two are separate fields, so changing one leaves the other
         * as it is.
         */
        static int coinBoxCoins = 10;
        
        static int spriteWidth = 16;
        static int spriteHeight = 16;
        static int frameCount = 33;
        
        /**
         * The three cutoffs rise in order: 560 < 600 < 1333.
         */
        static int scoreCutoffA = 560;
        static int scoreCutoffB = 600;
        static int scoreCutoffC = 1333;
        
        /**
         * Three entries whose sum is 60 + 60 − 120 = 0, so adding all three in sequence cancels
         * out.
         */
        static int[] slideOffsets =
        {
                60, 60, -120
        };
        /**
         * Three entries, and only the first is nonzero.
         */
        static int[] sceneTilt =
        {
                10, 0, 0
        };
        /**
         * Three entries that are symmetric about the zero middle entry: 5, 0, -5.
         */
        static int[] cameraTilt =
        {
                5, 0, -5
        };
        
        static int zeroIndex = 0;
        
        // Constants for segments
        static int segmentStartA = 1166;
        /**
         * In all ten pairs, A through J, each segmentEnd holds the same value as its segmentStart.
         * The starts rise in steps of 5333 or 5334: 1166, 6499, 11833, 17166, 22499, 27833, 33166,
         * 38499, 43832 and 49166.
         */
        static int segmentEndA = 1166;
        static int segmentStartB = 6499;
        static int segmentEndB = 6499;
        static int segmentStartC = 11833;
        static int segmentEndC = 11833;
        static int segmentStartD = 17166;
        static int segmentEndD = 17166;
        static int segmentStartE = 22499;
        static int segmentEndE = 22499;
        static int segmentStartF = 27833;
        static int segmentEndF = 27833;
        static int segmentStartG = 33166;
        static int segmentEndG = 33166;
        static int segmentStartH = 38499;
        static int segmentEndH = 38499;
        static int segmentStartI = 43832;
        static int segmentEndI = 43832;
        static int segmentStartJ = 49166;
        static int segmentEndJ = 49166;
        /**
         * Evaluates once to 49166 + 166 = 49332, which is 166 past the last segment start.
         * Assigning segmentStartJ later leaves trackEnd unchanged.
         */
        static int trackEnd = segmentStartJ + 166;
        
        static float[][] trackPathA =
        {
                {
                        -4170f, -300f, 1f
                },

                {
                        -5250f, 10f, 1f
                },

                {
                        -6100f, -175f, 3f
                },

                {
                        -7015f, 240f, 3f
                },

                {
                        -8270f, 275f, 3f
                },

                {
                        -9070f, 675f, 1f
                },

                {
                        -10060f, 240f, 2f
                },

                {
                        -10940f, 350f, 2f
                },

                {
                        -12110f, -170f, 2f
                },

                {
                        -12860f, -565f, 2f
                },

                {
                        -13870f, -380f, 1f
                },

                {
                        -14870f, -500f, 3f
                },

                {
                        -16030f, 45f, 3f
                },

                {
                        -17210f, 120f, 3f
                },

                {
                        -18255f, 380f, 2f
                },

                {
                        -18860f, -30f, 2f
                }
        };
        /**
         * Same 16-by-3 shape as trackPathA. The first values fall from -4350 to -18800, the second
         * values range from -660 to 495, and every third value is 1, 2 or 3.
         */
        static float[][] trackPathB =
        {
                {
                        -4350f, 110f, 2f
                },

                {
                        -5110f, -315f, 2f
                },

                {
                        -6015f, -285f, 2f
                },

                {
                        -6915f, -660f, 1f
                },

                {
                        -8205f, -470f, 1f
                },

                {
                        -9400f, -20f, 3f
                },

                {
                        -10030f, -125f, 3f
                },

                {
                        -10915f, 180f, 1f
                },

                {
                        -12255f, 0f, 1f
                },

                {
                        -13480f, 490f, 3f
                },

                {
                        -14320f, 225f, 1f
                },

                {
                        -15130f, 380f, 2f
                },

                {
                        -16275f, 0f, 3f
                },

                {
                        -17070f, 440f, 3f
                },

                {
                        -18280f, 260f, 2f
                },

                {
                        -18800f, 495f, 2f
                }
        };
        /**
         * Sixteen rows of three. The first values fall from -4310 to -18635, and the second values
         * range from -870 to 510.
         */
        static float[][] trackPathC =
        {
                {
                        -4310f, 55f, 3f
                },

                {
                        -4600f, 510f, 3f
                },

                {
                        -5635f, 430f, 1f
                },

                {
                        -6575f, 185f, 2f
                },

                {
                        -8280f, -160f, 2f
                },

                {
                        -9120f, -600f, 2f
                },

                {
                        -10260f, -550f, 2f
                },

                {
                        -10860f, -870f, 1f
                },

                {
                        -12360f, -450f, 3f
                },

                {
                        -13265f, 10f, 3f
                },

                {
                        -14155f, 440f, 3f
                },

                {
                        -14900f, 265f, 1f
                },

                {
                        -16445f, 0f, 3f
                },

                {
                        -17335f, -50f, 3f
                },

                {
                        -18110f, 450f, 3f
                },

                {
                        -18635f, 120f, 2f
                }
        };
        /**
         * Sixteen rows of three. The first values fall from -4185 to -18815, and the second values
         * range from -660 to 845. Neighbouring rows can sit close together, as -10350 and -10375
         * do here.
         */
        static float[][] trackPathD =
        {
                {
                        -4185f, 530f, 3f
                },

                {
                        -5095f, 460f, 1f
                },

                {
                        -6245f, 550f, 2f
                },

                {
                        -6795f, 130f, 2f
                },

                {
                        -8525f, 330f, 3f
                },

                {
                        -8645f, -660f, 2f
                },

                {
                        -10350f, -530f, 3f
                },

                {
                        -10375f, 520f, 2f
                },

                {
                        -12085f, 300f, 3f
                },

                {
                        -13075f, 680f, 1f
                },

                {
                        -13985f, 845f, 2f
                },

                {
                        -14850f, 430f, 2f
                },

                {
                        -16025f, -270f, 2f
                },

                {
                        -17290f, -600f, 3f
                },

                {
                        -17940f, -650f, 3f
                },

                {
                        -18815f, -40f, 3f
                }
        };
        /**
         * Sixteen rows of three. The first values fall from -4250 to -18755, and the second values
         * range from -650 to 950.
         */
        static float[][] trackPathE =
        {
                {
                        -4250f, -160f, 2f
                },

                {
                        -4875f, -620f, 2f
                },

                {
                        -5890f, -505f, 1f
                },

                {
                        -6685f, -100f, 3f
                },

                {
                        -8300f, 215f, 3f
                },

                {
                        -8995f, 770f, 3f
                },

                {
                        -9910f, 660f, 1f
                },

                {
                        -10640f, 950f, 2f
                },

                {
                        -12560f, 100f, 1f
                },

                {
                        -13170f, -650f, 2f
                },

                {
                        -14310f, 425f, 2f
                },

                {
                        -14820f, -580f, 3f
                },

                {
                        -16340f, 95f, 3f
                },

                {
                        -17470f, 495f, 1f
                },

                {
                        -18125f, 890f, 2f
                },

                {
                        -18755f, 220f, 2f
                }
        };
        /**
         * Sixteen rows of three. The first values fall from -4370 to -18630, and the second values
         * range from -600 to 650.
         */
        static float[][] trackPathF =
        {
                {
                        -4370f, 440f, 3f
                },

                {
                        -5370f, 165f, 2f
                },

                {
                        -6120f, 340f, 2f
                },

                {
                        -7010f, -495f, 2f
                },

                {
                        -7910f, 600f, 3f
                },

                {
                        -8830f, -600f, 3f
                },

                {
                        -9550f, 520f, 2f
                },

                {
                        -10660f, 90f, 1f
                },

                {
                        -12700f, 0f, 1f
                },

                {
                        -12970f, 400f, 3f
                },

                {
                        -14120f, -410f, 2f
                },

                {
                        -14620f, 650f, 3f
                },

                {
                        -16810f, -415f, 2f
                },

                {
                        -16900f, 580f, 3f
                },

                {
                        -18540f, -580f, 3f
                },

                {
                        -18630f, 550f, 2f
                }
        };
        /**
         * Sixteen rows of three. The first values fall from -4325 to -17965. The second values
         * span -1230 to 1280, the widest spread among sets A to I, and 1280 is the highest second
         * value in any set.
         */
        static float[][] trackPathG =
        {
                {
                        -4325f, -55f, 2f
                },

                {
                        -5205f, -510f, 1f
                },

                {
                        -6540f, -825f, 2f
                },

                {
                        -6560f, -95f, 3f
                },

                {
                        -8390f, -810f, 2f
                },

                {
                        -8755f, 450f, 3f
                },

                {
                        -10225f, -1230f, 3f
                },

                {
                        -10480f, 90f, 1f
                },

                {
                        -12460f, 1280f, 2f
                },

                {
                        -12600f, -690f, 2f
                },

                {
                        -14255f, 750f, 2f
                },

                {
                        -14415f, -770f, 3f
                },

                {
                        -16280f, 830f, 1f
                },

                {
                        -16360f, -230f, 2f
                },

                {
                        -17835f, -485f, 3f
                },

                {
                        -17965f, 455f, 2f
                }
        };
        /**
         * Sixteen rows of three. The first values fall from -4760 to -18770, and the second values
         * range from -1280 to 960.
         */
        static float[][] trackPathH =
        {
                {
                        -4760f, 210f, 3f
                },

                {
                        -5125f, -540f, 2f
                },

                {
                        -6450f, -1110f, 1f
                },

                {
                        -6510f, 665f, 3f
                },

                {
                        -8430f, -820f, 3f
                },

                {
                        -8460f, 30f, 3f
                },

                {
                        -10375f, -20f, 3f
                },

                {
                        -10470f, -1280f, 1f
                },

                {
                        -12110f, 800f, 3f
                },

                {
                        -12770f, -190f, 2f
                },

                {
                        -14510f, 730f, 1f
                },

                {
                        -14530f, -445f, 3f
                },

                {
                        -16040f, 960f, 2f
                },

                {
                        -16050f, 150f, 3f
                },

                {
                        -17400f, 540f, 1f
                },

                {
                        -18770f, 200f, 2f
                }
        };
        /**
         * Sixteen rows of three, and the last set whose rows carry a third value. The first values
         * fall from -4350 to -18200, and the second values range from -1300 to 670.
         */
        static float[][] trackPathI =
        {
                {
                        -4350f, 265f, 1f
                },

                {
                        -5445f, -110f, 2f
                },

                {
                        -6180f, 570f, 3f
                },

                {
                        -6990f, 40f, 3f
                },

                {
                        -8600f, 670f, 3f
                },

                {
                        -9150f, -240f, 1f
                },

                {
                        -10550f, 455f, 1f
                },

                {
                        -10600f, -650f, 2f
                },

                {
                        -12380f, -610f, 2f
                },

                {
                        -12700f, 630f, 1f
                },

                {
                        -13850f, -1300f, 2f
                },

                {
                        -14230f, -1090f, 3f
                },

                {
                        -15930f, 410f, 2f
                },

                {
                        -16055f, -60f, 3f
                },

                {
                        -17380f, -180f, 1f
                },

                {
                        -18200f, 190f, 1f
                }
        };
        /**
         * From here through trackPathR, each set has 16 rows of only two floats, so reading index
         * 2 of any row throws ArrayIndexOutOfBoundsException. Here the first value falls from
         * -4200 to -18080, and the second ranges from -750 to 670.
         */
        static float[][] trackPathJ =
        {
                {
                        -4200f, 50f
                },

                {
                        -5260f, -260f
                },

                {
                        -6250f, 115f
                },

                {
                        -7210f, -30f
                },

                {
                        -8020f, 480f
                },

                {
                        -9235f, 425f
                },

                {
                        -10100f, 670f
                },

                {
                        -11100f, -30f
                },

                {
                        -11890f, 150f
                },

                {
                        -12995f, -325f
                },

                {
                        -13880f, -750f
                },

                {
                        -14890f, -170f
                },

                {
                        -15830f, -315f
                },

                {
                        -16452f, -165f
                },

                {
                        -16920f, 345f
                },

                {
                        -18080f, 200f
                }
        };
        /**
         * Sixteen two-value rows. The first values fall from -4260 to -18990, and the second
         * values range from -700 to 600.
         */
        static float[][] trackPathK =
        {
                {
                        -4260f, -165f
                },

                {
                        -5310f, 80f
                },

                {
                        -6060f, -530f
                },

                {
                        -7195f, -375f
                },

                {
                        -8230f, -700f
                },

                {
                        -9280f, -420f
                },

                {
                        -10225f, 275f
                },

                {
                        -11080f, -10f
                },

                {
                        -12265f, 250f
                },

                {
                        -13695f, 20f
                },

                {
                        -14300f, 440f
                },

                {
                        -15357f, -15f
                },

                {
                        -16265f, 220f
                },

                {
                        -17460f, 313f
                },

                {
                        -18060f, 600f
                },

                {
                        -18990f, 300f
                }
        };
        /**
         * Sixteen two-value rows. Its first row, at -5785, has the most negative starting value of
         * any set, and its last, at -19175, is the most negative first value anywhere. The second
         * values range from -895 to 700.
         */
        static float[][] trackPathL =
        {
                {
                        -5785f, 700f
                },

                {
                        -6160f, 90f
                },
                {
                        -6850f, 450f
                },

                {
                        -7400f, -135f
                },

                {
                        -8075f, -380f
                },

                {
                        -9370f, -300f
                },

                {
                        -10130f, -895f
                },

                {
                        -11230f, -620f
                },

                {
                        -12215f, -670f
                },

                {
                        -13340f, -195f
                },

                {
                        -14225f, 100f
                },

                {
                        -15200f, 525f
                },

                {
                        -15960f, 95f
                },

                {
                        -16730f, 325f
                },

                {
                        -17365f, 260f
                },

                {
                        -19175f, 440f
                }
        };
        /**
         * Sixteen two-value rows. The first values fall from -4570 to -18356, and the second
         * values range from -900 to 965.
         */
        static float[][] trackPathM =
        {
                {
                        -4570f, 220f
                },

                {
                        -5030f, 930f
                },

                {
                        -5380f, 260f
                },

                {
                        -7155f, 290f
                },

                {
                        -8030f, -235f
                },

                {
                        -9400f, 760f
                },

                {
                        -10235f, -810f
                },

                {
                        -11190f, 100f
                },

                {
                        -12080f, 630f
                },

                {
                        -13090f, 965f
                },

                {
                        -13800f, 515f
                },

                {
                        -15000f, 230f
                },

                {
                        -16390f, -575f
                },

                {
                        -17160f, -900f
                },

                {
                        -17610f, -230f
                },

                {
                        -18356f, -330f
                }
        };
        /**
         * Sixteen two-value rows. The first values fall from -4065 to -19000, and the second
         * values range from -800 to 880.
         */
        static float[][] trackPathN =
        {
                {
                        -4065f, -355f
                },

                {
                        -5150f, -285f
                },

                {
                        -5810f, -800f
                },

                {
                        -6800f, -380f
                },

                {
                        -8040f, 375f
                },

                {
                        -9200f, 520f
                },

                {
                        -9910f, 880f
                },

                {
                        -10900f, 590f
                },

                {
                        -11970f, 480f
                },

                {
                        -13485f, 260f
                },

                {
                        -14010f, -600f
                },

                {
                        -15275f, 90f
                },

                {
                        -16120f, -135f
                },

                {
                        -17300f, 360f
                },

                {
                        -18035f, 320f
                },

                {
                        -19000f, 470f
                }
        };
        /**
         * Sixteen two-value rows. The first values fall from -4435 to -18415, and the second
         * values range from -810 to 960.
         */
        static float[][] trackPathO =
        {
                {
                        -4435f, 155f
                },

                {
                        -5275f, 650f
                },

                {
                        -6290f, -65f
                },

                {
                        -7115f, 190f
                },

                {
                        -8330f, 960f
                },

                {
                        -9320f, -735f
                },

                {
                        -9850f, -150f
                },

                {
                        -10675f, 350f
                },

                {
                        -11735f, 35f
                },

                {
                        -13615f, 60f
                },

                {
                        -14190f, 790f
                },

                {
                        -15165f, -670f
                },

                {
                        -15815f, -655f
                },

                {
                        -16711f, -155f
                },

                {
                        -17760f, -810f
                },

                {
                        -18415f, 915f
                }
        };
        /**
         * Sixteen two-value rows. The first values fall from -5415 to -17860, and the second
         * values range from -1000 to 1010, nearly symmetric about 0.
         */
        static float[][] trackPathP =
        {
                {
                        -5415f, -260f
                },

                {
                        -6130f, -955f
                },

                {
                        -6725f, 250f
                },

                {
                        -7350f, -600f
                },

                {
                        -9295f, -925f
                },

                {
                        -9850f, 430f
                },

                {
                        -10660f, 920f
                },

                {
                        -11265f, -925f
                },

                {
                        -12330f, 990f
                },

                {
                        -12890f, -1000f
                },

                {
                        -13715f, -360f
                },

                {
                        -15290f, 460f
                },

                {
                        -16415f, 1010f
                },

                {
                        -16790f, -600f
                },

                {
                        -17220f, 570f
                },

                {
                        -17860f, -715f
                }
        };
        /**
         * Sixteen two-value rows. The first values fall from -5265 to -18450, and the second
         * values range from -1385 to 1175; -1385 is the lowest second value in any set.
         */
        static float[][] trackPathQ =
        {
                {
                        -5265f, -930f
                },

                {
                        -6160f, -155f
                },

                {
                        -6920f, -780f
                },

                {
                        -7425f, 840f
                },

                {
                        -9545f, 160f
                },

                {
                        -10395f, -1045f
                },

                {
                        -10870f, 390f
                },

                {
                        -11420f, -1385f
                },

                {
                        -12430f, -865f
                },

                {
                        -13060f, 980f
                },

                {
                        -13770f, -250f
                },

                {
                        -15400f, 750f
                },

                {
                        -16315f, 1175f
                },

                {
                        -17020f, 240f
                },

                {
                        -17935f, 185f
                },

                {
                        -18450f, 560f
                }
        };
        /**
         * Sixteen two-value rows and the last of the 16-row sets. The first values fall from -4895
         * to -18395, and the second values range from -940 to 1080.
         */
        static float[][] trackPathR =
        {
                {
                        -4895f, -210f
                },

                {
                        -5325f, 560f
                },

                {
                        -6375f, -245f
                },

                {
                        -7210f, 600f
                },

                {
                        -9535f, 830f
                },

                {
                        -10235f, -280f
                },

                {
                        -10875f, 680f
                },

                {
                        -11400f, -855f
                },

                {
                        -12800f, 1080f
                },

                {
                        -13285f, -660f
                },

                {
                        -14460f, -25f
                },

                {
                        -15095f, -940f
                },

                {
                        -15850f, 125f
                },

                {
                        -16350f, -430f
                },

                {
                        -17125f, 180f
                },

                {
                        -18395f, -200f
                }
        };
        /**
         * From here through trackPathAA, each set holds just four two-value rows. Here the first
         * value falls from -5080 to -18700, and the last row's second value is 0. trackPathU,
         * trackPathV and trackPathAA also end at -18700 with 0.
         */
        static float[][] trackPathS =
        {
                {
                        -5080f, -130f
                },

                {
                        -8790f, 560f
                },

                {
                        -12800f, -450f
                },

                {
                        -18700f, 0f
                }
        };
        /**
         * Four rows. The first values fall from -4090 to -17010, and the second values never drop
         * below 0, ranging from 0 to 300.
         */
        static float[][] trackPathT =
        {
                {
                        -4090f, 0f
                },

                {
                        -9750f, 30f
                },

                {
                        -12160f, 50f
                },

                {
                        -17010f, 300f
                }
        };
        /**
         * Four rows. The first values fall from -5465 to -18700, and the second values range from
         * -470 to 500.
         */
        static float[][] trackPathU =
        {
                {
                        -5465f, 500f
                },

                {
                        -9085f, -470f
                },

                {
                        -14070f, 345f
                },

                {
                        -18700f, 0f
                }
        };
        /**
         * Four rows. The first values fall from -4790 to -18700. The first three second values are
         * all positive, and the set ends at 0.
         */
        static float[][] trackPathV =
        {
                {
                        -4790f, 485f
                },

                {
                        -9120f, 400f
                },

                {
                        -12830f, 740f
                },

                {
                        -18700f, 0f
                }
        };
        /**
         * Four rows. The first values fall from -4800 to -17235, and the second values range from
         * -370 to 700.
         */
        static float[][] trackPathW =
        {
                {
                        -4800f, -370f
                },

                {
                        -8940f, 700f
                },

                {
                        -13045f, 270f
                },

                {
                        -17235f, 500f
                }
        };
        /**
         * Four rows. The first values fall from -4275 to -17070, and every second value is
         * positive, from 400 to 660.
         */
        static float[][] trackPathX =
        {
                {
                        -4275f, 420f
                },

                {
                        -7845f, 660f
                },

                {
                        -12220f, 400f
                },

                {
                        -17070f, 580f
                }
        };
        /**
         * Four rows. The first values fall from -4880 to -18910, and every second value is
         * negative, from -995 to -20.
         */
        static float[][] trackPathY =
        {
                {
                        -4880f, -460f
                },

                {
                        -9070f, -995f
                },

                {
                        -13235f, -535f
                },

                {
                        -18910f, -20f
                }
        };
        /**
         * Four rows. The first values fall from -4690 to -19100, the last row's second value is 0,
         * and the second values range from -900 to 115.
         */
        static float[][] trackPathZ =
        {
                {
                        -4690f, 115f
                },

                {
                        -8020f, -900f
                },

                {
                        -11790f, -85f
                },

                {
                        -19100f, 0f
                }
        };
        /**
         * Four rows. -3965 is the only first value in any set above -4000. The set ends at -18700
         * with 0, and the second values range from -1190 to 460.
         */
        static float[][] trackPathAA =
        {
                {
                        -3965f, 50f
                },

                {
                        -9820f, 460f
                },

                {
                        -12100f, -1190f
                },

                {
                        -18700f, 0f
                }
        };
        /**
         * Holds 49 strings, one entry per line in list order. Being public static final fixes only
         * the reference, so any class can still overwrite an element.
         */
        public static final String[] creditLines =
        {
                "Jet Boat 3D",
                "",
                "Info and Support:",
                "Version 1.0.0",
                "",
                "(c)2013 Bluefin Studio",
                "WWW.BLUEFINSTUDIO.EXAMPLE",
                "support@bluefinstudio.example",
                "",
                "Developed and published by",
                "Bluefin Studio, Inc.",
                "",
                "Director",
                "Jordan Hale",
                "",
                "Executive Producer",
                "Casey Reed",
                "",
                "Designer",
                "Morgan Lee",
                "",
                "Lead Programmer",
                "Taylor Brooks",
                "",
                "Programmer",
                "Riley Quinn",
                "",
                "Art Manager",
                "Sam Carter",
                "",
                "Art",
                "Drew Ellis",
                "",
                "QA",
                "Avery Stone",
                "Parker Lane",
                "Quinn Harper",
                "",
                "This software is provided",
                "without warranty of",
                " any kind.",
                "Bluefin Studio Inc. will",
                "not be liable for any",
                "consequential or incidental",
                "damages related to your",
                "use of this software.",
                "All use of this software",
                "is subject to the terms and",
                "conditions at bluefinstudio.example"
        };
        
        /**
         * Nine rows of different lengths, from 5 entries (the SHIELD row) to 7 (TELEPORT), so each
         * row's own length has to bound any loop over it. The first two rows are general text.
         * Rows 2 to 8 each open with a power-up title, in the order BOOSTER, MAGNET, TELEPORT,
         * SHIELD, TIMER-PLUS, REPAIR, COIN-BOX.
         */
        public static final String[][] helpTexts =
        {
                {
                        "", "Take an adventurous Jet Boat", " ride through the dangerous ",
                        "places. Have an experience of deep", "valley, deadly caves, exciting power",
                        "ups and enjoy a thrill of life."
                },
                {
                        "", "Left turn:  Press 4/left D-pad",
                        "Right turn: Press 6/right D-pad",
                        "Booster: Collect the coins to fill",
                        "the yellow bar.", "Activate Booster: Press 5/OK key."
                },
                
                {
                        "BOOSTER", "", "", "", "Give an instant boost", "till a certain distance."
                },
                
                {
                        "MAGNET", "", "", "", "Attract and collects", "coins automatically."
                },
                {
                        "TELEPORT", "", "", "", "Magical teleport allows", "you to get invisible and", "keep you ahead of time."
                },
                {
                        "SHIELD", "", "", "", "Makes you Invincible."
                },
                {
                        "TIMER-PLUS", "", "", "", "+10 seconds to", "your current time."
                },
                {
                        "REPAIR", "", "", "", "Instant recovery of", "your boat health."
                },
                {
                        "COIN-BOX", "", "", "", "Rewards you", "+10 coins."
                }
        };
        /**
         * Eleven rows: four general text rows of 8, 7, 6 and 6 entries, then the same seven
         * power-up titles in the same order as helpTexts. Power-up i, from 0 for BOOSTER through 6
         * for COIN-BOX, is therefore helpTexts[2 + i] but detailedHelpTexts[4 + i].
         */
        public static final String[][] detailedHelpTexts =
        {
                {
                        "", "Take an adventurous", "Jet Boat ride through", "the dangerous places.",
                        "Have an experience of deep", "valley, deadly caves,", "exciting power ups and", " enjoy a thrill of life."
                },
                {
                        "Use the virtual pad or 4", "and 6 to control the boat.", "Avoid the obstacles in the way,",
                        "it will damage and slow down", "the boat. Keep an eye on the countdown.", "Cover each checkpoints before ",
                        "the countdown drops to zero."
                },
                {
                        "Make use of the powerups", "fits your situation to survive ", "in the track. Filling the coin bar",
                        "provides a boost which can be ", "triggered any time player wants by ", "Pressing 5 or the booster button."
                },
                {
                        "Health gets auto regenarated if", "driven safely without hitting", "any obstacles. Game will get over",
                        "if the boat's health is empty ", "or failed to reach ", "the checkpoints in time."
                },
                
                {
                        "BOOSTER", "", "", "", "Boosts the boat ahead", "till a certain distance."
                },
                {
                        "MAGNET", "", "", "", "Attracts all the coins in the", "range towards the boat."
                },
                {
                        "TELEPORT", "", "", "", "Teleports the boat to the some", "another part of the track."
                },
                
                {
                        "SHIELD", "", "", "", "Makes the boat invincible for a", "certian amount of time."
                },
                {
                        "TIMER-PLUS", "", "", "", "adds up 20 seconds", "to the countdown timer."
                },
                {
                        "REPAIR", "", "", "", "Replenishes four blocks of", "health to the health bar."
                },
                {
                        "COIN-BOX", "", "", "", "Treasure-Box adds up", "10 coins to the coin bar."
                }
        };
        /**
         * Four rows of 5, 2, 4 and 2 labels. The label SOUND appears twice, at [0][2] and [2][2],
         * so a label alone does not identify a row.
         */
        public static final String[][] menuItems =
        {
                { "PLAY", "MORE", "SOUND", "HIGH SCORE", "INFO"},
                {"LOCAL", "GLOBAL"},
                {"RESUME", "RESTART", "SOUND", "MAIN MENU"},
                {"HELP", "ABOUT"}
        };
        
        /**
         * A flat array of three labels, kept apart from menuItems, so it is indexed 0 to 2 on its
         * own.
         */
        public static final String[] scoreMenuItems =
        {
                "HIGH-SCORE",
                "SUBMIT",
                "MAIN MENU"
        };
        /**
         * Seven model paths, one per power-up, ordered booster, magnet, shield, repair, coin bag,
         * timer, teleporter. Only the first two positions match the title order in helpTexts.
         * Index i here and helpTexts[2 + i] name the same power-up only for i = 0 and 1.
         */
        public static final String[] powerUpModelPaths =
        {
                "/powerup_booster_v01.m3g",
                "/powerup_magnet_v01.m3g",
                "/powerup_sheild_v01.m3g",
                "/powerup_repair_v01.m3g",
                "/powerup_coinbag_v01.m3g",
                "/powerup_plustentimer_v01.m3g",
                "/powerup_teleporter_test_v01.m3g"
        };
        /**
         * Seven rows of exactly two strings. [i][0] is a resource path with a leading slash, the
         * form Class.getResourceAsStream resolves from the classpath root, and [i][1] is its MIME
         * type. Three rows use audio/mid and four use audio/wav.
         */
        public static final String[][] soundResources =
        {
                {
                        "/Title_Music.mid", "audio/mid"
                },
                
                {
                        "/SFX_CoinCollection.mid", "audio/mid"
                },
                
                {
                        "/SFX_Obstacle.wav", "audio/wav"
                },
                
                {
                        "/SFX_PowerUp.wav", "audio/wav"
                },
                
                {
                        "/SFX_Checkpoint.wav", "audio/wav"
                },
                
                {
                        "/SFX_Timer.mid", "audio/mid"
                },
                
                {
                        "/SFX_HighScore.wav", "audio/wav"
                }
        };
}
