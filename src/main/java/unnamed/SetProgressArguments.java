package unnamed;

/** Argument class of the set-progress accessibility action. */
public final class SetProgressArguments {
}
