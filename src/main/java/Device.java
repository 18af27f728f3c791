import javax.microedition.lcdui.Canvas;

/**
 * The phone's maker, from microedition.platform, and its soft key codes (-6 and -7 on Nokia,
 * most other phones and the emulator).
 */
final class Device
{

    private static String platform = "";

    /** The maker is the platform name up to its first digit, space, '/' or '-', in lower case. */
    static void init(Canvas canvas)
    {
        String name = System.getProperty("microedition.platform");
        name = name == null ? "" : name.toLowerCase();
        int end = 0;
        while (end < name.length() && " /-0123456789".indexOf(name.charAt(end)) < 0)
        {
            end++;
        }
        platform = name.substring(0, end);
    }

    static String getPlatform(Canvas canvas)
    {
        return platform;
    }

    static int getLeftSoftKey(Canvas canvas)
    {
        return -6;
    }

    static int getRightSoftKey(Canvas canvas)
    {
        return -7;
    }
}
