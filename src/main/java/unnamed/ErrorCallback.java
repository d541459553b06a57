/*
 * Single-method callback that hands a Throwable to onError.
 */
package unnamed;

public interface ErrorCallback {
	void onError(Throwable throwable);
}
