package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * A measure scope with settable density, font scale and layout direction; its layout results
 * place their children through a placement scope of the same direction.
 */
public class MeasureScopeImpl implements LayoutDirectionSource {
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    public float density = 1.0f;
    public float fontScale = 1.0f;

    public MeasureScopeImpl() {
    }

    public MeasureScopeImpl(float density, float fontScale, LayoutDirection layoutDirection) {
        this.density = density;
        this.fontScale = fontScale;
        this.layoutDirection = layoutDirection;
    }

    @Override
    public float getDensity() {
        return this.density;
    }

    @Override
    public float getFontScale() {
        return this.fontScale;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return this.layoutDirection;
    }

    @Override
    public boolean isLookingAhead() {
        return false;
    }

    @Override
    public float toPx(float dp) {
        return dp * this.density;
    }

    @Override
    public int roundToPx(float dp) {
        return DensityConversions.roundToPx((ScreenDensity) this, dp);
    }

    @Override
    public float spToDp(long sp) {
        return DensityConversions.spToDp(sp, (ScreenDensity) this);
    }

    @Override
    public float spToPx(long sp) {
        return DensityConversions.spToPx(sp, (ScreenDensity) this);
    }

    @Override
    public long pxToSp(float px) {
        return DensityConversions.dpToSp((ScreenDensity) this, px / this.density);
    }

    @Override
    public long toDpSize(long size) {
        return DensityConversions.toDpSize(size, (ScreenDensity) this);
    }

    @Override
    public MeasureResult layout(int width, int height, Object alignmentLines, Callback placementBlock) {
        LayoutDirection direction = this.layoutDirection;
        Map lines = alignmentLines instanceof Map ? (Map) alignmentLines : Collections.emptyMap();
        return new MeasureResult() {
            @Override
            public int getWidth() {
                return width;
            }

            @Override
            public int getHeight() {
                return height;
            }

            @Override
            public Map getAlignmentLines() {
                return lines;
            }

            @Override
            public void placeChildren() {
                placementBlock.invoke(new PlacementScope(direction, width));
            }

            @Override
            public Callback getCallback() {
                return placementBlock;
            }
        };
    }

    /**
     * An intrinsic size of a layout modifier node, found by measuring it over a child that takes
     * its intrinsic size (kind: 0 min width, 1 min height, 2 max width, 3 max height).
     */
    public static int intrinsic(LayoutModifierNode node, IntrinsicMeasureScope scope, ChildParams child, int size, int kind) {
        MeasureScopeImpl measureScope = new MeasureScopeImpl(scope.getDensity(), scope.getFontScale(), scope.getLayoutDirection());
        boolean width = kind == 0 || kind == 2;
        ChildParams intrinsicChild = new ChildParams() {
            @Override
            public Placeable measure(long constraints) {
                if (width) {
                    int height = Constraints.maxHeight(constraints);
                    return new Placeable(kind == 0 ? child.minIntrinsicWidth(height) : child.maxIntrinsicWidth(height), height);
                }
                int w = Constraints.maxWidth(constraints);
                return new Placeable(w, kind == 1 ? child.minIntrinsicHeight(w) : child.maxIntrinsicHeight(w));
            }

            @Override
            public int minIntrinsicWidth(int height) {
                return child.minIntrinsicWidth(height);
            }

            @Override
            public int minIntrinsicHeight(int w) {
                return child.minIntrinsicHeight(w);
            }

            @Override
            public int maxIntrinsicWidth(int height) {
                return child.maxIntrinsicWidth(height);
            }

            @Override
            public int maxIntrinsicHeight(int w) {
                return child.maxIntrinsicHeight(w);
            }
        };
        long constraints = width ? Constraints.create(0, Constraints.INFINITY, 0, size) : Constraints.create(0, size, 0, Constraints.INFINITY);
        MeasureResult result = node.measure(measureScope, intrinsicChild, constraints);
        return width ? result.getWidth() : result.getHeight();
    }
}
