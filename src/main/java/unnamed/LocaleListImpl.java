package unnamed;

/** Backing store of a LocaleListCompat; equality, hash and text come from the implementation. */
public interface LocaleListImpl {
}
