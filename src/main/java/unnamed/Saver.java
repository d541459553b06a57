package unnamed;

public interface Saver {
    Object m(yf3 owner, Object obj);
}
