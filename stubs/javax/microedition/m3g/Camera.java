/*
 * Stand-in for JSR-184 (see Object3D): the projection is kept, not used.
 */
package javax.microedition.m3g;

public class Camera extends Node
{
    private final float[] perspective = new float[4];

    public void setPerspective(float fovy, float aspectRatio, float near, float far)
    {
        if (fovy <= 0 || fovy >= 180 || aspectRatio <= 0 || near <= 0 || far <= 0 || near == far)
        {
            throw new IllegalArgumentException();
        }
        perspective[0] = fovy;
        perspective[1] = aspectRatio;
        perspective[2] = near;
        perspective[3] = far;
    }

    Object3D duplicateObject()
    {
        Camera copy = new Camera();
        copyNode(copy);
        System.arraycopy(perspective, 0, copy.perspective, 0, 4);
        return copy;
    }
}
