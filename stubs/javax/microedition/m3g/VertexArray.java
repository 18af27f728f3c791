/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public class VertexArray extends Object3D
{
    private final int components;
    final short[] values;

    /**
     * Ignores componentSize and range checks, which JSR-184 enforces.
     */
    public VertexArray(int numVertices, int numComponents, int componentSize)
    {
        components = numComponents;
        values = new short[numVertices * numComponents];
    }

    public void set(int firstVertex, int numVertices, short[] source)
    {
        System.arraycopy(source, 0, values, firstVertex * components, numVertices * components);
    }
}
