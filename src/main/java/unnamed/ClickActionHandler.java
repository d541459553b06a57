/*
 * Callback whose behaviour is chosen by kind: 0 posts an open result to a UI-thread task of the
 * streaming game, 1 handles on and off input from a hold-to-magnify control, and any other value
 * saves a custom key layout as a scheme. The three constructor objects are cast differently in
 * each branch, so callers must pass the types that branch expects. Every branch returns
 * Unit.INSTANCE.
 */
package unnamed;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.thor.cyberpalm.R;
import com.limelight.ui.HoldToMagnifyView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public final class ClickActionHandler implements OutputSourceProvider, Callback {
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public ClickActionHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.data = obj2;
        this.extra = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        int handlerKind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object dependencies = this.extra;
        Object openResolver = this.data;
        Object gameContext = this.target;
        switch (handlerKind) {
            case 0:
                Game streamContext = (Game) gameContext;
                ConnectionInfo connectionInfo = (ConnectionInfo) openResolver;
                PanelBinder panelBinder = (PanelBinder) dependencies;
                ResultUtils openResult = (ResultUtils) obj;
                int i = Game.INIT_MARKER;
                // The result is not inspected here; it is posted with the connection info and
                // binder to run on the UI thread.
                streamContext.runOnUiThread(new GameUiTask(streamContext, connectionInfo, openResult, panelBinder, 2));
                return unit;
            case 1:
                SecondScreenController controller = (SecondScreenController) gameContext;
                SecondScreenPanel panelView = (SecondScreenPanel) openResolver;
                HoldToMagnifyView magnifyView = (HoldToMagnifyView) dependencies;
                // Unboxing makes a null argument throw; true turns magnify on, and false turns it
                // off.
                boolean isDown = (Boolean) obj;
                com.limelight.Game activeGame = controller.game;
                // Without a running game, only a toast is shown and the magnify view is rebound,
                // and no game state changes.
                if (activeGame == null) {
                    Toast.makeText(controller.activity, R.string.ssk_preview_stream_required, Toast.LENGTH_SHORT).show();
                    panelView.bindMagnifyView(magnifyView);
                } else {
                    // Setters run only when the state actually changes; turning magnify off leaves
                    // the overlay visible.
                    if (isDown) {
                        if (!activeGame.magnifyActive) {
                            activeGame.setMagnifyActive(true);
                        }
                        if (!activeGame.overlayVisible) {
                            activeGame.setOverlayVisible(true);
                        }
                    } else if (activeGame.magnifyActive) {
                        activeGame.setMagnifyActive(false);
                    }
                    // The optional handler's getValue is called and its return value is ignored
                    // before the panel refreshes.
                    SettingTask touchHandler = panelView.clickHandler;
                    if (touchHandler != null) {
                        touchHandler.getValue();
                    }
                    panelView.refresh();
                }
                return unit;
            default:
                SecondScreenPanel secondScreenPanel = (SecondScreenPanel) gameContext;
                CustomScheme existingScheme = (CustomScheme) openResolver;
                SecondScreenController secondScreenController = (SecondScreenController) dependencies;
                KeyLayout customLayout = (KeyLayout) obj;
                SchemeStore customSchemeStorage = secondScreenPanel.customSchemeStore();
                List list = customSchemeStorage.loadSchemes();
                // An existing scheme keeps its id and name. A new one gets "c_" plus a random UUID
                // and a default name numbered from the stored count, so two stored schemes yield
                // number 3.
                String schemeName = existingScheme != null ? existingScheme.getId() : null;
                if (schemeName == null) {
                    schemeName = "c_" + UUID.randomUUID();
                }
                String schemeName2 = existingScheme != null ? existingScheme.getName() : null;
                if (schemeName2 == null) {
                    schemeName2 = secondScreenPanel.context.getString(R.string.ssk_custom_scheme_default_name, Integer.valueOf(list.size() + 1));
                }
                CustomScheme savedScheme = new CustomScheme(schemeName, schemeName2, customLayout);
                // mergedScheme is taken from a one-element list built around savedScheme; if it
                // comes back null, the stored list is rewritten unchanged.
                CustomScheme mergedScheme = (CustomScheme) CollectionUtils.firstOrNull(Comparisons.toList(MathUtils.listOf(savedScheme)));
                List list2;
                if (mergedScheme != null) {
                    ArrayList arrayList = new ArrayList((Collection) Comparisons.toList(list));
                    int size = arrayList.size();
                    // Replace a scheme with the same id, otherwise append.
                    int row = 0;
                    // Linear search for the first stored scheme with the same id, with row ending
                    // at -1 when none matches. For example, stored ids [a,b] with new id b give
                    // row 1 and a replacement, while new id c gives -1 and an append.
                    while (true) {
                        if (row >= size) {
                            row = -1;
                            break;
                        } else if (Comparisons.areEqual((((CustomScheme) arrayList.get(row)).getId()), mergedScheme.getId())) {
                            break;
                        } else {
                            row++;
                        }
                    }
                    if (row >= 0) {
                        arrayList.set(row, mergedScheme);
                    } else {
                        arrayList.add(mergedScheme);
                    }
                    list2 = Comparisons.toList(arrayList);
                } else {
                    list2 = Comparisons.toList(list);
                }
                boolean schemeSaved = false;
                // Any RuntimeException while serialising or writing is swallowed and leaves
                // schemeSaved false; apply() queues the preference write asynchronously.
                try {
                    SchemeList schemeList = new SchemeList(1, Comparisons.toList(list2));
                    ((SharedPreferences) customSchemeStorage.preferences).edit().putString((String) customSchemeStorage.key, schemeList.toJson()).apply();
                    schemeSaved = true;
                } catch (RuntimeException ignored) {

                }
                // The active scheme id changes in memory and in preferences only after a
                // successful save, so a failed save keeps the previous active scheme.
                if (schemeSaved) {
                    secondScreenPanel.activeSchemeName = savedScheme.getId();
                    String id = savedScheme.getId();
                    secondScreenPanel.getPreferences().edit().putString(secondScreenPanel.buildActiveSchemeKey(), id).apply();
                }
                // The layout is rebuilt in both outcomes; only the final step differs, with a
                // refresh on success and a failure toast otherwise.
                secondScreenPanel.setLayoutDirty(true);
                secondScreenPanel.rebuildLayout(true);
                if (schemeSaved) {
                    secondScreenPanel.refresh();
                } else {
                    Toast.makeText(secondScreenController.activity, R.string.ssk_custom_layout_open_failed, Toast.LENGTH_SHORT).show();
                }
                return unit;
        }
    }
}
