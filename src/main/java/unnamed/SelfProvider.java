package unnamed;

public interface SelfProvider {
    Object getSelf();
}
