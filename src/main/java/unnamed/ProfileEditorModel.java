package unnamed;

/** Holds the current state of a profile form; setters replace it with an updated copy. */
public final class ProfileEditorModel {
    public ProfileState state;

    public ProfileEditorModel(ProfileState state) {
        // getClass() throws NullPointerException on a null state here, not at first use.
        state.getClass();
        this.state = state;
    }
}
