import org.junit.Test;
import org.microemu.MIDletBridge;

/** The ad service's exitMIDlet call ends the MIDlet (its own JVM, as the MIDlet does not come back). */
public class ExitTest
{
    @Test
    public void adServiceExitEndsTheMidlet()
    {
        Emulator.start();
        Emulator.waitFor(() -> !GameCanvas.adShown);
        Emulator.midlet.exitMIDlet();
        Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Emulator.midlet);
    }
}
