package unnamed;

/** Argument class of the move-HTML-element accessibility action. */
public final class MoveHtmlArguments {
}
