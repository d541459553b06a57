package unnamed;

import android.content.SharedPreferences;

/** Runs when a decoder crash notice closes: remembers that this crash count has been shown. Kind 0 follows a settings reset, kind 1 a plain notice. */
public final class CrashNoticeAction implements Runnable {
    public final SharedPreferences prefs;
    public final int crashCount;
    public final int kind;

    public CrashNoticeAction(SharedPreferences prefs, int crashCount, int kind) {
        this.prefs = prefs;
        this.crashCount = crashCount;
        this.kind = kind;
    }

    @Override
    public void run() {
        // apply writes in the background, so run returns without waiting for disk.
        prefs.edit().putInt("LastNotifiedCrashCount", crashCount).apply();
    }
}
