package unnamed;

public interface SequenceMarker {
}
