/*
 * Checks timed rules by ticking a held canvas from the test, so every duration is an exact count
 * of SECOND ticks per second. Each run has walls on both sides, so the boat is not pushed sideways
 * while a rule plays out.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.m3g.Group;

import org.junit.Test;

public class RulesTest
{
    static final int SECOND = GameConfig.ticksPerSecond;

    static MemoryMonitor assets()
    {
        return TrackScene.assets;
    }

    /**
     * Makes template k the road group, adds a box on the boat's path to it for one tick, then
     * removes that last child so the template is reused unchanged; as the tests show, 0 is the
     * booster, 1 magnet, 2 shield and 6 teleporter.
     */
    static void hitSection(GameCanvas c, int k)
    {
        Group section = assets().sectionTemplates[k];
        c.scene.roadGroup = section;
        Emulator.ahead(section);
        c.tick();
        section.removeChild(section.getChild(section.getChildCount() - 1));
    }

    @Test
    public void healthComesBackAfterTwelveQuietSeconds()
    {
        GameCanvas c = Emulator.run(true);
        c.scene.setHealth(5);
        // After 12*SECOND-1 quiet ticks health is still 5; two more ticks bring it to 6.
        Emulator.ticks(c, 12 * SECOND - 1);
        assertEquals(5, c.scene.getHealth());
        Emulator.ticks(c, 2);
        assertEquals(6, c.scene.getHealth());
    }

    @Test
    public void countdownEndsRunAndCheckpointRefillsIt()
    {
        GameCanvas c = Emulator.run(true);
        c.scene.timeLeft = 50;
        // 19500 ahead reaches the first checkpoint; trackSlot changes on another thread, hence the
        // wait before the next tick.
        GameCanvas.advance(Emulator.boat()[2] + 19500);
        c.tick();
        Emulator.waitFor(() -> c.scene.trackSlot == 1);
        c.tick();
        assertEquals(GameCanvas.COUNTDOWN, c.scene.timeLeft);
        assertEquals(1, c.scene.speedLevel);
        c.scene.timeLeft = 1;
        Emulator.ticks(c, SECOND);
        assertEquals(GameCanvas.GAME_OVER, GameConfig.screen);
        assertFalse(GameCanvas.gameRunning);
    }

    @Test
    public void magnetAndShieldEndAfterTheirDurations()
    {
        GameCanvas c = Emulator.run(true);
        hitSection(c, 1);
        hitSection(c, 2);
        // Both start on the same tick, so two ticks short of the shield's time both are on, and
        // two ticks later only the magnet is.
        Emulator.ticks(c, GameConfig.shieldSeconds * SECOND - 2);
        assertTrue(c.scene.shieldOn && c.scene.magnetOn);
        Emulator.ticks(c, 2);
        assertFalse(c.scene.shieldOn || assets().shieldNode.isRenderingEnabled());
        Emulator.ticks(c, (GameConfig.magnetSeconds - GameConfig.shieldSeconds) * SECOND);
        assertFalse(c.scene.magnetOn);
    }

    @Test
    public void boosterSectionCarriesBoatThenShowsIt()
    {
        GameCanvas c = Emulator.run(true);
        hitSection(c, 0);
        float z = Emulator.boat()[2];
        c.tick();
        assertEquals(z - GameConfig.boostDistance, Emulator.boat()[2], 0.01f);
        Emulator.ticks(c, GameConfig.boostSectionTicks);
        assertFalse(GameCanvas.bonusTaken || assets().boosterFlame.isRenderingEnabled());
        assertTrue(assets().boat.isRenderingEnabled());
    }

    @Test
    public void teleporterCarriesBoatThroughWrapToExit()
    {
        GameCanvas c = Emulator.run(true);
        GameCanvas.advance(Emulator.boat()[2] + 48000);
        hitSection(c, 6);
        boolean wrapped = false;
        // Ticks while the bonus lasts, at most 2000 times, noting whether stage ever reached 3 on
        // the way.
        for (int i = 0; i < 2000 && GameCanvas.bonusTaken; i++)
        {
            c.tick();
            wrapped |= GameCanvas.stage == 3;
        }
        assertTrue(wrapped);
        assertFalse(GameCanvas.bonusTaken || c.scene.teleporting);
        assertEquals(0, GameCanvas.stage);
        assertTrue(assets().boat.isRenderingEnabled());
        assertTrue(Emulator.boat()[2] <= -19500);
    }

    @Test
    public void coinBarBoosterEmptiesTheBar()
    {
        GameCanvas c = Emulator.run(true);
        // A full bar lets FIRE start the booster, which after boosterTicks empties the bar and
        // clears the full flag.
        c.scene.collected = GameConfig.coinBarSize;
        c.scene.coinBarFull = true;
        ScreensTest.press(c, ScreensTest.FIRE);
        assertTrue(GameCanvas.boosterOn);
        Emulator.ticks(c, GameConfig.boosterTicks);
        assertFalse(GameCanvas.boosterOn || c.scene.coinBarFull);
        assertEquals(0, c.scene.collected);
    }

    @Test
    public void smokeAndSpeedCapClearAfterKindTwoHit()
    {
        GameCanvas c = Emulator.run(true);
        Group rock = Emulator.ahead(new Group());
        c.scene.obstacleNodes.addElement(rock);
        // Registers the group as an obstacle of kind 2; it is taken out of the world after the hit
        // tick so it cannot be met again during the next 40 ticks.
        c.scene.slotInfos.addElement(new ObstacleInfo(2));
        c.tick();
        assets().worldGroup.removeChild(rock);
        assertTrue(c.scene.speedCapped && assets().smoke.isRenderingEnabled());
        Emulator.ticks(c, 40);
        assertFalse(c.scene.speedCapped || assets().smoke.isRenderingEnabled());
    }
}
