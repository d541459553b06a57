package unnamed;

/**
 * The stored audience filter results a StreamState was restored from.
 */
public final class FilterResults {
}
