package unnamed;

/** Argument class of the scroll-to-position accessibility action. */
public final class ScrollToPositionArguments {
}
