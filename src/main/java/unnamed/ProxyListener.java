/*
 * Forwards change and reset notifications, with their int argument, to static handlers on
 * Controller, passing the controller given at construction each time.
 */
package unnamed;

public class ProxyListener extends PreferenceHolder {
    public final Controller owner;

    public ProxyListener(Controller controller) {
        super(6, controller);
        this.owner = controller;
    }

    @Override // unnamed.PreferenceHolder
    public final void onChanged(int i) {
        Controller.applyChange(this.owner, i);
    }

    @Override // unnamed.PreferenceHolder
    public final void onReset(int i) {
        Controller.applyReset(this.owner, i);
    }
}
