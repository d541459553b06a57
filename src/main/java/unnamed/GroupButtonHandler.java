package unnamed;

/** Pressing a "gb<id>" key shows or hides the children of that group button. */
public final class GroupButtonHandler implements KeyBinding {
    public final ElementEditController controller;
    public final GroupButton group;

    public GroupButtonHandler(ElementEditController controller, GroupButton group) {
        this.controller = controller;
        this.group = group;
    }

    @Override
    public void onToggle(boolean down) {
        // Toggles on key down only; ignoring the release makes one press equal one toggle.
        if (down) {
            group.setElementChildVisibility(!group.childVisible);
        }
    }

    @Override
    public void onRangeChanged(int x, int y) {
    }
}
