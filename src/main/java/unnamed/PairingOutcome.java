package unnamed;

import kotlin.Pair;
import kotlin.Triple;

/**
 * What a pairing run ended with: the message to show (null for none), whether the host is now
 * paired, the paired host, and the name to remember for it. A PIN pairing gives nameEntry (host
 * uuid, name); a QR pairing gives nameOverride (MAC address, scanned address, name).
 */
public final class PairingOutcome {
    public final String message;
    public final boolean success;
    public final ComputerDetails computer;
    public final Pair<String, String> nameEntry;
    public final Triple<String, String, String> nameOverride;

    /**
     * No field is checked. The message, the computer and both name records are stored as given.
     */
    public PairingOutcome(String message, boolean success, ComputerDetails computer, Pair<String, String> nameEntry, Triple<String, String, String> nameOverride) {
        this.message = message;
        this.success = success;
        this.computer = computer;
        this.nameEntry = nameEntry;
        this.nameOverride = nameOverride;
    }
}
