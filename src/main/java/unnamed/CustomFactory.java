package unnamed;

import java.util.concurrent.ThreadFactory;

/** Makes the daemon worker threads of a background executor; the kind names them (9: update checks). */
public final class CustomFactory implements ThreadFactory {
    public final int kind;

    public CustomFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Kind 9 gets the update-check name; any other kind is appended, e.g. kind 3 ends in "-3".
        Thread thread = new Thread(r, kind == 9 ? "CyberPalmUpdate" : "CyberPalmWorker-" + kind);
        // Daemon, so idle workers do not keep the process alive.
        thread.setDaemon(true);
        return thread;
    }
}
