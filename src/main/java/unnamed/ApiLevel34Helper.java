package unnamed;

import android.text.EmojiConsistency;

import java.util.Set;

/**
 * EmojiConsistency exists from API 34 on, so call this only there.
 */
public final class ApiLevel34Helper {
    private ApiLevel34Helper() {}

    /** The emoji sequences the system font draws consistently (API 34+). */
    public static Set newDefault() {
        return EmojiConsistency.getEmojiConsistencySet();
    }
}
