package unnamed;

/** A source's fetch whose manifest passed the signature check. */
public final class FetchSuccess {
    public final VerifiedEnvelope envelope;

    public FetchSuccess(VerifiedEnvelope envelope) {
        this.envelope = envelope;
    }
}
