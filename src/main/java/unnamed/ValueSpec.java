package unnamed;

public interface ValueSpec extends Interaction {
}
