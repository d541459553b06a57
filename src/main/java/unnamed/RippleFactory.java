/*
 * Composable factory that builds a ripple indication for one composition site. It resolves the
 * ripple color, which is the given color or a fallback chosen by the ripple config, and picks a
 * ripple spec from the config. Both are wrapped in remembered state. It then remembers a
 * RippleInstance bound to the nearest view group, a launcher block for the given scope, and an
 * effect that pairs that block with the composition's coroutine context. The instance is returned,
 * and equals and hashCode cover bounded, radius and color.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class RippleFactory implements IndicationFactory {
    public final boolean bounded;
    public final float radius;
    public final ParcelableState color;

    public RippleFactory(boolean bounded, float radius, ParcelableState color) {
        this.bounded = bounded;
        this.radius = radius;
        this.color = color;
    }

    @Override
    public Callback2 createInstance(InsertTable scope, Composer composer) {
        // Every startGroup below is closed by an endGroup on each branch, so the groups nest the
        // same way whichever path runs.
        composer.startGroup(988743187);
        RippleConfig config = (RippleConfig)composer.consume(RippleDefaults.LOCAL_RIPPLE_CONFIG);
        ReadableState colorState = this.color;
        long requestedColor = ((ColorValue)colorState.getValue()).packed;
        long rippleColorValue;
        // A packed value of 16 takes the fallback branch; any other requested color is read again
        // and used as it is.
        if (requestedColor != 16L) {
            composer.startGroup(-303557454);
            composer.endGroup(false);
            rippleColorValue = ((ColorValue)colorState.getValue()).packed;
        } else {
            composer.startGroup(-303499670);
            // Config kind 0 takes the current content color from the composition locals; any other
            // kind uses ColorValue.UNSPECIFIED.
            switch (config.kind) {
                case 0: {
                    composer.startGroup(-1844533201);
                    rippleColorValue = ((ColorValue)composer.consume(ContentColors.LOCAL_CONTENT_COLOR)).packed;
                    composer.endGroup(false);
                    break;
                }
                default: {
                    composer.startGroup(2042140174);
                    rippleColorValue = ColorValue.UNSPECIFIED;
                    double luminance = TextLayout.luminance(rippleColorValue);
                    composer.endGroup(false);
                    break;
                }
            }

            composer.endGroup(false);
        }

        ParcelableState rippleColor = CallbackRegistry.rememberState(new ColorValue(rippleColorValue), composer);
        RippleSpec spec;
        switch (config.kind) {
            case 0: {
                composer.startGroup(-290975286);
                spec = Checks.UNSET;
                composer.endGroup(false);
                break;
            }
            default: {
                composer.startGroup(-1629816343);
                // For kinds other than 0 the spec is DARK when the luminance of
                // ColorValue.UNSPECIFIED is above 0.5 and LIGHT otherwise; kind 0 uses
                // Checks.UNSET.
                spec = TextLayout.luminance(ColorValue.UNSPECIFIED) > 0.5 ? RippleDefaults.DARK : RippleDefaults.LIGHT;
                composer.endGroup(false);
                break;
            }
        }

        ParcelableState rippleState = CallbackRegistry.rememberState(spec, composer);
        composer.startGroup(331259447);
        View consumedView = (View)composer.consume(ContextLocals.LOCAL_VIEW);
        ViewGroup rootView = LayoutCalculator.findViewGroup(consumedView);
        // The non-short-circuit | runs all three changed() calls on every pass. The instance is
        // rebuilt when the scope, this factory or the root view group changes, or on first use
        // while the slot still holds EmptyMarker.EMPTY.
        boolean changed = composer.changed(scope) | composer.changed(this) | composer.changed(rootView);
        Object remembered = composer.rememberedValue();
        EmptyMarker markerMayBe = EmptyMarker.EMPTY;
        if (changed || remembered == markerMayBe) {
            remembered = new RippleInstance(this.bounded, this.radius, rippleColor, rippleState, rootView);
            composer.updateRememberedValue(remembered);
        }

        RippleInstance instance = (RippleInstance)remembered;
        composer.endGroup(false);
        // The launcher is recreated whenever the scope or the instance differs from the last pass,
        // so a rebuilt instance always gets a new launcher.
        changed = composer.changed(scope) | composer.changedInstance(instance);
        remembered = composer.rememberedValue();
        if (changed || remembered == markerMayBe) {
            remembered = new RippleLauncher(scope, instance, null, 14);
            composer.updateRememberedValue(remembered);
        }

        SuspendBlock launchBlock = (SuspendBlock) remembered;
        CoroutineContext2 context = composer.composition.getContext();
        changed = composer.changed(instance) | composer.changed(scope);
        remembered = composer.rememberedValue();
        if (changed || remembered == markerMayBe) {
            // The effect is remembered under the same two keys as the launcher, so the two are
            // replaced together.
            remembered = new RippleEffect(context, launchBlock);
            composer.updateRememberedValue(remembered);
        }

        RippleEffect effect = (RippleEffect) remembered;
        composer.endGroup(false);
        return instance;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RippleFactory)) {
            return false;
        } else {
            RippleFactory that = (RippleFactory) other;
            // Radius is compared through DpValues rather than with ==, and color with equals.
            return this.bounded == that.bounded && DpValues.areEqual(this.radius, that.radius) && this.color.equals(that.color);
        }
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false; the radius is
        // then mixed in through DensityConversions.hashFloat and the color hash is added.
        int result = this.bounded ? 1231 : 1237;
        result = DensityConversions.hashFloat(this.radius, result * 31, 31);
        result += this.color.hashCode();
        return result;
    }
}
