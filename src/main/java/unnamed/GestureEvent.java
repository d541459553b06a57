package unnamed;

/** The controls of the micro control surface; the first six are the agent keys, in key order. */
public enum GestureEvent {
    /**
     * Ordinals 0 to 5 stand for agent keys 1 to 6; these six must stay first and in this order.
     */
    AGENT_1,
    AGENT_2,
    AGENT_3,
    AGENT_4,
    AGENT_5,
    AGENT_6,
    DIAL,
    JOYSTICK,
    FAST,
    APPROVE,
    REJECT,
    SPLIT,
    MIC,
    CODEX
}
