package unnamed;

/** A signer's content that keeps its signature algorithm as a wrapped pair. */
public final class AlgorithmHolder {
    public final DerSequencePair pair;

    public AlgorithmHolder(DerSequencePair pair) {
        this.pair = pair;
    }
}
