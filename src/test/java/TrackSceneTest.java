/*
 * Checks boat motion, collisions and track handling in runs ticked from the test. Items are placed
 * just ahead of the boat with Emulator.ahead and added to the scene's vector for their kind, so
 * one tick meets them; obstacles need a matching ObstacleInfo in slotInfos, and the private
 * specialNodes and powerUpFlag are reached by reflection. Checkpoints change trackSlot on another
 * thread, so tests wait for it before checking.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.m3g.Group;

import org.junit.Test;

public class TrackSceneTest
{
    private static MemoryMonitor assets()
    {
        return TrackScene.assets;
    }

    @Test
    public void runMovesBoatForwardFasterAndFaster()
    {
        GameCanvas c = Emulator.run(true);
        float z0 = Emulator.boat()[2];
        Emulator.ticks(c, 10);
        float z1 = Emulator.boat()[2];
        Emulator.ticks(c, 10);
        float z2 = Emulator.boat()[2];
        // The boat moves toward negative z, so z falls; a second ten-tick stretch longer than the
        // first shows it speeding up.
        assertTrue(z1 < z0);
        assertTrue(z2 - z1 < z1 - z0);
        assertTrue(c.scene.distanceScore > 0);
        assertEquals(8, c.scene.getHealth());
    }

    @Test
    public void steeringMovesLaneAndTiltsThenReleaseLevels()
    {
        GameCanvas c = Emulator.run(true);
        c.keyPressed(Canvas.KEY_NUM4);
        Emulator.ticks(c, 5);
        // Holding KEY_NUM4 five ticks leaves the lane at centerBound with the boat turned 10
        // degrees, as getOrientation gives the angle first; released, it settles on leftBound and
        // levels.
        assertEquals(GameConfig.centerBound, c.scene.lanePos);
        float[] turn = new float[4];
        assets().boat.getOrientation(turn);
        assertEquals(10.0f, turn[0], 0.01f);
        c.keyReleased(Canvas.KEY_NUM4);
        Emulator.ticks(c, 5);
        assertEquals(GameConfig.leftBound, c.scene.lanePos);
        assets().boat.getOrientation(turn);
        assertEquals(0.0f, turn[0], 0.01f);
        c.keyPressed(Canvas.KEY_NUM6);
        Emulator.ticks(c, 1);
        assertEquals(GameConfig.rightBound + GameConfig.steerStep, c.scene.lanePos);
        c.keyReleased(Canvas.KEY_NUM6);
    }

    @Test
    public void checkpointSwapsTrackPieceAndMovesLaneQueue() throws Exception
    {
        GameCanvas c = Emulator.run(true);
        Group first = assets().trackNodes[0];
        // Kept to check that the second child scene moves to the front after the checkpoint.
        Object head = c.scene.childScenes.elementAt(1);
        GameCanvas.advance(Emulator.boat()[2] + 19500);
        Emulator.ticks(c, 1);
        Emulator.waitFor(() -> c.scene.trackSlot == 1);
        assertEquals(GameConfig.levelThemes[0], GameConfig.levelTheme);
        // A new group replaces track node 0 under worldGroup while childScenes stays at two
        // entries.
        assertNotSame(first, assets().trackNodes[0]);
        assertTrue(assets().trackNodes[0].getParent() == assets().worldGroup);
        assertEquals(2, c.scene.childScenes.size());
        assertTrue(head == c.scene.childScenes.elementAt(0));
        int type = ((TrackScene) c.scene.childScenes.elementAt(1)).getLaneType();
        // type / 10 * 10 equal to 10 means a lane type from 10 to 19.
        assertEquals(10, type / 10 * 10);
        assertEquals(1, c.scene.levelIndex);
    }

    @Test
    public void coinAheadIsCollected()
    {
        GameCanvas c = Emulator.run(true);
        Group coin = (Group) assets().coinTemplate.duplicate();
        // A copy of the coin template on the boat's path: one tick collects it and scores.
        c.scene.coinNodes.addElement(Emulator.ahead(coin));
        Emulator.ticks(c, 1);
        assertEquals(1, c.scene.collected);
        assertTrue(c.scene.score > 0);
        // Either a sound is queued or the sparkle flag is set.
        assertTrue(GameCanvas.pendingSound || c.scene.oddSparkleOn);
        c = Emulator.run(true);
        // With the magnet from section 1, a coin 20 units ahead at x 0 is collected within ten
        // ticks and detached from the world.
        RulesTest.hitSection(c, 1);
        Group pulled = (Group) assets().coinTemplate.duplicate();
        pulled.translate(0, 0, Emulator.boat()[2] - 20);
        assets().worldGroup.addChild(pulled);
        c.scene.coinNodes.addElement(pulled);
        Emulator.ticks(c, 10);
        assertEquals(1, c.scene.collected);
        assertNull(pulled.getParent());
    }

    @Test
    public void obstacleCostsOneHitByKindAndBlinksASecond()
    {
        // From 8 health kind 1 leaves 5 and kind 2 leaves 6, and only kind 2 caps speed; a second
        // later flipping is still set and health unchanged, so the same obstacle does not hit
        // again.
        for (int kind = 1; kind <= 2; kind++)
        {
            GameCanvas c = Emulator.run(true);
            c.scene.obstacleNodes.addElement(Emulator.ahead(new Group()));
            c.scene.slotInfos.addElement(new ObstacleInfo(kind));
            Emulator.ticks(c, 1);
            assertEquals(kind == 1 ? 5 : 6, c.scene.getHealth());
            assertEquals(kind == 2, c.scene.speedCapped);
            Emulator.ticks(c, GameConfig.ticksPerSecond);
            assertTrue(c.scene.flipping);
            assertEquals(kind == 1 ? 5 : 6, c.scene.getHealth());
        }
    }

    @Test
    public void sideWithoutWallPushesBoat()
    {
        // With no walls one tick moves the boat sideways by minYaw and marks it hit.
        GameCanvas c = Emulator.run(false);
        float x0 = Emulator.boat()[0];
        Emulator.ticks(c, 1);
        assertEquals(x0 + GameConfig.minYaw, Emulator.boat()[0], 0.01f);
        assertTrue(c.scene.wasHit);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pickupStartsJumpThatEndsLevel() throws Exception
    {
        GameCanvas c = Emulator.run(true);
        Emulator.ticks(c, 20);
        Group ramp = Emulator.ahead(new Group());
        // specialNodes is private, so the ramp is added by reflection; meeting it lifts the boat,
        // and forty ticks after removal it is back at its old height and level.
        Field f = TrackScene.class.getDeclaredField("specialNodes");
        f.setAccessible(true);
        ((Vector<Group>) f.get(c.scene)).addElement(ramp);
        float y0 = Emulator.boat()[1];
        Emulator.ticks(c, 1);
        assertTrue(Emulator.boat()[1] > y0);
        assets().worldGroup.removeChild(ramp);
        Emulator.ticks(c, 40);
        assertEquals(y0, Emulator.boat()[1], 0.01f);
        float[] turn = new float[4];
        assets().boat.getOrientation(turn);
        assertEquals(0.0f, turn[0], 0.01f);
    }

    @Test
    public void eachSectionSetsItsState() throws Exception
    {
        // Each of the seven templates starts from health 3 and 80 time left, with powerUpFlag
        // forced so the single update takes the section; every one sets glowOn.
        for (int k = 0; k < 7; k++)
        {
            GameCanvas c = Emulator.run(true);
            c.scene.setHealth(3);
            c.scene.timeLeft = 80;
            Group section = assets().sectionTemplates[k];
            c.scene.roadGroup = section;
            Field flag = TrackScene.class.getDeclaredField("powerUpFlag");
            flag.setAccessible(true);
            flag.setBoolean(c.scene, true);
            Emulator.ahead(section);
            c.scene.update();
            section.removeChild(section.getChild(section.getChildCount() - 1));
            assertTrue(c.scene.glowOn);
            switch (k)
            {
            case 0:
                assertTrue(GameCanvas.bonusTaken && !c.scene.teleporting);
                assertFalse(assets().boat.isRenderingEnabled());
                assertTrue(assets().boosterFlame.isRenderingEnabled());
                break;
            case 1:
                assertTrue(c.scene.magnetOn);
                break;
            case 2:
                assertTrue(c.scene.shieldOn && assets().shieldNode.isRenderingEnabled());
                break;
            case 3:
                // Section 3 refills health to the full 8.
                assertEquals(8, c.scene.getHealth());
                break;
            case 4:
                assertEquals(GameConfig.coinBoxCoins, c.scene.collected);
                break;
            case 5:
                // Section 5 adds scoreBoost to timeLeft, so 80 becomes 80 + scoreBoost.
                assertEquals(80 + GameConfig.scoreBoost, c.scene.timeLeft);
                break;
            default:
                // Section 6 teleports, and boostDistance then reads 60.
                assertTrue(GameCanvas.bonusTaken && c.scene.teleporting);
                assertEquals(60, GameConfig.boostDistance);
            }
        }
    }

    @Test
    public void wrapAtLapEndRecentresBoatAndRefillsObstacleRowsForSpeed() throws Exception
    {
        GameCanvas c = Emulator.run(true);
        c.scene.speedLevel = 1;
        // The argument is built from wrapZ plus 5 so one tick crosses the lap end at speed level
        // 1; the boat then comes back above -1000 and distanceScore reaches at least 52000.
        GameCanvas.advance(Emulator.boat()[2] - GameConfig.wrapZ + 5);
        Emulator.ticks(c, 1);
        assertTrue(Emulator.boat()[2] > -1000);
        assertTrue(c.scene.distanceScore >= 52000);
        Field f = TrackScene.class.getDeclaredField("laneZ");
        f.setAccessible(true);
        float[] rows = (float[]) f.get(c.scene);
        // The eight refilled obstacle rows must lie strictly farther ahead one after another.
        for (int i = 1; i < 8; i++)
        {
            assertTrue(rows[i] < rows[i - 1]);
        }
    }
}
