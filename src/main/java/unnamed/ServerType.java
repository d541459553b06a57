package unnamed;

/** Which streaming host software a PC runs. */
public enum ServerType {
    CYBER_BASE
}
