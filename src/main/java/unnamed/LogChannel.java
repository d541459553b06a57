/*
 * Wraps a LogSink with a fixed level and fixed verbose and fatal flags, so callers pass only a
 * message and up to three values. Each method forwards to LogSink.log in one order (level,
 * verbose, fatal, message, then three value slots) and fills unused slots with null.
 */
package unnamed;

public final class LogChannel {
   public final LogSink logger;
   public final int level;
   public final boolean isVerbose;
   public final boolean isFatal;

   public LogChannel(LogSink logger, int level, boolean isVerbose, boolean isFatal) {
      this.logger = logger;
      this.level = level;
      this.isVerbose = isVerbose;
      this.isFatal = isFatal;
   }

   /**
    * The message comes last here, unlike the other methods, but it is still placed before the
    * values in the sink call.
    */
   public final void logPair(Object first, Object second, String message) {
      boolean isFatal = this.isFatal;
      this.logger.log(this.level, this.isVerbose, isFatal, message, first, second, (Object)null);
   }

   public final void logMessage(String message) {
      this.logger.log(this.level, this.isVerbose, this.isFatal, message, (Object)null, (Object)null, (Object)null);
   }

   public final void logValue(String message, Object value) {
      this.logger.log(this.level, this.isVerbose, this.isFatal, message, value, (Object)null, (Object)null);
   }

   public final void logTriple(String message, Object first, Object second, Object third) {
      boolean isVerbose = this.isVerbose;
      boolean isFatal = this.isFatal;
      this.logger.log(this.level, isVerbose, isFatal, message, first, second, third);
   }
}
