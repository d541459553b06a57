package unnamed;

/**
 * A running process of the app, as Firebase Sessions reports it.
 */
public abstract class ProcessRecord {
}
