package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds the content payload handed to a view's receive-content handling. */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    /**
     * Returns the payload with whatever link URI and extras were set.
     */
    Object build();
}
