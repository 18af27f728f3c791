import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startAdResumesToSplashThenMenu()
    {
        GameCanvas canvas = Emulator.start();
        Emulator.waitFor(() -> !GameCanvas.adShown);
        Emulator.waitFor(() -> Display.getDisplay(Emulator.midlet).getCurrent() == canvas);
        assertEquals(0, GameCanvas.nextScreen);
        assertTrue(GameConfig.startLane == GameCanvas.SPLASH || GameConfig.startLane == GameCanvas.MAIN_MENU);
        GameCanvas.setDeadline(0);
        Emulator.waitFor(() -> GameConfig.startLane == GameCanvas.MAIN_MENU);
    }
}
