/*
 * Stand-in for JSR-184 (see Object3D): a Mesh is picked by the bounding box of its positions.
 */
package javax.microedition.m3g;

public class Mesh extends Node
{
    private final VertexBuffer vertices;
    private final Appearance appearance;

    public Mesh(VertexBuffer vertices, IndexBuffer triangles, Appearance appearance)
    {
        this.vertices = vertices;
        this.appearance = appearance;
    }

    Object3D[] references()
    {
        return new Object3D[] { vertices, appearance };
    }

    /** Slab test of the ray against the bounding box; -1 when missed or behind the origin. */
    float intersect(float[] origin, float[] dir)
    {
        float[] box = vertices.bounds();
        if (box == null)
        {
            return -1;
        }
        double near = 0, far = Double.MAX_VALUE;
        for (int a = 0; a < 3; a++)
        {
            if (dir[a] == 0)
            {
                if (origin[a] < box[a] || origin[a] > box[a + 3])
                {
                    return -1;
                }
                continue;
            }
            double t1 = (box[a] - origin[a]) / dir[a];
            double t2 = (box[a + 3] - origin[a]) / dir[a];
            near = Math.max(near, Math.min(t1, t2));
            far = Math.min(far, Math.max(t1, t2));
            if (near > far)
            {
                return -1;
            }
        }
        return (float) near;
    }
}
