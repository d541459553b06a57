package unnamed;

/** Parameters handed to a cipher, digest or signer on init (keys, IVs and their wrappers). */
public interface EncodeInput {
}
