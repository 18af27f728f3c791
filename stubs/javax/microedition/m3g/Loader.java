/*
 * Stand-in for JSR-184 (see Object3D): the game's models are blank placeholders, so any
 * resource that exists loads as one empty Group. Resources come from the MIDlet's JAR through
 * the emulator that hosts it.
 */
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

import org.microemu.MIDletBridge;

public class Loader
{
    private Loader()
    {
    }

    public static Object3D[] load(String name) throws IOException
    {
        InputStream in = MIDletBridge.getResourceAsStream(Loader.class, name);
        if (in == null)
        {
            throw new IOException("resource not found: " + name);
        }
        in.close();
        return new Object3D[] { new Group() };
    }
}
