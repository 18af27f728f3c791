/*
 * Stand-in for JSR-184 (see Object3D): a renderer is not rebuilt, so render draws nothing.
 */
package javax.microedition.m3g;

public class Graphics3D
{
    private static Graphics3D instance;
    private Object target;

    private Graphics3D()
    {
    }

    public static Graphics3D getInstance()
    {
        if (instance == null)
        {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target)
    {
        if (target == null)
        {
            throw new NullPointerException();
        }
        if (this.target != null)
        {
            throw new IllegalStateException("a target is already bound");
        }
        this.target = target;
    }

    public void render(World world)
    {
        if (target == null)
        {
            throw new IllegalStateException("no target bound");
        }
    }

    public void releaseTarget()
    {
        target = null;
    }
}
