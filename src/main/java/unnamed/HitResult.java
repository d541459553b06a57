package unnamed;

/** A text layout result, as the GetTextLayoutResult semantics action hands it out. */
public final class HitResult {
}
