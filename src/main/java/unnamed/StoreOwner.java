package unnamed;

/** Owns a store of view models by key. */
public interface StoreOwner {
    java.util.Map<String, Object> store();
}
