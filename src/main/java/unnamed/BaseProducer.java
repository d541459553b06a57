package unnamed;

public abstract class BaseProducer {
}
