/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public abstract class Node extends Transformable
{
    Node parent;
    /**
     * Stored and read back only: nothing here is drawn, so unlike JSR-184 this flag hides nothing.
     */
    private boolean rendering = true;
    private boolean picking = true;

    public Node getParent()
    {
        return parent;
    }

    public void setRenderingEnable(boolean enable)
    {
        rendering = enable;
    }

    public boolean isRenderingEnabled()
    {
        return rendering;
    }

    public void setPickingEnable(boolean enable)
    {
        picking = enable;
    }

    public boolean isPickingEnabled()
    {
        return picking;
    }

    void copied()
    {
        super.copied();
        parent = null;
    }
}
