/*
 * Creates threads named by a kind code that is fixed at construction. Kinds 0 to 9 each get their
 * own name, and every other value, negatives included, falls through to the update download name.
 * Every thread is a daemon, and kind 9 and the default case also run at priority 1.
 */
package unnamed;

import com.limelight.Game;
import com.limelight.terminal.CyberPalmTerminalActivity;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory2 implements ThreadFactory {
    /**
     * Any int is accepted; values outside 0 to 9 select the download thread.
     */
    public final int kind;

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread;
        switch (kind) {
            case 0:
                thread = new Thread(runnable, "AdaptiveBitrateService");
                // A daemon thread does not keep the process alive once only daemon threads remain.
                thread.setDaemon(true);
                return thread;
            case 1:
                thread = new Thread(runnable, "ClipboardBlobIO");
                thread.setDaemon(true);
                return thread;
            case 2:
                thread = new Thread(runnable, "CyberBase-app-launcher");
                thread.setDaemon(true);
                return thread;
            case 3:
                int readFlags = CyberPalmTerminalActivity.NO_FLAGS;
                thread = new Thread(runnable, "CyberPalm-terminal-read");
                thread.setDaemon(true);
                return thread;
            case 4:
                int writeFlags = CyberPalmTerminalActivity.NO_FLAGS;
                thread = new Thread(runnable, "CyberPalm-terminal-write");
                thread.setDaemon(true);
                return thread;
            case 5:
                int gameMarker = Game.INIT_MARKER;
                thread = new Thread(runnable, "FramegenSurface");
                thread.setDaemon(true);
                return thread;
            case 6:
                thread = new Thread(runnable, "CyberBase-session-control");
                thread.setDaemon(true);
                return thread;
            case 7:
                thread = new Thread(runnable, "Windows-display-control");
                thread.setDaemon(true);
                return thread;
            case 8:
                thread = new Thread(runnable, "Thor-Codex-Lights");
                thread.setDaemon(true);
                return thread;
            case 9:
                thread = new Thread(runnable, "cyberpalm-update-discovery");
                // Priority 1 equals Thread.MIN_PRIORITY, which puts update discovery behind the
                // other work.
                thread.setPriority(1);
                thread.setDaemon(true);
                return thread;
            default:
                thread = new Thread(runnable, "cyberpalm-update-download");
                thread.setPriority(1);
                thread.setDaemon(true);
                return thread;
        }
    }

    public NamedThreadFactory2(int kind) {
        this.kind = kind;
    }
}
