package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Qualifier of the UI-thread executor component. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ExecutorProviderMain {
}
