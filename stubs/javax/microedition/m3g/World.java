/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public class World extends Group
{
    private Camera activeCamera;

    public void setActiveCamera(Camera camera)
    {
        activeCamera = camera;
    }
}
