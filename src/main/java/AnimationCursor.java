import javax.microedition.lcdui.Graphics;

public final class AnimationCursor
{

    private int frame;
    private int tick;
    private ResourceLoader sheet;
    private int sequence;

    public AnimationCursor(ResourceLoader sheet, int sequence)
    {
        this.sheet = sheet;
        this.sequence = sequence;
    }

    public final int getFrameIndex()
    {
        return sheet.frameIds[sequence][frame];
    }

    /**
     * Draws the current frame, then counts ticks. A frame with duration 3 is drawn on 3 calls, and
     * a duration of 0 or 1 advances on every call. When loop is true, the sequence loops to frame
     * 0; when false, it holds the last frame.
     */
    public final void drawAndAdvance(Graphics g, int x, int y, int flags, boolean loop)
    {
        sheet.drawFrame(g, sequence, frame, x, y, flags);
        byte duration = sheet.durations[sequence][frame];
        if (tick + 1 >= duration)
        {
            tick = 0;
            frame++;
            if (frame >= sheet.frameCounts[sequence])
            {
                if (loop)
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
