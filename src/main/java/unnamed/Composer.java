package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Runs composable code over a slot table: groups (keyed, skippable), remembered values, change
 * checks, composition locals and the emitted nodes, in the order the code asks for them.
 */
public class Composer {
    /**
     * Fixed keys of the groups that hold nodes and provided values.
     */
    private static final int NODE_KEY = 125;
    private static final int PROVIDER_KEY = 201;

    /** The composition context this composer belongs to. */
    public final ScopeBase root;
    /** The composition being composed. */
    public final ScopeRef rootScope;
    public final ScopeRef composition;
    /** The slot table; sets of tables drop it when this composer leaves its parent. */
    public final ArrayList<Object> key = new ArrayList<>();
    public final TypedMap locals;
    public int depth;
    public int compoundKeyHash;
    public boolean inserting;

    private int cursor;
    private int lastRead = -1;
    private boolean forceRecompose;
    private final ArrayList<Group> openGroups = new ArrayList<>();
    private final ArrayList<Object> nodes = new ArrayList<>();
    private final ArrayList<HashMap<Object, Object>> providers = new ArrayList<>();
    private final ArrayList<EventSubscriber> restartScopes = new ArrayList<>();

    /** The marker slot that starts a group: its key and how many slots follow inside it. */
    private static final class Group {
        final int groupKey;
        int size;
        int start;
        int end;
        boolean parentInserting;

        Group(int groupKey) {
            this.groupKey = groupKey;
        }
    }

    public Composer(ScopeBase root, ScopeRef composition, TypedMap locals) {
        this.root = root;
        this.rootScope = composition;
        this.composition = composition;
        this.locals = locals != null ? locals : TypedMap.EMPTY;
    }

    /** Marks every group for recomposition: the next pass runs all bodies again. */
    public void invalidateAll() {
        this.forceRecompose = true;
    }

    /** Starts a composition pass from the first slot. */
    public void startComposition() {
        this.cursor = 0;
        this.compoundKeyHash = 0;
        // An empty table means a first composition: every slot is inserted.
        this.inserting = this.key.isEmpty();
    }

    public void endComposition() {
        // startGroup and endGroup must pair up before the pass ends.
        if (!this.openGroups.isEmpty()) {
            throw new IllegalStateException("Composition ended with " + this.openGroups.size() + " open groups");
        }
        // Slots past the cursor were not reached this pass, so they are dropped.
        removeSlots(this.cursor, this.key.size());
        this.forceRecompose = false;
        this.inserting = false;
    }

    private int currentEnd() {
        return this.openGroups.isEmpty() ? this.key.size() : this.openGroups.get(this.openGroups.size() - 1).end;
    }

    /**
     * Every open group still has to cover its content, so each end moves by one.
     */
    private void insertSlot(int index, Object value) {
        this.key.add(index, value);
        for (Group group : this.openGroups) {
            group.end++;
        }
    }

    /**
     * An empty or reversed range removes nothing.
     */
    private void removeSlots(int from, int to) {
        if (to <= from) {
            return;
        }
        this.key.subList(from, to).clear();
        for (Group group : this.openGroups) {
            group.end -= to - from;
        }
    }

    public void startGroup(int groupKey) {
        Group group = null;
        boolean parentInserting = this.inserting;
        // Existing slots are reused only outside insertion and inside the parent's range.
        if (!this.inserting && this.cursor < currentEnd()) {
            Object slot = this.key.get(this.cursor);
            if (slot instanceof Group && ((Group) slot).groupKey == groupKey) {
                group = (Group) slot;
            } else if (slot instanceof Group) {
                // A different group stands here: it is dropped and the new one inserted.
                removeSlots(this.cursor, this.cursor + 1 + ((Group) slot).size);
            }
        }
        // If the slot at the cursor is not a group, it stays and the new group goes in front of
        // it.
        if (group == null) {
            group = new Group(groupKey);
            insertSlot(this.cursor, group);
            // Everything inside a new group is inserted. endGroup restores the parent's mode from
            // parentInserting.
            this.inserting = true;
        }
        group.parentInserting = parentInserting;
        group.start = this.cursor;
        // A new group covers only its marker; insertSlot grows its end as content is added.
        group.end = this.cursor + 1 + (this.inserting ? 0 : group.size);
        this.cursor++;
        this.openGroups.add(group);
        // endGroup undoes this exactly with xor, then rotate right. For example, hash 0 and key 5
        // give 5, and ending the group gives 0 again.
        this.compoundKeyHash = Integer.rotateLeft(this.compoundKeyHash, 3) ^ groupKey;
    }

    public void endGroup(boolean unused) {
        if (this.openGroups.isEmpty()) {
            throw new IllegalStateException("endGroup without a matching startGroup");
        }
        Group group = this.openGroups.get(this.openGroups.size() - 1);
        // Slots the body no longer asked for are dropped.
        removeSlots(this.cursor, group.end);
        this.openGroups.remove(this.openGroups.size() - 1);
        // Size counts the slots after the marker, not the marker itself.
        group.size = this.cursor - group.start - 1;
        this.inserting = group.parentInserting;
        this.compoundKeyHash = Integer.rotateRight(this.compoundKeyHash ^ group.groupKey, 3);
    }

    /** Leaves the current group's slots as they are and moves past them. */
    public void skipToGroupEnd() {
        if (this.openGroups.isEmpty()) {
            throw new IllegalStateException("skipToGroupEnd outside a group");
        }
        if (this.inserting) {
            throw new IllegalStateException("Cannot skip while inserting");
        }
        // The cursor jumps over the group's slots, which keep their values.
        this.cursor = this.openGroups.get(this.openGroups.size() - 1).end;
    }

    public boolean isSkipping() {
        // Skipping is off while inserting, after invalidateAll, and inside any provider group.
        return !this.inserting && !this.forceRecompose && this.providers.isEmpty();
    }

    /** Whether a restartable body runs: forced, its parameters changed, or it cannot skip. */
    public boolean shouldExecute(int forced, boolean parametersChanged) {
        return forced != 0 || parametersChanged || !isSkipping();
    }

    /** The value in the next slot, or EMPTY where the slot is new. */
    public Object nextSlot() {
        // lastRead = -1 tells updateRememberedValue to insert rather than overwrite.
        if (this.inserting || this.cursor >= currentEnd()) {
            this.lastRead = -1;
            return EmptyMarker.EMPTY;
        }
        Object value = this.key.get(this.cursor);
        this.lastRead = this.cursor;
        this.cursor++;
        return value;
    }

    public Object rememberedValue() {
        return nextSlot();
    }

    /** Stores value in the slot rememberedValue just read, or in a new slot after it. */
    public void updateRememberedValue(Object value) {
        if (this.lastRead >= 0) {
            this.key.set(this.lastRead, value);
        } else {
            insertSlot(this.cursor, value);
            this.cursor++;
        }
        // A second update without a new read inserts a slot instead of overwriting the same one.
        this.lastRead = -1;
    }

    /** Whether value differs (equals) from the one stored at this point; the slot takes value. */
    public boolean changed(Object value) {
        Object previous = nextSlot();
        // A new slot always counts as changed.
        if (previous == EmptyMarker.EMPTY || !Objects.equals(previous, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    /** Like changed, by identity. */
    public boolean changedInstance(Object value) {
        Object previous = nextSlot();
        if (previous != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean changedInt(int value) {
        // The int is boxed and compared with equals, so an equal value is unchanged.
        return changed(Integer.valueOf(value));
    }

    /** Starts a group whose body can be run again: its restart scope is kept in the group's first slot. */
    public void startRestartGroup(int groupKey) {
        startGroup(groupKey);
        Object scope = rememberedValue();
        // A new group, or a slot holding something else, gets a fresh scope.
        if (!(scope instanceof EventSubscriber)) {
            scope = new EventSubscriber();
            updateRememberedValue(scope);
        }
        this.restartScopes.add((EventSubscriber) scope);
    }

    /** Ends the group startRestartGroup opened and returns its scope, to which the caller gives the body to re-run. */
    public EventSubscriber endRestartGroup() {
        // Restart groups nest, so the last scope belongs to the innermost open one.
        EventSubscriber scope = this.restartScopes.remove(this.restartScopes.size() - 1);
        endGroup(false);
        return scope;
    }

    public void startReusableNode() {
        startGroup(NODE_KEY);
    }

    /** Makes the node of this group with factory and remembers it. */
    public void createNode(Function0 factory) {
        Object node = factory.invoke();
        // The node always goes into a new slot at the cursor, whatever the slot held.
        insertSlot(this.cursor, node);
        this.cursor++;
        this.nodes.add(node);
    }

    /** Takes the node this group made on an earlier pass. */
    public void useNode() {
        // This reads the slot createNode filled on an earlier pass.
        Object node = nextSlot();
        if (node == EmptyMarker.EMPTY) {
            throw new IllegalStateException("No node to reuse in this group");
        }
        this.nodes.add(node);
    }

    /** The node of the innermost open node group. */
    public Object currentNode() {
        if (this.nodes.isEmpty()) {
            throw new IllegalStateException("No node is being composed");
        }
        return this.nodes.get(this.nodes.size() - 1);
    }

    /** Runs block on the node being composed with value (a property setter). */
    public void apply(Object value, Function2 block) {
        block.invoke(currentNode(), value);
    }

    public void endNode(boolean unused) {
        // This pairs with createNode or useNode; the node is popped before its group closes.
        this.nodes.remove(this.nodes.size() - 1);
        endGroup(false);
    }

    /** Provides values to the composition locals of the content composed until endProviders. */
    public void startProviders(ProvidedValue[] values) {
        startGroup(PROVIDER_KEY);
        HashMap<Object, Object> provided = new HashMap<>();
        for (ProvidedValue value : values) {
            // When a source appears twice in values, the later entry wins.
            provided.put(value.source, value.getValue());
        }
        this.providers.add(provided);
    }

    public void endProviders() {
        this.providers.remove(this.providers.size() - 1);
        endGroup(false);
    }

    public TypedMap currentCompositionLocals() {
        return this.locals;
    }

    /** The value of a composition local here: the innermost provided one, else its default. */
    public Object consume(StateHolder local) {
        // The innermost provider is searched first, so nested providers shadow outer ones.
        for (int i = this.providers.size() - 1; i >= 0; i--) {
            HashMap<Object, Object> provided = this.providers.get(i);
            if (provided.containsKey(local)) {
                return provided.get(local);
            }
        }
        // Without a provided value, the composer's locals map is used, then the local's own state.
        Object state = this.locals.get(local);
        if (state == null) {
            state = local.getState();
        }
        return ((ReadableState) state).getValue();
    }
}
