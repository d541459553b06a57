/*
 * Single-method callback interface that receives one ResultEvent per onResult call.
 */
package unnamed;

public interface ResultCallback {
    void onResult(ResultEvent resultEvent);
}
