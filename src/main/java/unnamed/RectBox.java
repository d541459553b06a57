/*
 * Supplies padding from a set of inset values kept in an observable state holder, labelled by a
 * fixed key. Each padding query reads the holder afresh, so a setRect is seen by the next query.
 * toString prints the key followed by the four edges.
 */
package unnamed;

public final class RectBox implements PaddingSource {
    public final String key;
    public final MutableState rectHolder;

    public RectBox(InsetsValues insetsValues, String str) {
        this.key = str;
        this.rectHolder = CallbackRegistry.mutableStateOf(insetsValues);
    }

    @Override // unnamed.PaddingSource
    public final int calculateLeftPadding(LayoutDirectionSource layoutDirectionSource, LayoutDirection layoutDirection) {
        return getRect().left;
    }

    @Override // unnamed.PaddingSource
    public final int calculateTopPadding(LayoutDirectionSource layoutDirectionSource) {
        return getRect().top;
    }

    @Override // unnamed.PaddingSource
    public final int calculateRightPadding(LayoutDirectionSource layoutDirectionSource, LayoutDirection layoutDirection) {
        return getRect().right;
    }

    @Override // unnamed.PaddingSource
    public final int calculateBottomPadding(LayoutDirectionSource layoutDirectionSource) {
        return getRect().bottom;
    }

    public final InsetsValues getRect() {
        return (InsetsValues) this.rectHolder.getValue();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RectBox)) {
            return false;
        }
        return Comparisons.areEqual(getRect(), ((RectBox) other).getRect());
    }

    public final void setRect(InsetsValues insetsValues) {
        this.rectHolder.setValue(insetsValues);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return BitUtils.appendWithSuffix(new StringBuilder().append(this.key).append("(left=").append(getRect().left).append(", top=").append(getRect().top).append(", right=").append(getRect().right).append(", bottom="), getRect().bottom, ')');
    }
}
