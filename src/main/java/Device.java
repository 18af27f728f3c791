import javax.microedition.lcdui.Canvas;

/**
 * The phone's maker, from microedition.platform, and its soft key codes.
 */
final class Device
{

    private static String platform = "";

    /**
     * The maker is the platform name up to its first digit, space, '/' or '-', in lower case.
     */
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

    /**
     * Motorola phones use -21 and -22; Nokia, most others and the emulator -6 and -7.
     */
    static int getLeftSoftKey(Canvas canvas)
    {
        return platform.startsWith("moto") ? -21 : -6;
    }

    static int getRightSoftKey(Canvas canvas)
    {
        return platform.startsWith("moto") ? -22 : -7;
    }
}
