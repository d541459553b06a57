/*
 * Dismiss callback that ends the external process tracked by a ProcessOwner.
 */
package unnamed;

import android.content.DialogInterface;

public final class ProcessDismissListener implements DialogInterface.OnDismissListener {
   public final ProcessOwner owner;

   public ProcessDismissListener(ProcessOwner owner) {
      this.owner = owner;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      ProcessOwner owner = this.owner;
      Process process = owner.process;
      if (process != null) {
         process.destroy();
      }

      // Cleared even when already null, so a second dismiss finds nothing to destroy.
      owner.process = null;
   }
}
