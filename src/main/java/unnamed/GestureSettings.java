package unnamed;

/** The action name bound to each gesture ("none" disables it). */
public final class GestureSettings {
    /**
     * Index by GestureKind order: first is the double tap and fourth the three-finger tap.
     */
    public final String firstAction;
    public final String secondAction;
    public final String thirdAction;
    public final String fourthAction;

    public GestureSettings(String firstAction, String secondAction, String thirdAction, String fourthAction) {
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
    }
}
