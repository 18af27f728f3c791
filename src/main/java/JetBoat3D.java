import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * JetBoat3D MIDlet
 */
public class JetBoat3D extends MIDlet implements AppHost
{

    /**
     * reference to the display
     */
    private Display display;
    /**
     * Reference to Gamecanvas
     */
    private GameCanvas mainApp;

    /**
     * Constructor JetBoat3D
     */
    public JetBoat3D()
    {
        constructorMainApp();
    }

    /**
     * This method is called to start the MIDlet.
     */
    public void startApp()
    {
        startMainApp();
    }

    /**
     * pauseApp called
     */
    public void pauseApp()
    {
    }

    /**
     * destroyApp called
     */
    public void destroyApp(boolean unconditional)
    {
    }

    /**
     * constructorMainApp called
     */
    public void constructorMainApp()
    {
        // If the GameCanvas constructor throws, the exception is dropped and mainApp stays null.
        try
        {
            mainApp = new GameCanvas(this);
        } catch (Exception e)
        {
        }
    }

    /**
     * startMainApp called
     */
    public void startMainApp()
    {
        display = Display.getDisplay(this);
        display.setCurrent(mainApp);
    }
    public static Displayable vservDisplayable;

    /**
     * resumeMainApp called
     */
    public void resumeMainApp()
    {
        // The saved displayable is made current first. The branches below then only adjust state,
        // except screen 12, which shows its own canvas.
        Display.getDisplay(this).setCurrent(vservDisplayable);
        // Only the values 0, 4, 8 and 12 are acted on. Any other value only restores the display.
        // Each handled value is copied into screen, and only 0 also sets a deadline of 3000.
        if (GameCanvas.nextScreen == GameCanvas.SPLASH)
        {
            GameConfig.screen = GameCanvas.nextScreen;
            GameCanvas.setDeadline(3000L);
            GameCanvas.adShown = false;
        }
        if (GameCanvas.nextScreen == GameCanvas.MAIN_MENU)
        {
            GameConfig.screen = GameCanvas.nextScreen;
            GameCanvas.adShown = false;
        }
        if (GameCanvas.nextScreen == GameCanvas.GAME_OVER)
        {
            GameConfig.screen = GameCanvas.nextScreen;
            GameCanvas.adShown = false;
        }
        if (GameCanvas.nextScreen == GameCanvas.EXIT)
        {
            // Audio is stopped before the exit banner is built and shown. screen is set only
            // after showCanvas returns.
            AudioManager.stopAll();
            GameCanvas.exitBanner = new AdScreen(this);
            GameCanvas.exitBanner.loadImages();
            GameCanvas.exitBanner.configure(0, "", GameCanvas.exitBanner);
            AdScreen.showCanvas(this, GameCanvas.exitBanner);
            GameConfig.screen = GameCanvas.EXIT;
        }
    }

    /**
     * zoneId and showAt are sent under their own names. The request starts from its constructor,
     * so the object is not kept.
     */
    public void showAddVserv(String zoneId, String showAt)
    {
        java.util.Hashtable h = new java.util.Hashtable();
        h.put("zoneId", zoneId);
        h.put("showAt", showAt);
        new AdRequest(this, h);
    }

    /**
     * exitMIDlet called
     */
    public void exitMIDlet()
    {
        destroyApp(true);
        notifyDestroyed();
    }
}
