package unnamed;

import android.view.LayoutInflater;

/** Shows a MenuModel as a list, inflating its rows with the given inflater. */
public final class MenuListPresenter {
    /**
     * The inflater creates the row views, and menu supplies the entries they show.
     */
    public final LayoutInflater inflater;
    public final MenuModel menu;

    public MenuListPresenter(LayoutInflater inflater, MenuModel menu) {
        this.inflater = inflater;
        this.menu = menu;
    }
}
