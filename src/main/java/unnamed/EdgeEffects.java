package unnamed;

import android.widget.EdgeEffect;

/** The four edge effects of a scrolling container; an edge without overscroll has none. */
public final class EdgeEffects {
    /**
     * A null field means that edge has no effect.
     */
    public EdgeEffect left;
    public EdgeEffect top;
    public EdgeEffect right;
    public EdgeEffect bottom;
}
