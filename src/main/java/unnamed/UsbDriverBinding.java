package unnamed;

import com.limelight.Game;

/** A stream's binding to UsbDriverService: the game the service reports to, its listener, and the binder once bound. */
public final class UsbDriverBinding {
    public final Game game;
    public final Object listener;
    public UsbDriverBinder driverBinder;
    public boolean bound;

    public UsbDriverBinding(Game game, Object listener) {
        this.game = game;
        this.listener = listener;
    }
}
