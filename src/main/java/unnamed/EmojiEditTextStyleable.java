/*
 * A constant-only holder that cannot be instantiated; the array's length of 15 limits valid
 * attribute indexes to 0 through 14.
 */
package unnamed;

/** Styleable attribute tables. */
public final class EmojiEditTextStyleable {
    /**
     * Text-view attributes of an emoji-aware edit text; index 14 is emojiCompatEnabled. The
     * resources here declare no such attribute, so that slot holds no id and always reads unset.
     */
    public static final int[] APP_COMPAT_TEXT_VIEW = new int[15];

    private EmojiEditTextStyleable() {
    }
}
