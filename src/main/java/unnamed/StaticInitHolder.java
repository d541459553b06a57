package unnamed;

/**
 * Calls NativeLibraries.loadAll() once, when this class is loaded.
 */
public final class StaticInitHolder implements ComponentMarker {

    static{
        // The native libraries are loaded the first time this class is initialised, and this
        // static block runs at most once per class loader.
        NativeLibraries.loadAll();
    }
}
