/*
 * Handles messages in one of three modes fixed by the constructor. Mode 0, on the looper of the
 * constructing thread, forwards dialog button messages to the listener in obj and dismisses the
 * dialog in obj for code 1. Mode 1 binds the fragment's preference screen to its list when code 1
 * arrives. Mode 2, on the main looper, launches a coroutine with the session data for code 3 and
 * logs any other code.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;
import androidx.preference.PreferenceScreen;

import java.lang.ref.WeakReference;

public final class SessionEventHandler extends Handler {
   public final int mode;
   /**
    * Holds a WeakReference for mode 0, the fragment for mode 1 and the coroutine context for mode
    * 2; the no-argument constructor leaves it unset.
    */
   public Object target;

   public SessionEventHandler(CoroutineContext2 context) {
      super(Looper.getMainLooper());
      this.mode = 2;
      this.target = context;
   }

   public SessionEventHandler(PreferenceFragmentCompat fragment, Looper looper) {
      super(looper);
      this.mode = 1;
      this.target = fragment;
   }

   public SessionEventHandler() {
      super();
      this.mode = 0;
   }

   @Override
   public final void handleMessage(Message message) {
      switch (this.mode) {
         case 0:
            int what = message.what;
            // −1, −2 and −3 are DialogInterface's positive, negative and neutral button codes, and
            // they go to the click listener along with the dialog.
            if (what != -3 && what != -2 && what != -1) {
               if (what == 1) {
                  ((DialogInterface)message.obj).dismiss();
               }
            } else {
               ((DialogInterface.OnClickListener)message.obj).onClick((DialogInterface)((WeakReference)this.target).get(), message.what);
            }

            return;
         case 1:
            if (message.what == 1) {
               PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)this.target;
               PreferenceGroup screen = fragment.getPreferenceManager().getPreferenceScreen();
               // If there is no preference screen, nothing is bound and the message has no effect.
               if (screen != null) {
                  fragment.getListView().setAdapter(new PreferenceGroupAdapter(screen));
                  // The screen is told it is attached only after the adapter has been set on the
                  // list.
                  screen.onAttached();
               }
            }

            return;
         default:
            message.getClass();
            boolean isSessionUpdate;
            if (message.what == 3) {
               isSessionUpdate = true;
            } else {
               isSessionUpdate = false;
            }

            if (isSessionUpdate) {
               String sessionData = null;
               BaseBundle data = message.getData();
               if (data != null) {
                  sessionData = data.getString("SessionUpdateExtra");
               }

               // A missing bundle and a missing extra both become an empty string, so the launched
               // task never receives null.
               if (sessionData == null) {
                  sessionData = "";
               }

               CoroutineLauncher.launch(CoroutineUtils.createScope((CoroutineContext2)this.target), null, new BackgroundTaskContinuation(sessionData, null, 10), 3);
            } else {
               Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: " + message);
               // After logging, unknown codes are passed to the base Handler.
               super.handleMessage(message);
            }
      }
   }
}
