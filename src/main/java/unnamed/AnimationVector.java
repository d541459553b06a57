package unnamed;

/**
 * A vector of floats an animation moves along, one component per animated dimension.
 */
public abstract class AnimationVector {
    /**
     * The valid indexes depend on the concrete vector's getSize.
     */
    public abstract float getComponent(int index);

    public abstract int getSize();

    public abstract AnimationVector createZero();

    public abstract void reset();

    public abstract void setComponent(int index, float value);
}
