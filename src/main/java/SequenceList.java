/**
 * Makes one AnimationCursor for each sequence of a ResourceLoader, so each sequence keeps its own
 * frame and tick position.
 */
public final class SequenceList
{

    private AnimationCursor frames[];

    public SequenceList(ResourceLoader res)
    {
        frames = new AnimationCursor[res.getSequenceCount()];
        for (int i = 0; i < frames.length; i++)
        {
            frames[i] = new AnimationCursor(res, i);
        }
    }

    public final AnimationCursor getFrame(int i)
    {
        return frames[i];
    }
}
