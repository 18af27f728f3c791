/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

/**
 * Only a compositing mode is kept, unlike JSR-184, whose Appearance also holds material, textures,
 * fog and more.
 */
public class Appearance extends Object3D
{
    private CompositingMode compositingMode;

    public void setCompositingMode(CompositingMode compositingMode)
    {
        this.compositingMode = compositingMode;
    }

    Object3D[] references()
    {
        return new Object3D[] { compositingMode };
    }
}
