import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startAdResumesToSplashThenMenu()
    {
        GameCanvas canvas = Emulator.start();
        Emulator.waitFor(() -> !GameCanvas.adShown);
        canvas.requestAd(GameCanvas.SPLASH, "start");
        Emulator.waitFor(() -> !GameCanvas.adShown);
        Emulator.waitFor(() -> Display.getDisplay(Emulator.midlet).getCurrent() == canvas);
        assertEquals(0, GameCanvas.nextScreen);
        assertEquals(GameCanvas.SPLASH, GameConfig.startLane);
        GameCanvas.setDeadline(0);
        Emulator.waitFor(() -> GameConfig.startLane == GameCanvas.MAIN_MENU);
    }
}
