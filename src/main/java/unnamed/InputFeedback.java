package unnamed;

/** Key input from an on-screen keyboard and the haptic feedback it asks for. */
public interface InputFeedback {
    /**
     * keyCode is a short, so key codes must fit in 16 bits.
     */
    void handleKeyEvent(boolean down, short keyCode);

    boolean dispatchKeyToGame(boolean down, short keyCode);

    boolean isAvailable();

    void onVibrate(int durationMs);
}
