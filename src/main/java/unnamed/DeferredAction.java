package unnamed;

import android.content.Context;
import android.widget.ListView;

import com.limelight.Game;

/**
 * An action run later, picked by kind: 3 styles the rows a picker list already shows, 6 opens the
 * clicked element's detail page, 7 lays the stream out again, 19 applies composition content once
 * the view tree owners exist.
 */
public final class DeferredAction implements Runnable, Callback {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The three constructors differ only in argument order and in whether second is given.
     */
    public DeferredAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public DeferredAction(Object first, int kind) {
        this(first, kind, null);
    }

    public DeferredAction(Object first, Object second, int kind) {
        this(first, kind, second);
    }

    @Override
    public final void run() {
        // run handles kinds 3, 6 and 7; kind 19 goes through invoke, and any other kind throws.
        switch (this.kind) {
            case 3: {
                ListView list = (ListView) this.first;
                Context context = (Context) this.second;
                // Only the rows that exist at run time are styled; rows created later are not
                // touched here.
                for (int i = 0; i < list.getChildCount(); i++) {
                    DialogStyleUtil.styleTextViewBackground(list.getChildAt(i), context);
                }
                return;
            }
            case 6: {
                ElementPanel panel = ((ElementClickHandler) this.first).panel;
                panel.elementController.openDetailPage(panel.pageLayout);
                return;
            }
            case 7: {
                // Skips the layout once the activity is finishing or destroyed, since the posted
                // run may arrive after that.
                Game game = (Game) this.first;
                // The container has been laid out at the new size by now.
                if (!game.isFinishing() && !game.isDestroyed()) {
                    game.updateLayout(false);
                }
                return;
            }
            default:
                throw new IllegalStateException("Action kind " + this.kind + " runs only with view tree owners");
        }
    }

    @Override
    public final Object invoke(Object owners) {
        // invoke ignores kind and always reads first as the wrapper and second as the content.
        CompositionWrapper wrapper = (CompositionWrapper) this.first;
        ComposableContent content = (ComposableContent) this.second;
        // A disposed wrapper ignores new owners and content.
        if (!wrapper.disposed) {
            LifecycleHandle lifecycle = ((ViewTreeOwners) owners).lifecycleOwner.getLifecycle();
            // The content is stored even when it cannot be applied yet, so the lifecycle observer
            // finds the latest content.
            wrapper.content = content;
            if (wrapper.lifecycle == null) {
                // The first owners only register for lifecycle events; ON_CREATE applies the content.
                wrapper.lifecycle = lifecycle;
                lifecycle.addObserver(wrapper);
            } else if (lifecycle.getCurrentState().isAtLeast(LifecycleState.CREATED)) {
                // Later owners apply the content at once only when their lifecycle is already at
                // least CREATED.
                wrapper.original.setContent(content);
            }
        }
        return Unit.INSTANCE;
    }
}
