/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public class CompositingMode extends Object3D
{
    private float alphaThreshold;

    public void setAlphaThreshold(float threshold)
    {
        alphaThreshold = threshold;
    }
}
