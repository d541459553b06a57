package unnamed;

/** Receiver of the stream view's soft-keyboard text and deletes (the stream screen). */
public interface InputCallbacks {
    /**
     * The boolean result lets an implementation report whether the text was taken.
     */
    boolean sendText(String text);

    void deleteText(int left, int right);
}
