/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public class VertexArray extends Object3D
{
    private final int components;
    final short[] values;

    public VertexArray(int numVertices, int numComponents, int componentSize)
    {
        if (numVertices < 1 || numComponents < 2 || numComponents > 4 || componentSize < 1
                || componentSize > 2)
        {
            throw new IllegalArgumentException();
        }
        components = numComponents;
        values = new short[numVertices * numComponents];
    }

    public void set(int firstVertex, int numVertices, short[] source)
    {
        System.arraycopy(source, 0, values, firstVertex * components, numVertices * components);
    }

    int getComponentCount()
    {
        return components;
    }

    Object3D duplicateObject()
    {
        VertexArray copy = new VertexArray(values.length / components, components, 2);
        System.arraycopy(values, 0, copy.values, 0, values.length);
        return copy;
    }
}
