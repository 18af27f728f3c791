/** The kind of one spawned obstacle, kept in TrackScene.slotInfos beside its node. */
final class ObstacleInfo
{

    final int kind;

    ObstacleInfo(int kind)
    {
        this.kind = kind;
    }
}
