package unnamed;

/** Owns a boolean state that a click flips. */
public class ToggleOwner {
    public final MutableState toggled;

    public ToggleOwner(MutableState toggled) {
        this.toggled = toggled;
    }
}
