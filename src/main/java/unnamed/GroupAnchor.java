package unnamed;

/** A marker on a group of a slot table that follows the group while groups are inserted or removed before it. */
public final class GroupAnchor {
    public int location;

    public GroupAnchor(int location) {
        this.location = location;
    }
}
