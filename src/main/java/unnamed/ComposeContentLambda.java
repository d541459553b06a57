/*
 * Draws two pieces of a capability diagnostic panel, picked by `caseId`: a section card and a
 * wrap-around row of text chips. `apply` receives a layout scope, the `Composer` and a
 * changed-flags int. When the composer decides the body must run, it emits the nodes in a fixed
 * order. A section card is a padded column holding a header row (badge plus title), followed by
 * one `renderItem` call per item. Chips are one text per label, each shaped by a rounded clip and
 * a background colour. Both cases read colours from the activity's `panelTheme` on every run, and
 * both return `Unit`.
 */
package unnamed;

import com.limelight.preferences.CapabilityDiagnosticActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance fixes which body runs (`caseId`), the object that body reads (`state`) and the
 * activity that supplies theme colours and item rendering.
 */
public final class ComposeContentLambda implements TripleFunction {
    public final int caseId;
    /**
     * This is a `CapabilitySection` when `caseId` is 0 and a `PanelItem` for every other value. It
     * is cast without a check, so a mismatched object throws `ClassCastException` on first
     * composition.
     */
    public final Object state;
    public final CapabilityDiagnosticActivity activity;

    public ComposeContentLambda(Object obj, CapabilityDiagnosticActivity capabilityDiagnosticActivity, int i) {
        this.caseId = i;
        this.state = obj;
        this.activity = capabilityDiagnosticActivity;
    }

    /**
     * The three arguments are the layout scope, the `Composer` and an int of changed flags. Their
     * casts depend on the branch, matching the `state` types above.
     */
    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        int caseId = this.caseId;
        Unit unit = Unit.INSTANCE;
        ModifierRoot modifier = ModifierRoot.INSTANCE;
        CapabilityDiagnosticActivity capabilityDiagnosticActivity = this.activity;
        Object stateValue = this.state;
        // Only 0 has its own branch. Any other value, such as 1 or 5, renders the chip row.
        switch (caseId) {
            case 0:
                CapabilitySection section = (CapabilitySection) stateValue;
                ColumnContentScope columnScope = (ColumnContentScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                int stable = CapabilityDiagnosticActivity.stable;
                columnScope.getClass();
                // The low bit and a test of bits 0 and 4 against 16 decide whether to compose. For
                // example, flags 16 give `(16 & 17) == 16`, so the composer may skip, while flags
                // 17 give 17 and force the body to run.
                if (composer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
                    ScopeState padded = androidx.compose.foundation.layout.PaddingSizeModifiers.padding(modifier, 16.0f, 14.0f);
                    MeasurePolicy columnPolicy = ColumnPolicies.create(new SpacedArrangement(6.0f), Alignments.columnAlignment, composer, 6);
                    int keyHash = composer.compoundKeyHash;
                    TypedMap locals = composer.currentCompositionLocals();
                    ScopeState materialized = ThemeLoader.materialize(composer, padded);
                    UiNode.COMPANION.getClass();
                    Function0 constructor = ComposeConstants.CONSTRUCTOR;
                    // Every reusable node follows the same steps: start it, create it while
                    // inserting or reuse the existing one, then set the measure policy,
                    // composition locals, key hash and modifier. This column is closed by the
                    // second `endNode` at the end of the branch.
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    DefaultMarker setPolicy = ComposeConstants.SET_MEASURE_POLICY;
                    Updater.set(composer, setPolicy, columnPolicy);
                    DefaultMarker setLocals = ComposeConstants.SET_LOCAL_MAP;
                    Updater.set(composer, setLocals, locals);
                    DefaultMarker setKeyHash = ComposeConstants.SET_COMPOSITE_KEY_HASH;
                    // The key hash is written only on first insertion or when the remembered value
                    // no longer equals the current hash. This avoids a node update on every
                    // recomposition.
                    if (composer.inserting || !Comparisons.areEqual(composer.rememberedValue(), keyHash)) {
                        BitUtils.updateNode(keyHash, composer, keyHash, setKeyHash);
                    }
                    DefaultMarker setModifier = ComposeConstants.SET_MODIFIER;
                    Updater.set(composer, setModifier, materialized);
                    // The header row is opened inside the still-open column, so it becomes the
                    // column's first child.
                    Alignment rowAlignment = Alignments.rowAlignment;
                    ScopeState rowModifier = androidx.compose.foundation.layout.PaddingSizeModifiers.fillMaxWidth(7, 0.0f);
                    MeasurePolicy rowPolicy = RowPolicies.create(new SpacedArrangement(0.0f), rowAlignment, composer, 48);
                    int rowKeyHash = composer.compoundKeyHash;
                    TypedMap rowLocals = composer.currentCompositionLocals();
                    ScopeState rowMaterialized = ThemeLoader.materialize(composer, rowModifier);
                    composer.startReusableNode();
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(composer, setPolicy, rowPolicy);
                    Updater.set(composer, setLocals, rowLocals);
                    if (composer.inserting || !Comparisons.areEqual(composer.rememberedValue(), rowKeyHash)) {
                        BitUtils.updateNode(rowKeyHash, composer, rowKeyHash, setKeyHash);
                    }
                    Updater.set(composer, setModifier, rowMaterialized);
                    String badge = section.badge;
                    ThemeColors badgeTheme = capabilityDiagnosticActivity.panelTheme;
                    // `panelTheme` is read freshly before each colour lookup. If it has not been
                    // set, `throwUninitialized` names the field, and the `throw null` ends the
                    // branch.
                    if (badgeTheme == null) {
                        Comparisons.throwUninitialized("panelTheme");
                        throw null;
                    }
                    long badgeColor = TextLayout.toColor(badgeTheme.accent);
                    long badgeSize = DialogStyleUtil.packIntAsFloat(13);
                    FontWeight weight = FontWeight.DemiBold;
                    // The badge shape is clipped to a radius of 6 and then drawn over the accent
                    // colour at 12% alpha, padded 8 horizontally and 4 vertically. Its text uses
                    // the full accent colour at size 13 in `DemiBold`.
                    ScopeState badgeShape = ModifierClips.clip(modifier, RoundedShapes.create(6.0f));
                    ThemeColors badgeBackgroundTheme = capabilityDiagnosticActivity.panelTheme;
                    if (badgeBackgroundTheme == null) {
                        Comparisons.throwUninitialized("panelTheme");
                        throw null;
                    }
                    NeTextKt.text(badge,
                            androidx.compose.foundation.layout.PaddingSizeModifiers.padding(androidx.compose.foundation.BackgroundClickableModifiers.background(badgeShape,
                            ColorValues.withAlpha(TextLayout.toColor(badgeBackgroundTheme.accent), 0.12f), DefaultShapes.base), 8.0f, 4.0f), badgeColor, badgeSize, weight, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 199680, 0, 131024);
                    // A spacer 10 wide separates the badge from the title. The title shares the
                    // `DemiBold` weight but uses the primary text colour at size 16.
                    LayoutCalculator.spacer(composer, androidx.compose.foundation.layout.PaddingSizeModifiers.width(10.0f));
                    String title = section.title;
                    ThemeColors titleTheme = capabilityDiagnosticActivity.panelTheme;
                    if (titleTheme == null) {
                        Comparisons.throwUninitialized("panelTheme");
                        throw null;
                    }
                    NeTextKt.text(title, null, TextLayout.toColor(titleTheme.textPrimary), DialogStyleUtil.packIntAsFloat(16), weight, null, 0L, 0L, 0, false, 0, 0, null, composer, 199680, 0,
                            131026);
                    // This closes the header row. Items rendered after it become further children
                    // of the column, below the header.
                    composer.endNode(true);
                    // The item loop sits in its own group. This keeps the slot layout for a
                    // varying number of items apart from the fixed header nodes.
                    composer.startGroup(-306788412);
                    for (PanelItem item : section.items) {
                        capabilityDiagnosticActivity.renderItem(item, composer, 0);
                    }
                    composer.endGroup(false);
                    // Closes the column opened at the start. Nodes must close in the reverse order
                    // they opened: row, then group, then column.
                    composer.endNode(true);
                } else {
                    // When composition is skipped, the composer keeps the previously emitted nodes
                    // for this whole group.
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                PanelItem panelItem = (PanelItem) stateValue;
                FlowRowContentScope flowScope = (FlowRowContentScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = (Integer) obj3;
                int stable2 = CapabilityDiagnosticActivity.stable;
                flowScope.getClass();
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 17) != 16)) {
                    // The item is cast to `PanelItemList` to reach its labels. Any other
                    // `PanelItem` subtype throws `ClassCastException`, and an empty list emits no
                    // chips.
                    ArrayList labels = ((PanelItemList) panelItem).items;
                    int size = labels.size();
                    int index = 0;
                    while (index < size) {
                        Object element = labels.get(index);
                        index++;
                        String label = (String) element;
                        ThemeColors chipTheme = capabilityDiagnosticActivity.panelTheme;
                        if (chipTheme == null) {
                            Comparisons.throwUninitialized("panelTheme");
                            throw null;
                        }
                        long chipTextColor = TextLayout.toColor(chipTheme.textSecondary);
                        long chipTextSize = DialogStyleUtil.packIntAsFloat(10);
                        // A corner radius of 999, far above a chip's height, gives each chip fully
                        // rounded ends.
                        ScopeState chipShape = ModifierClips.clip(modifier, RoundedShapes.create(999.0f));
                        ThemeColors chipBackgroundTheme = capabilityDiagnosticActivity.panelTheme;
                        if (chipBackgroundTheme == null) {
                            Comparisons.throwUninitialized("panelTheme");
                            throw null;
                        }
                        // Each chip shows the label in the secondary text colour at size 10. It
                        // sits on the `containerHighest` colour, padded 8 horizontally and 3
                        // vertically, and uses no explicit font weight.
                        NeTextKt.text(label, androidx.compose.foundation.layout.PaddingSizeModifiers.padding(androidx.compose.foundation.BackgroundClickableModifiers.background(chipShape,
                                TextLayout.toColor(chipBackgroundTheme.containerHighest), DefaultShapes.base), 8.0f, 3.0f), chipTextColor, chipTextSize, null, null, 0L, 0L, 0, false, 0, 0, null,
                                composer2, 3072, 0, 131056);
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
