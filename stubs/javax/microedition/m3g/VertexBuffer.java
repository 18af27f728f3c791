/*
 * Stand-in for JSR-184 (see Object3D): only positions are kept.
 */
package javax.microedition.m3g;

public class VertexBuffer extends Object3D
{
    private VertexArray positions;
    private float scale = 1;
    private final float[] bias = new float[3];

    public void setPositions(VertexArray positions, float scale, float[] bias)
    {
        this.positions = positions;
        this.scale = scale;
        for (int i = 0; i < 3; i++)
        {
            this.bias[i] = bias == null ? 0 : bias[i];
        }
    }

    /** Min x, y, z then max x, y, z of the scaled and biased positions, or null without any. */
    float[] bounds()
    {
        if (positions == null)
        {
            return null;
        }
        float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE,
                -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
        short[] v = positions.values;
        for (int i = 0; i < v.length; i++)
        {
            int a = i % 3;
            float p = v[i] * scale + bias[a];
            box[a] = Math.min(box[a], p);
            box[a + 3] = Math.max(box[a + 3], p);
        }
        return box;
    }
}
