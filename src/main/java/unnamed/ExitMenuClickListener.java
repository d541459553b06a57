/*
 * Click handler for the back-key menu whose fixed action code picks the outcome. Code 0 hides the
 * game menu page and arranges its return. Code 1 moves the edit controller to mode 2 and starts
 * its page return. Code 2 finishes the Game activity. Any other code switches the back-key menu to
 * GAME_MENU, fires the current page's action callback and shows a toast.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;
import com.limelight.thor.cyberpalm.R;

public final class ExitMenuClickListener implements View.OnClickListener {

    public final int action;
    public final SuperPageHolder owner;
    public ExitMenuClickListener(SuperPageHolder owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        SuperPageHolder owner = this.owner;
        switch (action) {
            case 0:
                PageNavigatorHolder pageNavigatorHolder0 = (PageNavigatorHolder) owner.navigator;
                GameMenuPage node = pageNavigatorHolder0.getGameMenuPage();
                if (node != null) {
                    PageNavigatorHolder p = node.holder;
                    PageNavigator nav = p.getPageNavigator();
                    SuperPageLayout page = node.page;
                    nav.hide(page);
                    // post() defers the return task until after this click handler finishes, by
                    // which time hide() has already been called on the page.
                    page.post(new PageReturnTask(23, node));
                    page.setPageReturnListener(new PageReturnListener(node));
                }
                break;
            case 1:
                PageNavigatorHolder pageNavigatorHolder1 = (PageNavigatorHolder) owner.navigator;
                ElementEditController controller1 = pageNavigatorHolder1.getEditController();
                if (controller1 != null) {
                    controller1.setEditMode(2);
                }
                // The controller is fetched again rather than reused, so initPageReturn() runs on
                // whatever getEditController() returns now; a null result skips only its own step.
                ElementEditController controller2 = pageNavigatorHolder1.getEditController();
                if (controller2 != null) {
                    controller2.initPageReturn();
                }
                break;
            case 2:
                Game player = (Game) owner.game;
                player.finish();
                break;
            default:
                Game player0 = (Game) owner.game;
                BackKeyMenu builder = player0.backKeyMenu;
                // getClass() throws NullPointerException if backKeyMenu is null, before mode is
                // written.
                builder.getClass();
                builder.mode = MenuMode.GAME_MENU;
                PageNavigator pageNavigator = (PageNavigator) owner.pageNavigator;
                SuperPageLayout page = (SuperPageLayout) pageNavigator.layout;
                ActionCallback button0 = page.actionCallback;
                if (button0 != null) {
                    button0.onAction();
                }
                Toast.makeText(player0, player0.getString(R.string.toast_back_key_menu_switch_1), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
