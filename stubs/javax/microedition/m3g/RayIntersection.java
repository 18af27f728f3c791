/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public class RayIntersection
{
    private Node intersected;
    private float distance;

    public Node getIntersected()
    {
        return intersected;
    }

    public float getDistance()
    {
        return distance;
    }

    /**
     * Only the node and distance are filled, unlike JSR-184, which also records submesh, texture
     * coordinates and normal.
     */
    void set(Node intersected, float distance)
    {
        this.intersected = intersected;
        this.distance = distance;
    }
}
