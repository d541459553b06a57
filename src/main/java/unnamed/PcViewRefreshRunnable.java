/*
 * Deferred call that repeats a PcView refresh for the same index with the attempt count raised by
 * one.
 */
package unnamed;

import com.limelight.PcView;

public final class PcViewRefreshRunnable implements Runnable {
   public final int index;
   public final int attempt;
   public final PcView view;

   public PcViewRefreshRunnable(PcView view, int index, int attempt) {
      this.view = view;
      this.index = index;
      this.attempt = attempt;
   }

   @Override
   public final void run() {
      int index = this.index;
      int attempt = this.attempt;
      // An attempt of 2 is passed on as refresh(index, 3), so each rerun counts one further
      // attempt.
      this.view.refresh(index, attempt + 1);
   }
}
