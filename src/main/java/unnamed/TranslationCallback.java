/*
 * Handles Android view translation callbacks for a compose view: each records a translate status
 * on its content capture manager, then visits every current semantics node to trigger its text
 * substitution actions. Clearing runs the clear action on nodes with any substitution flag; hiding
 * calls the show action with false on nodes showing a substitution; showing calls it with true on
 * nodes not showing one. Each expects an AndroidComposeView and returns true.
 */
package unnamed;

import android.view.View;
import android.view.translation.ViewTranslationCallback;

public final class TranslationCallback implements ViewTranslationCallback {

    /**
     * The class holds no fields, so one shared instance serves all views.
     */
    public static final TranslationCallback INSTANCE = new TranslationCallback();

    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onClearTranslation(View view) {
        // A null view throws here; a view of another type throws at the cast.
        view.getClass();
        AndroidContentCaptureManager contentCaptureManager = ((AndroidComposeView) view).getContentCaptureManager$ui_release();
        contentCaptureManager.getClass();
        // Set before the scan, so the status changes even when no node has a substitution action.
        contentCaptureManager.translateStatus = TranslateStatus.SHOW_ORIGINAL;
        MutableIntObjectMap nodes = contentCaptureManager.getCurrentSemanticsNodes();
        Object[] values = nodes.values;
        long[] metadata = nodes.metadata;
        // The final metadata word is never loaded; with fewer than two words no node is visited.
        int lastGroup = metadata.length - 2;
        // walk every occupied slot of the node map, eight slots per metadata word
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // A word for which this masked test equals the constant is skipped whole, without
                // reading its bytes.
                if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                    // Gives 8 for groups before lastGroup; at lastGroup ~0 shifted right by 31 is
                    // 1, so 7 slots. With lastGroup 3, groups 0 to 2 scan 8 and group 3 scans 7.
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // The low byte covers the current slot, and a value below 128 marks a slot
                        // holding a node; the shift at the loop end brings the next slot's byte
                        // down.
                        if ((word & 255) < 128) {
                            // Slot index is group times 8 plus slot: group 2, slot 3 reads
                            // values[19].
                            SemanticsPropertyMap config = ((ContentCaptureNodeEntry) values[(group << 3) + slot]).semanticsNode.unmergedConfig.props;
                            // Any non-null flag, true or false, qualifies the node for clearing.
                            if (config.getOrNull(TextSubstitutionProperties.IS_SHOWING_TEXT_SUBSTITUTION) != null) {
                                LabeledSemanticsAction action = (LabeledSemanticsAction) config.getOrNull(TextSubstitutionActions.CLEAR_TEXT_SUBSTITUTION);
                                if (action != null) {
                                    ValueSupplier2 callback = (ValueSupplier2) action.action;
                                    if (callback != null) {
                                        // A node without the clear action, or with a null one, is
                                        // passed over.
                                        callback.getValue();
                                    }
                                }
                            }
                        }
                        word >>= 8;
                    }
                    // Only the final group scans fewer than 8 slots, so this ends the walk after
                    // it.
                    if (slotCount != 8) {
                        break;
                    }
                }
                // Only taken when the final group's word was skipped by the test above.
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return true;
    }

    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onHideTranslation(View view) {
        view.getClass();
        AndroidContentCaptureManager contentCaptureManager = ((AndroidComposeView) view).getContentCaptureManager$ui_release();
        contentCaptureManager.getClass();
        // Hiding records SHOW_ORIGINAL too, the same status clearing sets.
        contentCaptureManager.translateStatus = TranslateStatus.SHOW_ORIGINAL;
        MutableIntObjectMap nodes = contentCaptureManager.getCurrentSemanticsNodes();
        Object[] values = nodes.values;
        long[] metadata = nodes.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255) < 128) {
                            SemanticsPropertyMap config = ((ContentCaptureNodeEntry) values[(group << 3) + slot]).semanticsNode.unmergedConfig.props;
                            // Only nodes whose flag is exactly TRUE are switched off; absent or
                            // FALSE flags are left alone.
                            if (Comparisons.areEqual(config.getOrNull(TextSubstitutionProperties.IS_SHOWING_TEXT_SUBSTITUTION), Boolean.TRUE)) {
                                LabeledSemanticsAction action = (LabeledSemanticsAction) config.getOrNull(TextSubstitutionActions.SHOW_TEXT_SUBSTITUTION);
                                if (action != null) {
                                    SingleArgFunction callback = (SingleArgFunction) action.action;
                                    if (callback != null) {
                                        // The show action is called with FALSE to turn the
                                        // substitution off.
                                        callback.apply(Boolean.FALSE);
                                    }
                                }
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return true;
    }

    @Override // android.view.translation.ViewTranslationCallback
    public final boolean onShowTranslation(View view) {
        view.getClass();
        AndroidContentCaptureManager contentCaptureManager = ((AndroidComposeView) view).getContentCaptureManager$ui_release();
        contentCaptureManager.getClass();
        // Only this callback records SHOW_TRANSLATED.
        contentCaptureManager.translateStatus = TranslateStatus.SHOW_TRANSLATED;
        MutableIntObjectMap nodes = contentCaptureManager.getCurrentSemanticsNodes();
        Object[] values = nodes.values;
        long[] metadata = nodes.metadata;
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                if ((((~word) << 7) & word & -9187201950435737472L) != -9187201950435737472L) {
                    int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        if ((word & 255) < 128) {
                            SemanticsPropertyMap config = ((ContentCaptureNodeEntry) values[(group << 3) + slot]).semanticsNode.unmergedConfig.props;
                            // Only nodes whose flag is exactly FALSE are switched on; nodes with
                            // no flag are not touched.
                            if (Comparisons.areEqual(config.getOrNull(TextSubstitutionProperties.IS_SHOWING_TEXT_SUBSTITUTION), Boolean.FALSE)) {
                                LabeledSemanticsAction action = (LabeledSemanticsAction) config.getOrNull(TextSubstitutionActions.SHOW_TEXT_SUBSTITUTION);
                                if (action != null) {
                                    SingleArgFunction callback = (SingleArgFunction) action.action;
                                    if (callback != null) {
                                        callback.apply(Boolean.TRUE);
                                    }
                                }
                            }
                        }
                        word >>= 8;
                    }
                    if (slotCount != 8) {
                        break;
                    }
                }
                if (group == lastGroup) {
                    break;
                }
                group++;
            }
        }
        return true;
    }
}
