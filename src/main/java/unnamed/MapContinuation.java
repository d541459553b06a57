/*
 * Suspension state for SessionSubscriberRegistry.getRegisteredSubscribers: invokeSuspend stores
 * the resumed result in input, sets the top bit of state and re-enters that method with this
 * object. The other fields are only declared here, for that method to use.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapContinuation extends BaseContinuation {
    public Iterator iterator;
    public Map map;
    public DependencyMutex current;
    public SessionSubscriberName entry;
    public Object key;
    public int state;
    public final SessionSubscriberRegistry owner;
    public Object input;
    public Map result;

    public MapContinuation(SessionSubscriberRegistry owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= 0x80000000;

        return this.owner.getRegisteredSubscribers(this);
    }
}
