package unnamed;

import android.location.Location;

/** The last location heard and when. */
public final class LocationState {
    public Location last;
    /**
     * Time in milliseconds of the update that set last.
     */
    public long updatedAtMs;
}
