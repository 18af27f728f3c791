/*
 * Stand-in for JSR-184 (see Object3D). pick tests each pickable Mesh's bounding box and honours
 * translations only.
 */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node
{
    private Vector children = new Vector();

    public void addChild(Node child)
    {
        // Re-adding a child of this group is silently ignored here, while JSR-184 throws
        // IllegalArgumentException for any child that already has a parent.
        if (child.parent != null && child.parent != this)
        {
            throw new IllegalArgumentException("child already has a parent");
        }
        if (!children.contains(child))
        {
            children.addElement(child);
            child.parent = this;
        }
    }

    public void removeChild(Node child)
    {
        if (child != null && children.removeElement(child))
        {
            child.parent = null;
        }
    }

    public int getChildCount()
    {
        return children.size();
    }

    public Node getChild(int index)
    {
        return (Node) children.elementAt(index);
    }

    void copied()
    {
        super.copied();
        Vector from = children;
        children = new Vector();
        for (int i = 0; i < from.size(); i++)
        {
            addChild((Node) ((Node) from.elementAt(i)).duplicate());
        }
    }

    Object3D[] references()
    {
        Object3D[] refs = new Object3D[children.size()];
        children.copyInto(refs);
        return refs;
    }

    /**
     * Finds the nearest pickable Mesh under pickable groups hit by the ray, in this group's
     * coordinates. The distance is in units of the direction vector's length.
     */
    public boolean pick(int scope, float ox, float oy, float oz, float dx, float dy, float dz,
            RayIntersection ri)
    {
        float[] best = { Float.MAX_VALUE };
        Node[] hit = new Node[1];
        // The scope argument is ignored here, while JSR-184 only picks nodes whose scope shares a
        // bit with it.
        pickChildren(new float[] { ox, oy, oz }, new float[] { dx, dy, dz }, best, hit);
        if (ri != null)
        {
            ri.set(hit[0], hit[0] == null ? 0.0f : best[0]);
        }
        return hit[0] != null;
    }

    private void pickChildren(float[] origin, float[] dir, float[] best, Node[] hit)
    {
        float[] t = new float[3];
        for (int i = 0; i < children.size(); i++)
        {
            Node child = getChild(i);
            if (!child.isPickingEnabled())
            {
                continue;
            }
            child.getTranslation(t);
            float[] local = { origin[0] - t[0], origin[1] - t[1], origin[2] - t[2] };
            if (child instanceof Group)
            {
                ((Group) child).pickChildren(local, dir, best, hit);
            } else if (child instanceof Mesh)
            {
                float d = ((Mesh) child).intersect(local, dir);
                if (d >= 0 && d < best[0])
                {
                    best[0] = d;
                    hit[0] = child;
                }
            }
        }
    }
}
