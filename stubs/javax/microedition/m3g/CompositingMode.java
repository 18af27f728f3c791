/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public class CompositingMode extends Object3D
{
    private float alphaThreshold;

    public void setAlphaThreshold(float threshold)
    {
        if (threshold < 0 || threshold > 1)
        {
            throw new IllegalArgumentException();
        }
        alphaThreshold = threshold;
    }

    public float getAlphaThreshold()
    {
        return alphaThreshold;
    }

    Object3D duplicateObject()
    {
        CompositingMode copy = new CompositingMode();
        copy.alphaThreshold = alphaThreshold;
        return copy;
    }
}
