package unnamed;

/** Marker of the merged helper's roles. */
public interface yz3 {
}
