package unnamed;

public interface UpstreamSource {
}
