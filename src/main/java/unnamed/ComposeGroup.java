package unnamed;

import android.content.Context;

/**
 * Static helpers: providing composition locals around content, a content group, and theme colors.
 */
public final class ComposeGroup {
    private ComposeGroup() {}

    private static final int CONTENT_KEY = 0x2A6A6E3;

    /** The preference key under which the client identity is stored. */
    public static final String identity = "identity";

    public static int resolveColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /** Composes content with each value provided to its composition local. */
    public static void provideValues(ProvidedValue[] values, Function2 content, Composer composer, int changed) {
        composer.startProviders(values);
        // Passes (changed >> 3) & 14 to content, e.g. changed 0x70 gives 14 & 14 = 14.
        content.invoke(composer, Integer.valueOf((changed >> 3) & 14));
        // This must pair with startProviders and come after content, so the values are in scope
        // only while content runs.
        composer.endProviders();
    }

    /** Composes content with value provided to its composition local. */
    public static void provideValue(ProvidedValue value, ComposableFunction content, Composer composer, int changed) {
        composer.startProviders(new ProvidedValue[]{value});
        content.invoke(composer, Integer.valueOf((changed >> 3) & 14));
        composer.endProviders();
    }

    /**
     * A content group: while active, content is read inside it; otherwise its slots are kept as
     * they are.
     */
    public static void content(ValueSupplier2 content, ScopeState modifier, boolean active, InsertTable insertTable,
            SlotTable slotTable, AnchorRef anchor, Composer composer, int changed) {
        composer.startGroup(CONTENT_KEY);
        // Content is read when active or when the composer is not skipping. Otherwise the group is
        // skipped and its slots are kept.
        if (active || !composer.isSkipping()) {
            content.getValue();
        } else {
            composer.skipToGroupEnd();
        }
        composer.endGroup(false);
    }
}
