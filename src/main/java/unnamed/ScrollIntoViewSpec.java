package unnamed;

/** How far to scroll so that an item (offset and size along the scroll axis) comes into a container. */
public interface ScrollIntoViewSpec {
    /** Scrolls the least distance that shows the item; an item larger than the container is aligned to its start. */
    ScrollIntoViewSpec DEFAULT = (offset, size, containerSize) -> {
        float trailing = offset + size;
        if (offset >= 0 && trailing <= containerSize) {
            return 0f;
        }
        // The item spans the container on both sides: it is already as visible as it can be.
        if (offset < 0 && trailing > containerSize) {
            return 0f;
        }
        // Example: container 100, offset 90, size 30: trailing is 120, so the scroll is 20 and the
        // item's end meets the container's end.
        if (size > containerSize || Math.abs(offset) < Math.abs(trailing - containerSize)) {
            return offset;
        }
        return trailing - containerSize;
    };

    float calculateScrollDistance(float offset, float size, float containerSize);
}
