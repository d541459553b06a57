package unnamed;

/** Four components, each of which may be absent (null). */
public final class QuadValue {
    public final ComponentValue first;
    public final ComponentValue second;
    public final ComponentValue third;
    public final ComponentValue fourth;

    public QuadValue(ComponentValue first, ComponentValue second, ComponentValue third, ComponentValue fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
