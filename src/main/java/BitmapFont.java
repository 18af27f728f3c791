import javax.microedition.lcdui.Graphics;

/**
 * Bitmap font whose glyphs are drawn from a sprite resource.
 */
public final class BitmapFont
{

    ResourceLoader glyphData;
    public String charset;
    public int spaceWidth;
    public int lineHeight;
    public static int spacing = 1;
    static int defaultSize = 140;

    /**
     * Characters in chars are listed in glyph order. The position of a character in chars goes through
     * frameIds[0] to reach its glyph. The space width is taken from advances[0].
     */
    public BitmapFont(byte data[], String chars, boolean flag)
    {
        charset = "";
        spaceWidth = 0;
        lineHeight = 0;
        glyphData = new ResourceLoader();
        glyphData.load(data, true);
        charset = chars;
        spaceWidth = glyphData.advances[0];
        lineHeight = glyphData.lineHeight;
    }

    public final int glyphWidth(char c)
    {
        return FontRenderer.glyphWidth(this, c);
    }

    public final int advanceWidth(char c)
    {
        return FontRenderer.advanceWidth(this, c);
    }

    /**
     * Each character missing from charset adds -1, and '^' and '\n' add 0. For example, "ab" with
     * advances 5 and 6 and spacing 1 gives 6 + 7 = 13.
     */
    public final int stringWidth(String s)
    {
        int i = 0;
        for (int j = 0; j < s.length(); j++)
        {
            char c = s.charAt(j);
            i += advanceWidth(c);
        }

        return i;
    }

    public final void drawString(Graphics g, String s, int x, int y, int flags)
    {
        // Sequence 0 is selected because all glyph lookups use sequence 0.
        glyphData.selectSequence(0);
        FontRenderer.drawString(this, g, s, x, y, flags);
    }
}
