/*
 * Job that attaches to a parent and decides once, in its constructor, whether it handles
 * exceptions. It does only if some ancestor reached through ParentLink handles them.
 */
package unnamed;

public class TopLevelScope extends JobBase
{
    public final boolean topLevel;

    public TopLevelScope(Job2 parentJob)
    {
        super(true);

        attachParent(parentJob);

        ParentHandle parentJob2 = parentHandle();

        ParentLink p = null;
        // A parent handle that is not a ParentLink, including no parent at all, leaves topLevel
        // false.
        if ((parentJob2 instanceof ParentLink)) {
            p = (ParentLink)parentJob2;
        }

        // walks up the parent chain until an ancestor handles exceptions
        boolean bool1 = false;
        if (p != null)
        {
            JobBase scope = p.job();

            while (true) {
                if (scope.handlesException())
                {
                    bool1 = true;

                    break;
                }
                ParentHandle parentJob3 = scope.parentHandle();

                p = null;
                if ((parentJob3 instanceof ParentLink)) {
                    p = (ParentLink)parentJob3;
                }

                // The climb stops when an ancestor's handle is not a ParentLink.
                if (p == null)
                {
                    break;
                }
                scope = p.job();
            }
        }

        topLevel = bool1;
    }

    @Override
    public final boolean handlesException()
    {
        return topLevel;
    }

    @Override
    public final boolean completesOnCancel()
    {
        // Always true, whatever topLevel is.
        return true;
    }
}
