/*
 * Captures System.nanoTime once, when this class is first initialised.
 */
package unnamed;

public abstract class StartTime {
   public static final int zero;
   public static final long startNanos;

   static {
      zero = 0;
      startNanos = System.nanoTime();
   }
}
