import javax.microedition.lcdui.Canvas;

/**
 * The phone's maker and its soft key codes, read once from microedition.platform.
 */
final class Device
{

    private static String platform = "";
    private static int leftSoftKey = -6;
    private static int rightSoftKey = -7;

    /**
     * The maker is the platform name up to its first digit, space, '/' or '-', in lower case.
     * Motorola and Siemens phones use -21/-22 and -1/-4; Nokia, Sony Ericsson, Samsung, LG and
     * the emulator use -6/-7.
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
        leftSoftKey = -6;
        rightSoftKey = -7;
        if (platform.startsWith("moto"))
        {
            leftSoftKey = -21;
            rightSoftKey = -22;
        } else if (platform.startsWith("siemens"))
        {
            leftSoftKey = -1;
            rightSoftKey = -4;
        }
    }

    static String getPlatform(Canvas canvas)
    {
        return platform;
    }

    static int getLeftSoftKey(Canvas canvas)
    {
        return leftSoftKey;
    }

    static int getRightSoftKey(Canvas canvas)
    {
        return rightSoftKey;
    }
}
