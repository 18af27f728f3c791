import javax.microedition.lcdui.Graphics;

public final class AnimationCursor
{

    private int frame;
    private int tick;
    private ResourceLoader sheet;
    private int sequence;

    public AnimationCursor(ResourceLoader resourceloader, int i)
    {
        sheet = resourceloader;
        sequence = i;
    }

    public final int getFrameIndex()
    {
        return sheet.frameIds[sequence][frame];
    }

    /**
     * Draws the current frame, then counts ticks. A frame with duration 3 is drawn on 3 calls, and
     * a duration of 0 or 1 advances on every call. When flag is true, the sequence loops to frame
     * 0; when false, it holds the last frame.
     */
    public final void drawAndAdvance(Graphics g, int x, int y, int flags, boolean flag)
    {
        sheet.drawFrame(g, sequence, frame, x, y, flags);
        byte byte0 = sheet.durations[sequence][frame];
        if (tick + 1 >= byte0)
        {
            tick = 0;
            frame++;
            if (frame >= sheet.frameCounts[sequence])
            {
                if (flag)
                {
                    frame = 0;
                } else
                {
                    frame = sheet.frameCounts[sequence] - 1;
                }
            }
        } else
        {
            tick++;
        }
    }
}
