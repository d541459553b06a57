/*
 * Checked exception carrying a message and an Exception cause, which getCause returns.
 */
package unnamed;

public final class WrappedException extends Exception
{
    public final Exception cause;
    
    @Override
    public final Throwable getCause() {
        return this.cause;
    }
    
    public WrappedException(final String message, final Exception cause) {
        super(message);
        this.cause = cause;
    }
}
