package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/** The ExceptionHandler services on the class path, loaded once. */
public final class ExceptionHandlers {
    private ExceptionHandlers() {}

    public static final List<ExceptionHandler> handlers = new ArrayList<>();

    static {
        // Uses the interface's own class loader, not the thread context loader. Loading happens
        // once, when the class initializes.
        for (ExceptionHandler handler : ServiceLoader.load(ExceptionHandler.class, ExceptionHandler.class.getClassLoader())) {
            handlers.add(handler);
        }
    }
}
