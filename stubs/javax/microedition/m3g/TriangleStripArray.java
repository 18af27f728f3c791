/*
 * Stand-in for JSR-184 (see Object3D): the strips are checked, not kept; picking uses the
 * vertex positions.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer
{
    private final int firstIndex;
    private final int[] stripLengths;

    public TriangleStripArray(int firstIndex, int[] stripLengths)
    {
        for (int i = 0; i < stripLengths.length; i++)
        {
            if (stripLengths[i] < 3)
            {
                throw new IllegalArgumentException();
            }
        }
        this.firstIndex = firstIndex;
        this.stripLengths = stripLengths;
    }

    Object3D duplicateObject()
    {
        return new TriangleStripArray(firstIndex, stripLengths);
    }
}
