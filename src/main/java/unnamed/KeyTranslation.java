package unnamed;

/** What a key press produces: bytes to send and an optional clipboard action. Bits of defaults: 1 no bytes, 2 no action. */
public final class KeyTranslation {
    public final byte[] bytes;
    public final ClipboardAction action;

    public KeyTranslation(byte[] bytes, ClipboardAction action, int defaults) {
        // defaults = 3 gives empty bytes and a null action, whatever was passed.
        this.bytes = (defaults & 1) != 0 ? new byte[0] : bytes;
        this.action = (defaults & 2) != 0 ? null : action;
    }
}
