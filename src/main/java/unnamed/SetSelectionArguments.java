package unnamed;

/** Argument class of the set-selection accessibility action. */
public final class SetSelectionArguments {
}
