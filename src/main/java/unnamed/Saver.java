package unnamed;

public interface Saver {
    Object m(SaverScope owner, Object obj);
}
