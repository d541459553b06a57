/*
 * Abstract timestamped node in a singly linked chain; subclasses define how the successor is set
 * and how a copy with another timestamp is made.
 */
package unnamed;

public abstract class TimedNode {
    public long timestamp;
    public TimedNode next;

    public abstract void setNext(TimedNode next);

    public abstract TimedNode copyWithTime(long timestamp);

    public TimedNode(long timestamp) {
        this.timestamp = timestamp;
    }
}
