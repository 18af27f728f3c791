/*
 * Stand-in for JSR-184 (see Object3D): translation and orientation (a unit quaternion) are
 * kept and read back; scale is always 1.
 */
package javax.microedition.m3g;

public abstract class Transformable extends Object3D
{
    private float[] translation = new float[3];
    private double[] orientation = { 1, 0, 0, 0 };

    public void translate(float tx, float ty, float tz)
    {
        translation[0] += tx;
        translation[1] += ty;
        translation[2] += tz;
    }

    public void getTranslation(float[] xyz)
    {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }

    /** Multiplies the orientation from the right by a rotation of angle degrees about the axis. */
    public void postRotate(float angle, float ax, float ay, float az)
    {
        double len = Math.sqrt(ax * ax + ay * ay + az * az);
        if (angle == 0 || len == 0)
        {
            return;
        }
        double half = Math.toRadians(angle) / 2, s = Math.sin(half) / len;
        double w = Math.cos(half), x = ax * s, y = ay * s, z = az * s;
        double[] q = orientation;
        double nw = q[0] * w - q[1] * x - q[2] * y - q[3] * z;
        double nx = q[0] * x + q[1] * w + q[2] * z - q[3] * y;
        double ny = q[0] * y - q[1] * z + q[2] * w + q[3] * x;
        double nz = q[0] * z + q[1] * y - q[2] * x + q[3] * w;
        q[0] = nw;
        q[1] = nx;
        q[2] = ny;
        q[3] = nz;
    }

    /** Fills angle (degrees) and axis; the angle is 0 for no rotation. */
    public void getOrientation(float[] angleAxis)
    {
        double w = Math.max(-1, Math.min(1, orientation[0]));
        double s = Math.sqrt(1 - w * w);
        angleAxis[0] = (float) Math.toDegrees(2 * Math.acos(w));
        for (int i = 1; i < 4; i++)
        {
            angleAxis[i] = s < 1e-9 ? 0 : (float) (orientation[i] / s);
        }
    }

    void copied()
    {
        translation = translation.clone();
        orientation = orientation.clone();
    }
}
