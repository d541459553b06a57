/*
 * A composable lambda of two arguments that emits one box-layout node and composes the given
 * content inside it. The node's modifier chain combines the given modifier, a minimum interactive
 * size, a colour resolved from the stored colour and alpha, a pixel width and clickable handling.
 * invoke takes the Composer and change flags. If the flags report no change and the composer
 * allows skipping, it skips the whole group. Otherwise it builds the modifier, starts a reusable
 * node, writes the measure policy, locals, key hash and modifier through Updater, runs the content
 * and ends the node.
 */
package unnamed;

import androidx.compose.material3.MinimumInteractiveModifier;

public final class ButtonContent extends LambdaBase implements Function2 {
    public final ScopeState modifier;
    public final InsertTable interactionSource;
    public final long contentColor;
    public final float alpha;
    public final Shape shape;
    public final boolean enabled;
    public final ValueSupplier2 onClick;
    public final float minWidth;
    public final ComposableFunction content;

    public ButtonContent(ScopeState modifier, InsertTable interactionSource, long containerColor, float alpha,
            Shape shape, boolean enabled, ValueSupplier2 onClick, float contentPaddingStart,
            ComposableFunction content) {
        // Arity 2 matches invoke, which receives the Composer and the change flags.
        super(2);
        this.modifier = modifier;
        this.interactionSource = interactionSource;
        // The containerColor argument is kept as contentColor and is later combined with alpha in
        // resolveColor.
        this.contentColor = containerColor;
        this.alpha = alpha;
        this.shape = shape;
        this.enabled = enabled;
        this.onClick = onClick;
        // The contentPaddingStart argument is kept as minWidth and is converted to pixels at each
        // composition.
        this.minWidth = contentPaddingStart;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer $composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // The low two bits of $changed equal to 2 mean the caller reports unchanged arguments. For
        // example, $changed 2 gives 3 & 2 = 2, so the group is skipped only if the composer is
        // also skipping.
        if ((3 & $changed) != 2 || !$composer.isSkipping()) {
            GlobalState cornerRadius = SharedStates.globalState;
            ScopeState mergedModifiers$ui = this.modifier.then(MinimumInteractiveModifier.DEFAULT);
            long separator = ButtonDefaults.resolveColor(this.contentColor, this.alpha, $composer);
            Object density = $composer.consume(CompositionLocalKeys.LOCAL_DENSITY);
            float minWidth = this.minWidth;
            // Converts minWidth with the Density read from the composition locals, so
            // applyContainer receives pixels.
            float resolvedTint = ((Density) density).toPx(minWidth);
            ScopeState adjusted = ButtonDefaults.applyContainer(mergedModifiers$ui, this.interactionSource, separator, resolvedTint);
            ValueSupplier2 onClick = this.onClick;
            ScopeState decorated = androidx.compose.foundation.BackgroundClickableModifiers.clickable(adjusted, this.shape, ValueSources.rememberSource($composer, 0, 7), this.enabled, null, onClick, 24);
            MeasurePolicy resolved = PlacementUtils.boxMeasurePolicy(LayoutConstants.ALIGN_MIN_MIN, true);
            int maxItemWidth = $composer.compoundKeyHash;
            TypedMap typedMap = $composer.currentCompositionLocals();
            // The modifier is materialized before the node starts and is applied last through
            // SET_MODIFIER.
            ScopeState stabilized = ThemeLoader.materialize($composer, decorated);
            ComposeNode composeNode = ComposeNode.INSTANCE;
            composeNode.getClass();
            Function0 dividerWidth = ComposeConstants.CONSTRUCTOR;
            // startReusableNode must come before createNode or useNode. When inserting, a new node
            // is built from the constructor factory; otherwise the existing node is reused.
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(dividerWidth);
            } else {
                $composer.useNode();
            }
            Updater.set($composer, ComposeConstants.SET_MEASURE_POLICY, resolved);
            Updater.set($composer, ComposeConstants.SET_LOCAL_MAP, typedMap);
            DefaultMarker setCompositeKeyHash = ComposeConstants.SET_COMPOSITE_KEY_HASH;
            // The key hash is written only on insertion or when the stored slot differs, which
            // avoids a redundant update on recomposition.
            if ($composer.inserting || !Comparisons.areEqual($composer.nextSlot(), maxItemWidth)) {
                BitUtils.updateNode(maxItemWidth, $composer, maxItemWidth, setCompositeKeyHash);
            }
            Updater.set($composer, ComposeConstants.SET_MODIFIER, stabilized);
            Integer n = 0;
            // Content is composed inside the node, between startReusableNode and endNode, with
            // change flags 0.
            this.content.invoke($composer, n);
            // Closes the node opened by startReusableNode; each non-skipping pass pairs the two
            // calls.
            $composer.endNode(true);
        } else {
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
