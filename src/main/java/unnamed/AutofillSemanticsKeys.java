package unnamed;

/** The semantics action keys autofill reads. */
public final class AutofillSemanticsKeys {
    private AutofillSemanticsKeys() {}

    /**
     * Each is one shared instance, created when the class loads.
     */
    public static final SemanticsKey textLayoutAction = new SemanticsKey("GetTextLayoutResult");
    public static final SemanticsKey clickAction = new SemanticsKey("OnClick");
    public static final SemanticsKey longClickAction = new SemanticsKey("OnLongClick");
    public static final SemanticsKey focusAction = new SemanticsKey("RequestFocus");
    public static final SemanticsKey setTextAction = new SemanticsKey("SetText");
}
