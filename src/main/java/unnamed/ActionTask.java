/*
 * A base task with a required run step, whose callback resets it.
 */
package unnamed;

public abstract class ActionTask {
    public void reset() {}
    public abstract void run();
    public void onCallback(int code, int type, Object obj) {
        reset();
    }
}
