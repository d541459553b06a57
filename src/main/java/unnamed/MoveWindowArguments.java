package unnamed;

/** Argument class of the move-window accessibility action. */
public final class MoveWindowArguments {
}
