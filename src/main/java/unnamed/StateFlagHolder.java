/*
 * Ties one enabled flag to a shared ActiveCounter: each real toggle moves the counter's
 * activeCount by one, lets the count settle, and dispatches this holder only when it becomes
 * enabled. nestingCount starts at -1 and is not used here.
 */
package unnamed;

public final class StateFlagHolder {
   public final ActiveCounter counterHolder;
   public final HostActionDispatcher callback;
   public int nestingCount;
   public boolean enabled;

   public StateFlagHolder(ActiveCounter counterHolder, HostActionDispatcher callback) {
      this.counterHolder = counterHolder;
      this.nestingCount = -1;
      this.callback = callback;
   }

   public final void setEnabled(boolean enabled) {
      // Setting the current value again does nothing, so the count never moves twice for one
      // state, e.g. false to true moves it from 2 to 3.
      if (enabled != this.enabled) {
         this.enabled = enabled;
         int delta;
         if (enabled) {
            delta = 1;
         } else {
            delta = -1;
         }

         ActiveCounter counter = this.counterHolder;
         int previous = counter.activeCount;
         counter.activeCount = delta + previous;
         // changingActiveState keeps a nested call from running its own settle loop; such a call
         // only adjusts the count.
         if (!counter.changingActiveState) {
            counter.changingActiveState = true;

            // Settle until the active count stops changing.
            while(true) {
               int current;
               try {
                  current = counter.activeCount;
               } catch (Throwable e) {
                  counter.changingActiveState = false;
                  throw e;
               }

               // Ends after two equal reads in a row; e.g. previous 2 and count 3 loops once, then
               // reads 3 twice and exits.
               if (previous == current) {
                  counter.changingActiveState = false;
                  break;
               }

               previous = current;
            }
         }

         // Disabling only lowers the count; only enabling dispatches.
         if (this.enabled) {
            counter.dispatch(this);
         }
      }

   }
}
