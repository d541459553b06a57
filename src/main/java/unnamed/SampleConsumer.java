/*
 * Contract with two boolean checks, an int capacity getter and a void consume call taking five
 * arguments.
 */
package unnamed;

public interface SampleConsumer {
    boolean canConsume(DelegatingNode2 transformationContext);

    int getCapacity();

    void consume(LayoutNode consumerCallback, long j, SampleInfo samplePadding, int editionIndex, boolean duplicateSampleFlags);

    boolean hasRoom(LayoutNode consumerCallback);
}
