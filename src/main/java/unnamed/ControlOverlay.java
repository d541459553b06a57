/*
 * Builds the control overlay of the stream activity inside its stream container and hands back the
 * holder that ties the pieces together. attach stacks two full-size layers, one for control
 * elements and one for pages, creates the page navigator over the page layer, and builds the game
 * menu as a column of four buttons whose listeners act by index. The menu becomes the navigator's
 * base and current page, the edit controller is created over the element layer, the activity's
 * back key menu is linked to the holder, and the elements of the given config are loaded last,
 * after everything they may refer to is in place. onBackKey uses the same holder to decide what
 * the back key does, based on the page the navigator is showing.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.limelight.Game;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

/**
 * Builds the stream screen's on-screen control overlay: a layer of control elements loaded from the
 * control database for the current config, a page layer above it, and the game menu page (close,
 * edit mode, finish the stream, back key mode) as the navigator's base page.
 */
public final class ControlOverlay {
    private ControlOverlay() {}

    public static PageNavigatorHolder attach(Game game, FrameLayout streamContainer, long configId) {
        PageNavigatorHolder holder = new PageNavigatorHolder();
        holder.game = game;
        holder.database = new ElementDatabase(game);
        holder.config = new ControlConfig(configId);
        FrameLayout elements = new FrameLayout(game);
        // The element layer is added first and the page layer after it, so pages are drawn above
        // the controls.
        streamContainer.addView(elements, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout pages = new FrameLayout(game);
        streamContainer.addView(pages, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        holder.pageNavigator = new PageNavigator();
        holder.pageNavigator.container = pages;

        SuperPageLayout menu = new SuperPageLayout(game, null);
        SuperPageHolder pageHolder = new SuperPageHolder();
        pageHolder.navigator = holder;
        pageHolder.pageNavigator = holder.pageNavigator;
        pageHolder.game = game;
        pageHolder.layout = menu;
        LinearLayout column = new LinearLayout(game);
        column.setOrientation(LinearLayout.VERTICAL);
        // These two arrays run in parallel, and each listener receives the index i, so the order
        // (close, edit, finish, back key) decides the action of every button; keep both arrays and
        // that order aligned.
        int[] ids = {R.id.game_menu_close, R.id.game_menu_edit, R.id.game_menu_finish, R.id.game_menu_back_key};
        int[] texts = {R.string.game_menu_close, R.string.game_menu_edit, R.string.game_menu_finish, R.string.page_device_back_key_menu};
        for (int i = 0; i < ids.length; i++) {
            Button button = new Button(game);
            button.setId(ids[i]);
            button.setText(texts[i]);
            button.setOnClickListener(new ExitMenuClickListener(pageHolder, i));
            column.addView(button);
        }
        // The column takes its width from the buttons and the full height of the page.
        menu.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Run after the back key mode switch: the game menu shows again.
        SuperPageHolder menuAction = new SuperPageHolder();
        menuAction.navigator = holder.pageNavigator;
        menuAction.layout = menu;
        menu.actionCallback = new SuperPageAction(menuAction, 0);
        // The menu is both the page the navigator falls back to and the page it starts on.
        holder.pageNavigator.basePage = menu;
        holder.pageNavigator.layout = menu;
        holder.gameMenuPage = new GameMenuPage(holder, menu);

        ElementEditController controller = new ElementEditController(holder, elements, game);
        holder.editController = controller;
        // Gives the activity's back key menu the holder so it can reach the navigator and menu
        // built here.
        game.backKeyMenu.holder = holder;
        // Called last, so the controller, the holder and the database are all set before elements
        // load.
        controller.loadElements(configId);
        return holder;
    }

    /**
     * The back key returns from the page showing (its page return listener), or opens the game menu
     * page, or closes it when it is showing.
     */
    public static void onBackKey(PageNavigatorHolder holder) {
        GameMenuPage menu = holder.getGameMenuPage();
        SuperPageLayout current = (SuperPageLayout) holder.getPageNavigator().currentPage;
        // Checks are made in order: a page other than the menu that has a return listener handles
        // the key itself; the menu showing is hidden; in every other case, including no page and a
        // page without a listener, the menu is shown.
        if (current != null && current != menu.page && current.pageReturnListener != null) {
            current.pageReturnListener.dispatchUpdate();
        } else if (current == menu.page) {
            holder.getPageNavigator().hide(menu.page);
        } else {
            holder.getPageNavigator().showPage(menu.page);
        }
    }
}
