package unnamed;

import java.util.List;

/** Codex Micro status: device, host bridge and microphone readiness, agent states and the active profile (null when unknown). */
public final class MicroState {
    public final boolean deviceOnline;
    public final boolean hostReady;
    public final boolean micReady;
    /**
     * The list is stored as passed, not copied.
     */
    public final List agentStates;
    public final Integer activeProfile;

    public MicroState(boolean deviceOnline, boolean hostReady, boolean micReady, List agentStates, Integer activeProfile) {
        this.deviceOnline = deviceOnline;
        this.hostReady = hostReady;
        this.micReady = micReady;
        this.agentStates = agentStates;
        this.activeProfile = activeProfile;
    }
}
