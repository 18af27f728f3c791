import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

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
