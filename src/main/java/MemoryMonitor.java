import java.io.IOException;

import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.TriangleStripArray;
import javax.microedition.m3g.VertexArray;
import javax.microedition.m3g.VertexBuffer;
import javax.microedition.m3g.World;

/**
 * Loads and holds the scene's nodes. The world holds the camera, worldGroup (the track and all
 * that is picked: track pieces, coins, obstacles, pickups and sections) and, outside worldGroup
 * so that the boat's rays never hit them, the boat and the groups that travel with
 * it.
 */
final class MemoryMonitor
{

    World world;
    Group worldGroup;
    Camera camera;
    // the boat
    Group boat;
    // three track slots: TrackScene.reset fills the opening two, each UpdateThread swaps one
    Group[] trackNodes = new Group[3];
    // with the boat: booster flame, coin sparkles (odd and even pickups), shield, power-up glow,
    // smoke after a hit, splash after a jump, debug markers
    Group boosterFlame, oddSparkle, evenSparkle, shieldNode, powerUpGlow, smoke, splash, debugGroup;
    // marks the boat's centre for debugging; never picked
    Group centerMarker;
    Group coinTemplate, obstacleTemplate, sideObstacleTemplate, pickupTemplate;
    Appearance coinAppearance;
    Group[] sectionTemplates = new Group[7];

    MemoryMonitor()
    {
        world = new World();
        worldGroup = new Group();
        camera = new Camera();
        camera.translate(0.0f, GameConfig.cameraHeight, 0.0f);
        world.addChild(camera);
        world.setActiveCamera(camera);
        world.addChild(worldGroup);

        boat = follower("/boat.m3g");
        boosterFlame = follower("/booster_flame.m3g");
        oddSparkle = follower("/coin_sparkle.m3g");
        evenSparkle = (Group) oddSparkle.duplicate();
        world.addChild(evenSparkle);
        shieldNode = follower("/shield.m3g");
        powerUpGlow = follower("/powerup_glow.m3g");
        smoke = follower("/smoke.m3g");
        splash = follower("/splash.m3g");
        debugGroup = new Group();
        world.addChild(debugGroup);
        centerMarker = new Group();
        centerMarker.setPickingEnable(false);
        world.addChild(centerMarker);

        coinTemplate = (Group) loadModel("/coin.m3g");
        coinAppearance = new Appearance();
        coinAppearance.setUserID(11);
        coinTemplate.addChild(box(15, 15, 4, coinAppearance));
        obstacleTemplate = (Group) loadModel("/obstacle_rock.m3g");
        sideObstacleTemplate = (Group) loadModel("/obstacle_log.m3g");
        pickupTemplate = (Group) loadModel("/jump_ramp.m3g");
        for (int i = 0; i < sectionTemplates.length; i++)
        {
            sectionTemplates[i] = (Group) loadModel(GameConfig.powerUpModelPaths[i]);
        }
    }

    private Group follower(String path)
    {
        Group g = (Group) loadModel(path);
        world.addChild(g);
        return g;
    }

    /** A box mesh of the given half sizes around its origin, such as the coin's pickable body. */
    static Mesh box(int hx, int hy, int hz, Appearance appearance)
    {
        VertexArray positions = new VertexArray(8, 3, 2);
        short[] v = new short[24];
        for (int i = 0; i < 8; i++)
        {
            v[i * 3] = (short) ((i & 1) == 0 ? -hx : hx);
            v[i * 3 + 1] = (short) ((i & 2) == 0 ? -hy : hy);
            v[i * 3 + 2] = (short) ((i & 4) == 0 ? -hz : hz);
        }
        positions.set(0, 8, v);
        VertexBuffer vb = new VertexBuffer();
        vb.setPositions(positions, 1.0f, null);
        return new Mesh(vb, new TriangleStripArray(0, new int[] { 8 }), appearance);
    }

    /** The first object of an M3G resource; a missing resource stops the game with an error. */
    static Object3D loadModel(String path)
    {
        try
        {
            return Loader.load(path)[0];
        } catch (IOException e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    static void attachNode(Group parent, Node child)
    {
        parent.addChild(child);
    }

    static void detachNode(Group parent, Node child)
    {
        parent.removeChild(child);
    }

    /** Moves the centre marker with the boat (TrackScene.translateScene moves the rest). */
    static void translateAll(float x, float y, float z)
    {
        TrackScene.assets.centerMarker.translate(x, y, z);
    }
}
