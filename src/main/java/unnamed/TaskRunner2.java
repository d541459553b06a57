/*
 * Runnable that performs one of four deferred actions chosen by kind, each casting target to the
 * type it needs: updating a game's connection-quality notice, releasing a held panel key, asking
 * the streaming host to rotate its display, or refreshing a PC view. arg carries the integer input
 * of the action. A target of the wrong type for its kind throws ClassCastException when run.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.limelight.Game;
import com.limelight.PcView;
import com.limelight.thor.cyberpalm.R;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

public final class TaskRunner2 implements Runnable {

    /**
     * Picks the branch in run: 0, 1 or 2, and any other value goes to the PcView refresh.
     */
    public final int kind;

    public final int arg;

    public final Object target;

    /**
     * This form always builds a display rotation task.
     */
    public TaskRunner2(StreamConnection connection, int arg) {
        this.kind = 2;
        this.target = connection;
        this.arg = arg;
    }

    /**
     * arg comes before kind here; target must match the type that kind's branch casts to.
     */
    public TaskRunner2(int arg, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String message;
        int kind = this.kind;
        int arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0:
                ConnectionNoticeTarget holder = (ConnectionNoticeTarget) target;
                Game game = holder.game;
                // Nothing happens once the stream is no longer connected.
                if (game.connected) {
                    // arg 0 stores visibility 8; arg 1 fills in text and colour and stores 0;
                    // other values keep the stored visibility but still reapply it below.
                    if (arg == 0) {
                        game.connectionNotice.visibility = 8;
                    } else if (arg == 1) {
                        // A bitrate above 5000 picks the slow-connection text, otherwise the
                        // poor-connection text.
                        if (game.streamConfig.bitrateKbps > 5000) {
                            message = game.getResources().getString(R.string.slow_connection_msg);
                        } else {
                            message = game.getResources().getString(R.string.poor_connection_msg);
                        }
                        message.getClass();
                        ConnectionNotice notice = game.connectionNotice;
                        CardView cardView = notice.card;
                        // Text and colour are set only when both the card and its message view
                        // exist; the visibility is stored either way.
                        if (cardView != null) {
                            TextView textView = notice.messageView;
                            if (textView != null) {
                                textView.setText(message);
                                // The colour compares notice.bitrateSource, not streamConfig,
                                // against the same 5000 threshold.
                                cardView.setCardBackgroundColor(arg == 1 && ((Number) notice.bitrateSource.get()).intValue() > 5000 ? -2130733056 : arg == 1 ? -2131475658 : -2130749662);
                            }
                        }
                        game.connectionNotice.visibility = 0;
                    }
                    ConnectionNotice currentNotice = game.connectionNotice;
                    // A suppressed notice keeps its stored visibility without touching the card.
                    if (!currentNotice.suppressed) {
                        View noticeCard = currentNotice.card;
                        if (noticeCard != null) {
                            noticeCard.setVisibility(currentNotice.visibility);
                        }
                    }
                    return;
                }
                return;
            case 1:
                PanelListener panelListener = (PanelListener) target;
                HashMap states = panelListener.keyStates;
                if (panelListener.panel != null) {
                    // The boxed Integer makes the remove(Object) overload apply, dropping this
                    // key's pending release.
                    panelListener.pendingReleases.remove(Integer.valueOf(arg));
                    Integer num = (Integer) states.get(arg);
                    // Only a key in state 1 that is not latched is released: its state goes to 0,
                    // a key-up event is sent and the key state is updated. The short cast keeps
                    // the low 16 bits, so 70000 becomes 4464.
                    if (num != null && num.intValue() == 1 && !panelListener.latched.contains(arg)) {
                        states.put(arg, 0);
                        panelListener.feedback.handleKeyEvent(false, (short) arg);
                        panelListener.setKeyState(arg, 0);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                StreamConnection connection = (StreamConnection) target;
                try {
                    ComputerDetails details = connection.host;
                    // A missing address becomes an IOException so it reaches the outer catch along
                    // with client construction failures.
                    if (details.activeAddress == null) {
                        throw new IOException("No active address for " + details.name);
                    }
                    NvHttpClient http = new NvHttpClient(details.activeAddress, details.httpsPort, connection.uniqueId, "", details.serverCert, LayoutCalculator.forContext(connection.context));
                    try {
                        // Exceptions from rotateDisplay go to the inner handlers, so the outer
                        // catch sees only failures before the request.
                        boolean rotated = http.rotateDisplay(arg);
                        if (!rotated) {
                            AppLogger.logger.warning("Display rotation request failed (server returned false)");
                            ErrorReporter.report("Server returned failure response");
                            return;
                        }
                        return;
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        AppLogger.logger.warning(ConcatUtil.concat2("Display rotation interrupted: ", e.getMessage()));
                        ErrorReporter.report("Operation interrupted");
                        return;
                    } catch (FileNotFoundException e) {
                        AppLogger.logger.warning(ConcatUtil.concat2("Display rotation not supported by server (404): ", e.getMessage()));
                        ErrorReporter.report("服务端不支持显示旋转功能，请更新服务端版本");
                        return;
                    } catch (IOException e) {
                        AppLogger.logger.warning(ConcatUtil.concat2("Failed to rotate display: ", e.getMessage()));
                        ErrorReporter.report("网络错误: " + e.getMessage());
                        return;
                    }
                } catch (IOException e) {
                    AppLogger.logger.warning(ConcatUtil.concat2("Failed to create NvHTTP for display rotation: ", e.getMessage()));
                    ErrorReporter.report("Failed to create HTTP connection: " + e.getMessage());
                    return;
                }
            default:
                PcView pcView = (PcView) target;
                int ignored = PcView.classMarker;
                pcView.refresh(arg, 0);
                return;
        }
    }
}
