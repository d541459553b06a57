package unnamed;

/** An item whose layout infos are recorded in a slot, keyed by the item itself (identity). */
public interface CallbackKey {
}
