package unnamed;

/** What a cryptographic service is used for; ANY allows every use. */
public enum ServicePurpose {
    ANY
}
