package unnamed;

public interface PayloadValue {
}
