/*
 * Wraps a TaskAction as a TimedTask carrying a time value: running it runs the action, and
 * toString appends the action to the base text.
 */
package unnamed;

public final class DelayedRunnable extends TimedTask {
   public final TaskAction action;

   @Override
   public final void run() {
      this.action.run();
   }

   @Override
   public final String toString() {
      return super.toString() + this.action;
   }

   public DelayedRunnable(long time, TaskAction action) {
      super(time);
      this.action = action;
   }
}
