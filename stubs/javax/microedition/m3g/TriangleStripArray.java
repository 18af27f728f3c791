/*
 * Stand-in for JSR-184 (see Object3D): picking uses the vertex positions, so the strips are
 * not kept.
 */
package javax.microedition.m3g;

public class TriangleStripArray extends IndexBuffer
{
    public TriangleStripArray(int firstIndex, int[] stripLengths)
    {
    }
}
