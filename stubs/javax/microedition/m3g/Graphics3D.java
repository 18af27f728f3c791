/*
 * Stand-in for JSR-184 (see Object3D): a renderer is not rebuilt, so nothing is bound or drawn.
 */
package javax.microedition.m3g;

public class Graphics3D
{
    private static final Graphics3D INSTANCE = new Graphics3D();

    public static Graphics3D getInstance()
    {
        return INSTANCE;
    }

    public void bindTarget(Object target)
    {
    }

    public void render(World world)
    {
    }

    public void releaseTarget()
    {
    }
}
