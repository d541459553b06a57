package unnamed;

import java.util.List;
import java.util.Set;

/** One sync pass handed to a SyncHandler: the owner and the scratch collections every pass reuses. */
public final class SyncRequest {
    public final ItemsOwner owner;
    public final HashSlotSet workingPresenters;
    public final HashSlotSet presenterBuffer;
    public final List<Object> scratchStart;
    public final List<Object> scratchStop;
    public final HashSlotSet touchedOldEntries;
    public final List<Object> oldGenerationReferencePresenter;
    public final HashSlotSet visitedNodes;
    public final Set<Object> currentGenerationWorkingPresenters;

    public SyncRequest(ItemsOwner owner, HashSlotSet workingPresenters, HashSlotSet presenterBuffer,
            List<Object> scratchStart, List<Object> scratchStop, HashSlotSet touchedOldEntries,
            List<Object> oldGenerationReferencePresenter, HashSlotSet visitedNodes,
            Set<Object> currentGenerationWorkingPresenters) {
        this.owner = owner;
        this.workingPresenters = workingPresenters;
        this.presenterBuffer = presenterBuffer;
        this.scratchStart = scratchStart;
        this.scratchStop = scratchStop;
        this.touchedOldEntries = touchedOldEntries;
        this.oldGenerationReferencePresenter = oldGenerationReferencePresenter;
        this.visitedNodes = visitedNodes;
        this.currentGenerationWorkingPresenters = currentGenerationWorkingPresenters;
    }
}
