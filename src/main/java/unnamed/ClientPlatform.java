package unnamed;

/** The host's operating system, which picks the keyboard's modifier labels (Cmd/Option on macOS). */
public enum ClientPlatform {
    WINDOWS,
    MACOS,
    LINUX
}
