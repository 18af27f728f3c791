/*
 * Measures and draws strings in a BitmapFont by looking each character up in the font's charset. A
 * character's position there is its frame index in sprite sequence 0, and frameIds[0] turns that
 * position into the glyph id used by the width tables. drawString first moves x and y by the
 * alignment flag bits, then draws glyphs left to right.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Measures and draws text for a BitmapFont.
 */
final class FontRenderer
{

    /**
     * '^' has width 0 and a space uses spaceWidth. A character that is not in charset, or whose
     * index is at or beyond frameCounts[0], returns -1.
     */
    static int glyphWidth(BitmapFont font, char c)
    {
        if (c == '^')
        {
            return 0;
        }
        if (c == ' ')
        {
            return font.spaceWidth;
        }
        int i = 0;

        if (((i = font.charset.indexOf(c))) < 0 || (i >= font.glyphData.frameCounts[0]))
        {
            return -1;
        } else
        {
            int j = font.glyphData.frameIds[0][i];
            // Example: if 'b' is at position 1 of charset, frameIds[0][1] picks which glyphWidths
            // entry is returned.
            return font.glyphData.glyphWidths[j];
        }
    }

    /**
     * Unlike glyphWidth, '\n' also measures 0 and a glyph adds BitmapFont.spacing, so an advance
     * of 5 with spacing 1 gives 6. A character not in the font gives -1, which stringWidth adds
     * into its total.
     */
    static int advanceWidth(BitmapFont font, char c)
    {
        if (c == '^' || c == '\n')
        {
            return 0;
        }
        if (c == ' ')
        {
            return font.spaceWidth;
        }
        int i = 0;

        if (((i = font.charset.indexOf(c))) < 0 || (i >= font.glyphData.frameCounts[0]))
        {
            return -1;
        } else
        {
            int j = font.glyphData.frameIds[0][i];
            return font.glyphData.advances[j] + BitmapFont.spacing;
        }
    }

    static void drawString(BitmapFont font, Graphics g, String s, int x, int y, int flags)
    {
        if ((flags & 2) != 0)
        {
            throw new RuntimeException("Please use 'BASELINE' instead of 'VCENTER'");
        }
        if ((flags & 8) != 0)
        {
            // Bit 8 moves x left by the full width and bit 1 by half of it. For a width of 40, bit
            // 1 gives x - 20; with both bits set, x moves 60.
            x -= font.stringWidth(s);
        }
        if ((flags & 1) != 0)
        {
            x -= font.stringWidth(s) >> 1;
        }
        if ((flags & 0x40) != 0)
        {
            // Bit 0x40 raises y by half the line height and bit 0x20 by all of it, so a lineHeight
            // of 12 with 0x40 gives y - 6.
            y -= font.lineHeight >> 1;
        }
        if ((flags & 0x20) != 0)
        {
            y -= font.lineHeight;
        }
        for (int i = 0; i < s.length(); i++)
        {
            if (s.charAt(i) == ' ')
            {
                x += font.spaceWidth;
                continue;
            }
            int j;
            // A character not in the font is neither drawn nor moves x.
            if (((j = font.charset.indexOf(s.charAt(i)))) >= 0 && j < font.glyphData.frameCounts[0])
            {
                // Flags 0 are passed because the alignment is already applied to x and y.
                font.glyphData.drawFrame(g, 0, j, x, y, 0);
                x += font.advanceWidth(s.charAt(i));
            }
        }

    }
}
