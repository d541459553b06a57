package unnamed;

/** Connection events the streaming core reports to the stream screen. */
public interface GameEventListener {
    /** A connection stage failed: stage name, blocked port flags, error code. */
    void onStatus(String stage, int portFlags, int errorCode);

    void onMessage(String message);

    /** The connection ended with the given error code. */
    void onIndex(int errorCode);

    /**
     * Reports new width and height values in pixels, as passed by the streaming core.
     */
    void onChange(int width, int height);

    /** HDR mode switched, with the host's HDR metadata. */
    void onData(boolean hdrEnabled, byte[] hdrMetadata);

    /** A connection stage is starting. */
    void onName(String stage);

    void onStarted();

    /** Connection quality status (0 okay, 1 poor). */
    void onLevel(int status);

    void onNotice(String message);

    /**
     * Motion request for one controller: the motion type and the report rate in Hz it asks for.
     */
    void onSignal(short controllerNumber, byte motionType, short reportRateHz);

    /**
     * Rumble for one controller, with separate strengths for the low- and high-frequency motors.
     */
    void onTriple(short controllerNumber, short lowFreqMotor, short highFreqMotor);

    /**
     * Colour for one controller's light, one byte per channel.
     */
    void onQuad(short controllerNumber, byte r, byte g, byte b);

    /**
     * Trigger rumble for one controller, with separate left and right strengths.
     */
    void onTripleShort(short controllerNumber, short leftTrigger, short rightTrigger);

    /** The host asks for the client's microphone, or stops asking. */
    default void onMicrophoneRequest(boolean requested) {
    }
}
