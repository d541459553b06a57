package unnamed;

/** Builds a set of modifiers. */
public final class ModifierSetBuilder {
    public static final ModifierSetBuilder EMPTY = new ModifierSetBuilder(BackingMap.EMPTY);
    public final BackingMap backing;

    /**
     * Each new builder gets its own BackingMap; only EMPTY uses BackingMap.EMPTY.
     */
    public ModifierSetBuilder() {
        this(new BackingMap());
    }

    private ModifierSetBuilder(BackingMap backing) {
        this.backing = backing;
    }

    public boolean add(Object element) {
        return backing.put(element);
    }
}
