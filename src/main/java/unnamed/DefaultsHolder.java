/*
 * Holds a single Mutex, built with argument 0, as a static field created when the class loads.
 */
package unnamed;

public abstract class DefaultsHolder {

    public static final Mutex defaultInstance = new Mutex(0);
}
