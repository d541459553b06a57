package unnamed;

import android.os.IInterface;

/**
 * A binder-passable handle of an object (IObjectWrapper-like): an ObjectWrapper here, or a remote one.
 */
public interface WrappedObject extends IInterface {
}
