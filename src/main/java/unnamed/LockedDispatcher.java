/*
 * Dispatches each result by first waiting until no other thread holds lock, then running a
 * CallbackListener for it.
 */
package unnamed;

public final class LockedDispatcher implements ResultDispatcher {
  public final ElementInfo info;
  public final Object lock = new Object();

  public LockedDispatcher(ElementInfo info) {
    this.info = info;
  }

  @Override
  public void dispatch(TaskResult result) {
    synchronized (lock) {
    }
    new CallbackListener(20, this, result, false).run();
  }
}
