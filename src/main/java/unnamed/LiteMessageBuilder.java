package unnamed;

/**
 * Builder of a generated message: edits a private mutable copy that build() hands out frozen.
 */
public class LiteMessageBuilder {
    public final GeneratedMessage defaultInstance;
    public GeneratedMessage instance;

    public LiteMessageBuilder(GeneratedMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        // Edits go to a mutable copy, never to the default instance.
        this.instance = defaultInstance.newMutableInstance();
    }

    public static void mergeInto(Object target, Object source) {
        GeneratedMessage.schemaFor(target).mergeFrom(target, source);
    }

    /** Copies the message before an edit once build() has frozen the current one. */
    public final void copyOnWrite() {
        // Once build() has frozen the instance, edits go to a fresh copy so the built message
        // never changes.
        if (!instance.isMutable()) {
            GeneratedMessage copy = defaultInstance.newMutableInstance();
            mergeInto(copy, instance);
            instance = copy;
        }
    }

    public final LiteMessageBuilder mergeFrom(GeneratedMessage message) {
        copyOnWrite();
        mergeInto(instance, message);
        return this;
    }

    public final GeneratedMessage build() {
        // Freezes only once. A second build() with no edits in between returns the same frozen
        // instance.
        if (instance.isMutable()) {
            GeneratedMessage.schemaFor(instance).makeImmutable(instance);
        }
        return instance;
    }
}
