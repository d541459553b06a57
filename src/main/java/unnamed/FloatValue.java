package unnamed;

/**
 * Mutable one-component animation vector.
 */
public final class FloatValue extends AnimationVector {
    public float value;

    public FloatValue(float value) {
        this.value = value;
    }

    @Override
    public float getComponent(int index) {
        // Only index 0 exists. Other indices read as 0, and writes to them are ignored.
        return index == 0 ? value : 0.0f;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public AnimationVector createZero() {
        // Returns a new vector on each call, so callers can change it freely.
        return new FloatValue(0.0f);
    }

    @Override
    public void reset() {
        value = 0.0f;
    }

    @Override
    public void setComponent(int index, float value) {
        if (index == 0) {
            this.value = value;
        }
    }
}
