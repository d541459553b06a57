/*
 * A continuation whose handleException always returns false, so it declines every exception cause
 * passed to it.
 */
package unnamed;

public final class NonCancellableHandler extends AbstractContinuation {

  @Override
  public final boolean handleException(Throwable cause) {
    return false;
  }

  public NonCancellableHandler(Continuation continuation, CoroutineContext2 nonCancellable) {
    super(continuation, nonCancellable);
  }
}
