package unnamed;

/** Decides whether a held button may step once more (false at the end of the range). */
public interface RepeatOwner {
    /**
     * Asked before every step, the first included; false ends the repeating.
     */
    boolean canRepeat(int slot);
}
