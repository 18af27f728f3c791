/**
 * Rebuilds one part of a TrackScene in a background thread. It calls the scene's slot, variant and
 * segment steps in a fixed order, sets spawnFlag between spawning and loading, steps trackSlot and
 * levelIndex on, and then asks for garbage collection.
 */
final class UpdateThread extends Thread
{

    private final TrackScene host;

    UpdateThread(TrackScene trackscene)
    {
        host = trackscene;
    }

    public final void run()
    {

        host.removeSlot();
        host.clearSlot();
        host.chooseVariant();
        host.spawnSegment();
        host.spawnFlag = true;
        host.loadSlot();
        host.addSlot();
        host.setupAlphaMode();
        host.moveSlot();
        // trackSlot cycles through 0 to trackSlotCount-1, and levelIndex cycles over the length of
        // levelThemes.
        if (host.trackSlot == GameConfig.trackSlotCount - 1)
        {
            host.trackSlot = 0;
        } else
        {
            host.trackSlot++;
            
        }
        if (host.levelIndex == GameConfig.levelThemes.length - 1)
        {
            host.levelIndex = 0;
            
        } else
        {
            host.levelIndex++;
        }
        
        System.gc();
    }
}
