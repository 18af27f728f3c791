import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A sprite sheet: one image cut into frames, and sequences of those frames. BitmapFont reads a
 * font as one (its sequence 0 lists the glyphs in charset order); AnimationCursor plays a
 * sequence frame by frame. The data, read with DataInputStream (big-endian):
 *
 * <pre>
 * UTF    path of the image resource
 * short  lineHeight
 * short  frame count F, then F times: short x, y, width, height, advance
 *        (the frame's rectangle in the image, and how far text moves on after it)
 * short  sequence count S, then S times: short length N, then N times:
 *        short frame id, byte duration in ticks
 * </pre>
 */
public final class ResourceLoader
{

    int lineHeight;
    int[] advances;
    int[] glyphWidths;
    /** Per sequence: its length, its frame ids and each frame's duration. */
    int[] frameCounts;
    int[][] frameIds;
    byte[][] durations;
    private int[][] frames;
    private int sequence;
    private Image image;

    /** Reads the tables; with loadImage false the image is not loaded, for measuring only. */
    public final void load(byte[] data, boolean loadImage)
    {
        try
        {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
            String path = in.readUTF();
            lineHeight = in.readShort();
            int count = in.readShort();
            frames = new int[count][4];
            advances = new int[count];
            glyphWidths = new int[count];
            for (int i = 0; i < count; i++)
            {
                for (int k = 0; k < 4; k++)
                {
                    frames[i][k] = in.readShort();
                }
                glyphWidths[i] = frames[i][2];
                advances[i] = in.readShort();
            }
            int sequences = in.readShort();
            frameCounts = new int[sequences];
            frameIds = new int[sequences][];
            durations = new byte[sequences][];
            for (int s = 0; s < sequences; s++)
            {
                frameCounts[s] = in.readShort();
                frameIds[s] = new int[frameCounts[s]];
                durations[s] = new byte[frameCounts[s]];
                for (int f = 0; f < frameCounts[s]; f++)
                {
                    frameIds[s][f] = in.readShort();
                    durations[s][f] = in.readByte();
                }
            }
            if (loadImage)
            {
                image = Image.createImage(path);
            }
        } catch (IOException e)
        {
            throw new RuntimeException("bad sprite data: " + e.getMessage());
        }
    }

    /** Reads a whole resource, for load. */
    static byte[] read(String path) throws IOException
    {
        java.io.InputStream in = ResourceLoader.class.getResourceAsStream(path);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1;)
        {
            out.write(b);
        }
        in.close();
        return out.toByteArray();
    }

    public final int getSequenceCount()
    {
        return frameCounts.length;
    }

    /** The sequence that text is drawn from. */
    public final void selectSequence(int s)
    {
        sequence = s;
    }

    /**
     * Draws entry i of sequence s with its top-left corner at x, y; flags is a Sprite transform.
     */
    public final void drawFrame(Graphics g, int s, int i, int x, int y, int flags)
    {
        if (image == null)
        {
            return;
        }
        int[] r = frames[frameIds[s][i]];
        g.drawRegion(image, r[0], r[1], r[2], r[3], flags, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
