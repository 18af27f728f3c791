/*
 * Stand-in for JSR-184 (see Object3D).
 */
package javax.microedition.m3g;

public abstract class IndexBuffer extends Object3D
{
}
