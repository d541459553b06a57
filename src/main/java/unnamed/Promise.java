/*
 * Contract to fail, complete with a token, or subscribe a callback.
 */
package unnamed;

public interface Promise extends ContinuationAlias
{
    boolean tryFail(final Throwable cause);
    
    void complete(final Object token);
    
    ResumeToken subscribe(final Object value, final Callback callback);
}
