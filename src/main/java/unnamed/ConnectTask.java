package unnamed;

import android.widget.ScrollView;
import android.widget.TextView;

import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;

/**
 * Kind 0: attaches the terminal activity to its saved session and reads the host's output into its
 * TerminalBuffer until the attempt's generation is superseded. Kind 3: a SecondScreenController
 * task that runs its action only while the controller's generation is unchanged.
 */
public final class ConnectTask implements Runnable {
    public final Object target;
    public final String token;
    public final long generation;
    public final Action0 action;
    public final int kind;

    public ConnectTask(CyberPalmTerminalActivity activity, String token, long generation) {
        this.target = activity;
        this.token = token;
        this.generation = generation;
        this.action = null;
        this.kind = 0;
    }

    public ConnectTask(SecondScreenController controller, long generation, Action0 action, int kind) {
        this.target = controller;
        this.token = null;
        this.generation = generation;
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Runs the action only if the controller has not moved to a newer generation since this
        // task was posted.
        if (kind == 3) {
            if (((SecondScreenController) target).generationState.generation == generation) {
                action.invoke();
            }
            return;
        }
        CyberPalmTerminalActivity activity = (CyberPalmTerminalActivity) target;
        try {
            readSession(activity);
        } finally {
            if (activity.generation.get() == generation) {
                activity.connecting.set(false);
            }
        }
    }

    private boolean current(CyberPalmTerminalActivity activity) {
        // An attempt is current while its generation is the latest and the activity is not
        // destroyed. Every UI write checks this.
        return activity.generation.get() == generation && !activity.destroyed;
    }

    private void readSession(CyberPalmTerminalActivity activity) {
        NvHttpClient session = activity.terminalSession;
        ClientInfo connection = activity.terminalConnection;
        // Nothing to attach to, or a newer attempt has already started.
        if (session == null || connection == null || !current(activity)) {
            return;
        }
        try {
            session.attachTerminal(connection, token);
            // The host is given the current grid size right after attaching.
            session.resizeTerminal(connection, token, activity.columns, activity.rows);
        } catch (HostHttpException e) {
            // The host no longer knows the saved session: forget it and open a new one.
            if (e.statusCode == 404) {
                activity.runOnUiThread(() -> {
                    // Checked again on the main thread, because a newer attempt may have started
                    // in the meantime.
                    if (current(activity)) {
                        activity.clearSession();
                        activity.openSession();
                    }
                });
                return;
            }
            showStatus(activity, activity.getString(R.string.terminal_disconnected));
            return;
        } catch (Exception e) {
            showStatus(activity, activity.getString(R.string.terminal_disconnected));
            return;
        }
        showStatus(activity, activity.getString(R.string.terminal_connected));
        // Ends when the attempt is superseded, the activity is destroyed or the thread is
        // interrupted.
        while (current(activity) && !Thread.currentThread().isInterrupted()) {
            byte[] data;
            try {
                data = session.readTerminal(connection, token);
            } catch (Exception e) {
                // A superseded attempt fails quietly, so it cannot overwrite the newer attempt's
                // status.
                if (current(activity)) {
                    showStatus(activity, activity.getString(R.string.terminal_disconnected));
                }
                return;
            }
            // No output yet: waits 100 ms before reading again instead of spinning. An interrupt
            // ends the loop.
            if (data.length == 0) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    return;
                }
                continue;
            }
            // The activity's decoder keeps a character cut at the end of a chunk for the next one.
            String text = activity.sessionQueue.decodeBytes(data);
            TerminalBuffer buffer = activity.terminalSize;
            String screen;
            // The buffer is locked while the chunk is applied and the text taken, so no other
            // holder of the lock sees half a chunk.
            synchronized (buffer) {
                for (int i = 0; i < text.length(); i++) {
                    buffer.processChar(text.charAt(i));
                }
                screen = buffer.getText();
            }
            activity.runOnUiThread(() -> {
                TextView output = activity.terminalText;
                ScrollView scroll = activity.terminalScroll;
                if (current(activity) && output != null && scroll != null) {
                    output.setText(screen);
                    // 130 is View.FOCUS_DOWN, which scrolls to the newest output. It is posted so
                    // it runs after the new text is laid out.
                    scroll.post(() -> scroll.fullScroll(130));
                }
            });
        }
    }

    private void showStatus(CyberPalmTerminalActivity activity, String text) {
        activity.runOnUiThread(() -> {
            TextView status = activity.statusText;
            if (current(activity) && status != null) {
                status.setText(text);
            }
        });
    }
}
