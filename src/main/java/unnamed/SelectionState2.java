package unnamed;

/** The key picked in the new-shortcut grid: its virtual-key code, 0 while none is picked. */
public final class SelectionState2 {
    public int keyCode;
}
