/*
 * Callback with one no-argument method, onFinished, signalling completion.
 */
package unnamed;

public interface CompletionListener {
    void onFinished();
}
