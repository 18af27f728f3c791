import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsTest
{
    static final Vector<String> requests = new Vector<String>();

    /**
     * Waits until an AdScreen is current and shown, then paints it once onto a 320 by 240 image,
     * the emulator's screen size, before any input is sent.
     */
    static AdScreen shown(GameCanvas c)
    {
        Emulator.waitFor(() -> Display.getDisplay(Emulator.midlet).getCurrent() instanceof AdScreen);
        AdScreen ad = (AdScreen) Display.getDisplay(Emulator.midlet).getCurrent();
        Emulator.waitFor(() -> ad.isShown());
        ad.paint(Image.createImage(320, 240).getGraphics());
        return ad;
    }

    static void pageRequested(int count)
    {
        Emulator.waitFor(() -> requests.size() == count);
    }

    static
    {
        Message.addListener((level, title, text, e) -> {
            if (text.endsWith("http://studio-blog.example"))
            {
                requests.addElement(text);
            }
        });
    }

    @Test
    public void aStartAdResumesToSplashThenMenu()
    {
        GameCanvas c = Emulator.start();
        // The ad shown at launch must close before a new one is requested.
        Emulator.waitFor(() -> !GameCanvas.adShown);
        c.requestAd(GameCanvas.SPLASH, "start");
        Emulator.waitFor(() -> !GameCanvas.adShown && c.isShown());
        assertEquals(GameCanvas.SPLASH, GameConfig.screen);
        GameCanvas.setDeadline(0);
        Emulator.waitFor(() -> GameConfig.screen == GameCanvas.MAIN_MENU);
    }

    @Test
    public void bEachNextScreenLandsWhereResumeSays()
    {
        GameCanvas c = Emulator.hold();
        for (int screen : new int[] { GameCanvas.MAIN_MENU, GameCanvas.GAME_OVER })
        {
            c.requestAd(screen, "test");
            Emulator.waitFor(() -> !GameCanvas.adShown);
            assertEquals(screen, GameConfig.screen);
        }
    }

    @Test
    public void cMoreShowsNoAdScreenWhoseSkipReturnsAndBuyOpensPage()
    {
        GameCanvas c = ScreensTest.menu();
        ScreensTest.press(c, ScreensTest.DOWN, ScreensTest.FIRE);
        AdScreen ad = shown(c);
        // -7 and -6 are the codes ScreensTest names SOFT_R and SOFT_L: releasing -7 is expected to
        // bring the first request, then -6 closes the ad.
        ad.keyReleased(-7);
        pageRequested(1);
        ad.keyPressed(-6);
        ad.keyReleased(-6);
        Emulator.waitFor(() -> c.isShown());
        ScreensTest.press(Emulator.hold(), ScreensTest.FIRE);
        AdScreen touched = shown(c);
        // 10,235 and 315,235 are the bottom-left and bottom-right corners; the right press
        // released mid-screen still returns to the game.
        touched.pointerPressed(10, 235);
        touched.pointerReleased(10, 235);
        pageRequested(2);
        touched.pointerPressed(315, 235);
        touched.pointerReleased(160, 120);
        Emulator.waitFor(() -> c.isShown());
    }

    @Test
    public void dExitBannerLikesThenEndsTheMidlet()
    {
        GameCanvas c = Emulator.hold();
        c.requestAd(GameCanvas.EXIT, "exit");
        AdScreen banner = shown(c);
        // The screen already reads EXIT while the banner is up; the banner's key and right corner
        // each add a request before the left corner ends the MIDlet.
        Emulator.waitFor(() -> GameConfig.screen == GameCanvas.EXIT);
        banner.keyPressed(-6);
        pageRequested(3);
        banner.pointerPressed(315, 235);
        pageRequested(4);
        banner.pointerPressed(10, 235);
        Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != Emulator.midlet);
    }
}
