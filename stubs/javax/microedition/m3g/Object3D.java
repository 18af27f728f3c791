/*
 * Stand-in for JSR-184 (Mobile 3D Graphics), which has no Java SE build on any registry. The
 * scene graph works for real because the game reads it back; nothing is drawn.
 */
package javax.microedition.m3g;

public abstract class Object3D implements Cloneable
{
    private int userID;

    public void setUserID(int userID)
    {
        this.userID = userID;
    }

    /**
     * A copy with the same user ID; a Node's descendants are copied too, other referenced
     * objects are shared, and the copy has no parent.
     */
    public final Object3D duplicate()
    {
        try
        {
            Object3D copy = (Object3D) clone();
            copy.copied();
            return copy;
        } catch (CloneNotSupportedException e)
        {
            throw new Error(e.toString());
        }
    }

    void copied()
    {
    }

    /** This object or the first object it references, directly or not, with the user ID. */
    public Object3D find(int userID)
    {
        if (this.userID == userID)
        {
            return this;
        }
        Object3D[] refs = references();
        for (int i = 0; i < refs.length; i++)
        {
            Object3D found = refs[i] == null ? null : refs[i].find(userID);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    Object3D[] references()
    {
        return new Object3D[0];
    }

    /** No animation tracks are kept, so nothing changes; returns the validity interval. */
    public int animate(int time)
    {
        return 0x7FFFFFFF;
    }
}
