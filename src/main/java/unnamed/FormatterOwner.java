package unnamed;

/** Owner of a detail-line formatter (the screen that shows a host's "label: value" lines). */
public interface FormatterOwner {
}
