/*
 * Provides a wrapping row layout for the composer. flowRow creates or reuses one layout node, sets
 * its measure policy, local map, compound key hash and modifier, runs the content inside it and
 * closes it. FlowRowPolicy then measures each child against the full allowed width, lays children
 * left to right, and starts a new line when the next child plus spacing would pass the maximum
 * width. Positions found during measuring are kept in arrays that the placement block reads later.
 */
package unnamed;

import java.util.List;

/** The FlowRow composable: children laid out in a row that wraps onto new lines when full. */
public final class FlowRows {
    private FlowRows() {}

    /** The scope a flow row's content runs in. */
    public static final FlowRowContentScope SCOPE = new FlowRowContentScope() {
    };

    /**
     * Composes content (called with SCOPE, the composer and 0) inside a flow row node whose
     * children are spaced by spacingDp across and lineSpacingDp between lines.
     */
    public static void flowRow(ScopeState modifier, float spacingDp, float lineSpacingDp, TripleFunction content, Composer composer) {
        int keyHash = composer.compoundKeyHash;
        TypedMap locals = composer.currentCompositionLocals();
        ScopeState materialized = ThemeLoader.materialize(composer, modifier);
        // The node is started before the Updater.set calls so that they apply to it; a fresh
        // composition creates it and a recomposition reuses it.
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(ComposeConstants.CONSTRUCTOR);
        } else {
            composer.useNode();
        }
        Updater.set(composer, ComposeConstants.SET_MEASURE_POLICY, new FlowRowPolicy(spacingDp, lineSpacingDp));
        Updater.set(composer, ComposeConstants.SET_LOCAL_MAP, locals);
        // The key hash is written only when the node is new or the slot holds a different value.
        if (composer.inserting || !Comparisons.areEqual(composer.nextSlot(), keyHash)) {
            BitUtils.updateNode(keyHash, composer, keyHash, ComposeConstants.SET_COMPOSITE_KEY_HASH);
        }
        Updater.set(composer, ComposeConstants.SET_MODIFIER, materialized);
        // Content runs after the node's properties are set and before endNode, so its children
        // become children of this node.
        content.apply(SCOPE, composer, 0);
        composer.endNode(true);
    }

    /** Places children left to right, starting a new line where the next child would pass the max width. */
    public static final class FlowRowPolicy implements MeasurePolicy {
        public final float spacingDp;
        public final float lineSpacingDp;

        public FlowRowPolicy(float spacingDp, float lineSpacingDp) {
            this.spacingDp = spacingDp;
            this.lineSpacingDp = lineSpacingDp;
        }

        @Override
        public MeasureResult measure(LayoutDirectionSource scope, List measurables, long constraints) {
            int spacing = scope.roundToPx(this.spacingDp);
            int lineSpacing = scope.roundToPx(this.lineSpacingDp);
            int maxWidth = Constraints.maxWidth(constraints);
            // Children may take any width from 0 to the row's max width and any height up to the
            // max height.
            long childConstraints = Constraints.create(0, maxWidth, 0, Constraints.maxHeight(constraints));
            int count = measurables.size();
            Placeable[] placeables = new Placeable[count];
            int[] xs = new int[count];
            int[] ys = new int[count];
            int x = 0;
            int y = 0;
            int lineHeight = 0;
            int width = 0;
            for (int i = 0; i < count; i++) {
                Placeable placeable = ((ChildParams) measurables.get(i)).measure(childConstraints);
                placeables[i] = placeable;
                // Wrapping is skipped for the first child of a line and when width is unbounded.
                // E.g. max width 100, spacing 8, line spacing 4, widths 40, 40, 30 and heights 10,
                // 20, 15: x goes 0, then 48, then 88 + 8 + 30 > 100 moves the third child to y =
                // 20 + 4 = 24.
                if (x > 0 && maxWidth != Constraints.INFINITY && x + spacing + placeable.width > maxWidth) {
                    y += lineHeight + lineSpacing;
                    x = 0;
                    lineHeight = 0;
                }
                if (x > 0) {
                    x += spacing;
                }
                xs[i] = x;
                ys[i] = y;
                x += placeable.width;
                width = Math.max(width, x);
                lineHeight = Math.max(lineHeight, placeable.height);
            }
            int layoutWidth = Constraints.constrainWidth(width, constraints);
            // In that example the height is 24 + 15 = 39 and the width 88, each constrained to the
            // parent's limits; with no children the height is 0.
            int layoutHeight = Constraints.constrainHeight(count == 0 ? 0 : y + lineHeight, constraints);
            // The placement block captures the arrays and count and places each child at its
            // stored position.
            return scope.layout(layoutWidth, layoutHeight, null, obj -> {
                PlacementScope placementScope = (PlacementScope) obj;
                for (int i = 0; i < count; i++) {
                    PlacementScope.placeRelative(placementScope, placeables[i], xs[i], ys[i]);
                }
                return Unit.INSTANCE;
            });
        }
    }
}
