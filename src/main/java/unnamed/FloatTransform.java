package unnamed;

public interface FloatTransform {
    /**
     * Maps one float to another.
     */
    float apply(float v);
}
