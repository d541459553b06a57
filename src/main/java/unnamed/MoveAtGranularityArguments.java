package unnamed;

/** Argument class of the move-at-granularity accessibility action. */
public final class MoveAtGranularityArguments {
}
