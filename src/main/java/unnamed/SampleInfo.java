package unnamed;

/**
 * Where a sample sits and how it is flagged, handed to a SampleConsumer.
 */
public final class SampleInfo {
}
