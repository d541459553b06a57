package unnamed;

/** Argument class of the set-text accessibility action. */
public final class SetTextArguments {
}
