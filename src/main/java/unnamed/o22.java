package unnamed;

/** One item of the two pending lists of a kind-28 ConfigHelper; lists compare items by identity. */
public final class o22 {
}
