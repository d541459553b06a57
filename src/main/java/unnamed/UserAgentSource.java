package unnamed;

/** Supplies the user-agent string that heartbeats report. */
public interface UserAgentSource {
}
