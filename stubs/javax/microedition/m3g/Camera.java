/*
 * Stand-in for JSR-184 (see Object3D): nothing is rendered, so the projection is not kept.
 */
package javax.microedition.m3g;

public class Camera extends Node
{
    public void setPerspective(float fovy, float aspectRatio, float near, float far)
    {
    }
}
