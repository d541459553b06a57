/*
 * Holds a Game and exposes a bound reference to its launchCyberBaseKeyboardApp method.
 */
package unnamed;

import com.limelight.Game;

public final class LaunchCyberBaseKeyboardRef implements ProviderHolder2 {

    public final Game game;

    public LaunchCyberBaseKeyboardRef(Game game) {
        this.game = game;
    }

    @Override
    public final Function3Base getProvider() {
        // A new reference object is built on every call. For that reason, equals and hashCode rely
        // on the reference's own equality rather than on identity.
        return new BoundMethodReference(1, this.game, Game.class, "launchCyberBaseKeyboardApp", "launchCyberBaseKeyboardApp(Lcom/limelight/binding/input/advance_setting/KeyboardUIController$LauncherBinding;)V",
                0, 0);
    }

    @Override
    public final boolean equals(Object other) {
        // Only another instance of this class can be equal, and two are equal when their
        // references compare equal.
        if (other instanceof LaunchCyberBaseKeyboardRef) {
            return getProvider().equals(((ProviderHolder2) other).getProvider());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getProvider().hashCode();
    }
}
