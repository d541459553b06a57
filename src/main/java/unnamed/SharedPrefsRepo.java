package unnamed;

/**
 * The value SharedHolder hands out; no first-commit code reads anything from it.
 */
public final class SharedPrefsRepo {
}
