package unnamed;

/** A scrollable container's state: the scroll job running now, its overscroll effect, and whether scrolling is on. */
public final class ScrollController {
    public JobHandle activeJob;
    public final OverscrollEffect overscrollEffect = new OverscrollEffect();
    public boolean scrollEnabled = true;
}
