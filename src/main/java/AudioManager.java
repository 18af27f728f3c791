import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays GameConfig.soundResources by index. A sound that the device cannot play is skipped, so
 * sound never stops the game.
 */
final class AudioManager
{

    /** False while SOUND is switched off. */
    static boolean enabled = true;
    /**
     * The sound last started (or tried), -1 after stopAll, so the title music is not restarted
     * on every frame.
     */
    static int current = -1;
    private static Player[] players = new Player[GameConfig.soundResources.length];

    /** once: plays the sound one time; otherwise it loops until stopAll (the title music). */
    final void playEffect(int index, boolean once)
    {
        if (!enabled)
        {
            return;
        }
        current = index;
        try
        {
            if (players[index] == null)
            {
                InputStream in = getClass().getResourceAsStream(GameConfig.soundResources[index][0]);
                players[index] = Manager.createPlayer(in, GameConfig.soundResources[index][1]);
            }
            players[index].stop();
            players[index].setLoopCount(once ? 1 : -1);
            players[index].start();
        } catch (Exception e)
        {
            players[index] = null;
        }
    }

    static void stopAll()
    {
        current = -1;
        for (int i = 0; i < players.length; i++)
        {
            try
            {
                if (players[i] != null)
                {
                    players[i].stop();
                }
            } catch (Exception e)
            {
            }
        }
    }
}
