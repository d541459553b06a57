/*
 * Contract for a call in progress: read its body, cancel it, and be told of failure or completion.
 */
package unnamed;

import java.io.IOException;

public interface Call {
    BodySource getBody();

    void cancel();

    void onFailure(ActiveCall call, IOException exception);

    void complete();
}
