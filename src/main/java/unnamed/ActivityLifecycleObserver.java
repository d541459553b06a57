/*
 * Lifecycle observer whose kind, fixed at construction, selects one of five reactions to owner
 * events. Kinds 0 to 3 act on the HostActivity passed in. On stop they cancel pending input; on
 * destroy they drop the held context, the view store and the draw executor's hooks; on the first
 * event they set up the view store; on create they attach the platform back dispatcher. Any other
 * kind, including the 4 set by the no-argument constructor, clears a detached view from
 * InputMethodManager internals on destroy. The reflected fields and their lookup state are static
 * and shared by every instance, so the lookup runs at most once.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedDispatcher;

import java.lang.reflect.Field;

public final class ActivityLifecycleObserver implements StateObserver {
    // 0 = not looked up yet, 1 = fields available, 2 = lookup failed
    public static int reflectionState;
    /**
     * These fields of InputMethodManager are set only by the lookup in onStateChanged and are read
     * only once reflectionState is 1.
     */
    public static Field handlerField;
    public static Field servedViewField;
    public static Field nextServedViewField;
    /**
     * Selects the branch in onStateChanged; the cases 0 to 3 all dereference activity.
     */
    public final int kind;
    public HostActivity activity;

    public ActivityLifecycleObserver(HostActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    /**
     * Kind 4 has no case of its own, so it takes the default branch.
     */
    public ActivityLifecycleObserver() {
        this.kind = 4;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        int kind = this.kind;
        InputMethodManager imm;
        View view = null;
        View servedView;
        switch (kind) {
            case 0: {
                if (event == LifecycleEvent.ON_STOP) {
                    Window window = this.activity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null when no decor view has been created yet, so
                        // this never forces one into existence.
                        view = window.peekDecorView();
                    }
                    if (view != null) {
                        view.cancelPendingInputEvents();
                    }
                }
                break;
            }
            case 1:
                if (event == LifecycleEvent.ON_DESTROY) {
                    this.activity.contextHolder.context = null;
                    // Across a configuration change the view store is kept, and case 2 picks it up
                    // from the retained instance; only a real destroy clears it.
                    if (!this.activity.isChangingConfigurations()) {
                        this.activity.getViewStore().clear();
                    }
                    DrawExecutor viewTreeObserver = this.activity.drawExecutor;
                    Activity onToasterRender = viewTreeObserver.activity;
                    View decorView = onToasterRender.getWindow().getDecorView();
                    // Both the posted callback and the draw listener are removed, so the executor
                    // no longer runs against this destroyed window.
                    decorView.removeCallbacks(viewTreeObserver);
                    decorView.getViewTreeObserver().removeOnDrawListener(viewTreeObserver);
                }
                break;
            case 2: {
                HostActivity activity = this.activity;
                if (activity.viewStore == null) {
                    // After a configuration change the store carried in the retained instance is
                    // reused; a new store is made only when none was carried over.
                    RetainedState lastNonConfigurationInstance = (RetainedState) activity.getLastNonConfigurationInstance();
                    if (lastNonConfigurationInstance != null) {
                        activity.viewStore = lastNonConfigurationInstance.viewStore;
                    }
                    if (activity.viewStore == null) {
                        activity.viewStore = new ViewStore();
                    }
                }
                // Removes itself after handling the first event, whatever that event is, so this
                // setup runs once.
                activity.registry.removeObserver(this);
            }
            break;
            case 3: {
                // OnBackInvokedDispatcher exists only from API 33, hence the version check.
                if (event == LifecycleEvent.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    BackDispatcher eh = this.activity.backDispatcher;
                    OnBackInvokedDispatcher dispatcher = BackApi33.getDispatcher((HostActivity) owner);
                    eh.invokedDispatcher = dispatcher;
                    // Re-applies registration with the current callback flag now that a dispatcher
                    // is known.
                    eh.updateRegistration(eh.hasCallbacks);
                }
                break;
            }
            default: {
                if (event == LifecycleEvent.ON_DESTROY) {
                    if (reflectionState == 0) {
                        try {
                            // Set to 2 before the lookup so that a missing field leaves the failed
                            // state behind and the lookup is never retried.
                            reflectionState = 2;
                            servedViewField = InputMethodManager.class.getDeclaredField("mServedView");
                            servedViewField.setAccessible(true);
                            nextServedViewField = InputMethodManager.class.getDeclaredField("mNextServedView");
                            nextServedViewField.setAccessible(true);
                            handlerField = InputMethodManager.class.getDeclaredField("mH");
                            handlerField.setAccessible(true);
                            // Reached only when all three fields were found and made accessible.
                            reflectionState = 1;
                        } catch (NoSuchFieldException unused) {
                        }
                    }
                    if (reflectionState == 1) {
                        imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    } else {
                        break;
                    }
                    Object handler2;
                    try {
                        // The value of mH serves only as the lock object below; if it is null the
                        // branch ends.
                        Object f = handlerField.get(imm);
                        if (f == null) {
                            break;
                        } else {
                            handler2 = f;
                        }
                    } catch (IllegalAccessException ignored) {
                        break;
                    }
                    // The fields are read and written while holding that lock; a break inside
                    // leaves the whole switch, which skips isActive.
                    synchronized (handler2) {
                        try {
                            servedView = (View) servedViewField.get(imm);
                        } catch (IllegalAccessException unused) {
                            break;
                        } catch (ClassCastException unused) {
                            break;
                        }
                        if (servedView == null) {
                            break;
                        }
                        boolean isAttachedToWindow = servedView.isAttachedToWindow();
                        // A served view still attached to a window is left alone; mNextServedView
                        // is cleared only when that view is detached.
                        if (isAttachedToWindow) {
                            break;
                        }
                        try {
                            nextServedViewField.set(imm, null);
                        } catch (IllegalAccessException ignored) {
                            break;
                        }
                    }
                    // Reached only after mNextServedView was cleared, since every other path
                    // breaks out earlier.
                    imm.isActive();
                }
                break;
            }
        }
    }
}
