package unnamed;

public interface BinaryAction {
    void invoke(Object target, Object value);
}
