import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Mesh;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts JetBoat3D once in headless MicroEmulator (RMS in memory, the JAD's settings) and lets
 * tests drive its GameCanvas.
 */
final class Emulator
{
    static JetBoat3D midlet;
    static GameCanvas canvas;

    static synchronized GameCanvas start()
    {
        if (canvas == null)
        {
            Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "320", "240",
                    "JetBoat3D", "--propertiesjad", "JetBoat3D.jad" });
            midlet = (JetBoat3D) MIDletBridge.getCurrentMIDlet();
            waitFor(() -> JetBoat3D.vservDisplayable instanceof GameCanvas);
            canvas = (GameCanvas) JetBoat3D.vservDisplayable;
        }
        return canvas;
    }

    /**
     * Shows another screen, so that the game's own thread stops ticking and the test ticks alone.
     */
    static GameCanvas hold()
    {
        start();
        waitFor(() -> !GameCanvas.adShown);
        Display.getDisplay(midlet).setCurrent(new Form("test"));
        waitFor(() -> !canvas.isShown());
        synchronized (canvas)
        {
            return canvas;
        }
    }

    /** Starts a run from the test, with walls far on both sides when walls is set. */
    static GameCanvas run(boolean walls)
    {
        GameCanvas c = hold();
        // a checkpoint's UpdateThread left by an earlier test would move trackSlot after the reset
        waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof UpdateThread));
        c.startRun();
        MemoryMonitor assets = TrackScene.assets;
        if (wallGroup == null)
        {
            wallGroup = new Group();
            for (int side = -1; side <= 1; side += 2)
            {
                Mesh wall = MemoryMonitor.box(5, 100, 30000, null);
                wall.translate(side * 300, 0, -29000);
                wallGroup.addChild(wall);
            }
        }
        assets.worldGroup.removeChild(wallGroup);
        if (walls)
        {
            assets.worldGroup.addChild(wallGroup);
        }
        return c;
    }

    private static Group wallGroup;

    static float[] boat()
    {
        float[] pos = new float[3];
        TrackScene.assets.boat.getTranslation(pos);
        return pos;
    }

    /** Adds a box around the boat's path just ahead to parent, and parent to the track. */
    static Group ahead(Group parent)
    {
        float[] pos = boat();
        Mesh m = MemoryMonitor.box(40, 40, 300, null);
        m.translate(pos[0], 0, pos[2] - 200);
        parent.addChild(m);
        if (parent.getParent() == null)
        {
            TrackScene.assets.worldGroup.addChild(parent);
        }
        return parent;
    }

    static void ticks(GameCanvas c, int n)
    {
        for (int i = 0; i < n; i++)
        {
            c.tick();
        }
    }

    static void waitFor(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out");
            }
            try
            {
                Thread.sleep(5);
            } catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
    }
}
