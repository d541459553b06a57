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

    public final int kind;

    public final int arg;

    public final Object target;

    /**
     * This form always builds a display rotation task; the notifier argument is not stored.
     */
    public TaskRunner2(ConnectionInfo connectionInfo, sj notifier, int arg) {
        this.kind = 2;
        this.target = connectionInfo;
        this.arg = arg;
    }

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
        // Kind 0 updates the connection notice, 1 releases a panel key, 2 rotates the display, and
        // any other value refreshes the PC view.
        switch (kind) {
            case 0:
                t90 holder = (t90) target;
                Game game = holder.a;
                // Nothing happens while the flag on the stream state is set.
                if (!game.T().B) {
                    if (arg == 0) {
                        // Argument 0 hides the notice by storing visibility 8; argument 1 fills it
                        // in and makes it visible with 0.
                        game.O().d = 8;
                    } else if (arg == 1) {
                        // Above 5000 the slow-connection text is shown, otherwise the
                        // poor-connection text.
                        if (game.T().l > 5000) {
                            message = game.getResources().getString(R.string.slow_connection_msg);
                        } else {
                            message = game.getResources().getString(R.string.poor_connection_msg);
                        }
                        message.getClass();
                        aw notice = game.O();
                        CardView cardView = (CardView) notice.g;
                        if (cardView != null) {
                            TextView textView = (TextView) notice.h;
                            if (textView != null) {
                                textView.setText(message);
                                // The colour is picked from the provider's value, which may differ
                                // from the figure that chose the message.
                                cardView.setCardBackgroundColor(arg == 1 && ((Number) ((ClientProvider) notice.j).get()).intValue() > 5000 ? -2130733056 : arg == 1 ? -2131475658 : -2130749662);
                            }
                        }
                        game.O().d = 0;
                    }
                    aw currentNotice = game.O();
                    // Visibility is applied only when the notice is not suppressed and its card
                    // exists.
                    if (!currentNotice.c) {
                        View noticeCard = (CardView) currentNotice.g;
                        if (noticeCard != null) {
                            noticeCard.setVisibility(currentNotice.d);
                        }
                    }
                    return;
                }
                return;
            case 1:
                PanelListener panelListener = (PanelListener) target;
                HashMap states = panelListener.w;
                if (!panelListener.y) {
                    panelListener.a0.remove(Integer.valueOf(arg));
                    Integer num = (Integer) states.get(arg);
                    // The key is reset only if still recorded as 1 and not held in the exclusion
                    // set, which makes a stale task a no-op.
                    if (num != null && num.intValue() == 1 && !panelListener.W.contains(arg)) {
                        states.put(arg, 0);
                        panelListener.J(arg);
                        panelListener.Y(arg, 0);
                        panelListener.X.remove(arg);
                        panelListener.Y.remove(Integer.valueOf(arg));
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ConnectionInfo connectionInfo = (ConnectionInfo) target;
                try {
                    u90 details = connectionInfo.e;
                    // Building the client can itself throw, caught by the outer handler with its
                    // own message.
                    em2 http = new em2(details.b(), details.b, connectionInfo.b, connectionInfo.d, details.d, connectionInfo.c);
                    try {
                        boolean rotated = http.G(arg, details.H);
                        if (!rotated) {
                            AppLogger.a.warning("Display rotation request failed (server returned false)");
                            sj.v("Server returned failure response");
                            return;
                        }
                        return;
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored so callers higher up still see it.
                        Thread.currentThread().interrupt();
                        AppLogger.a.warning(b70.t("Display rotation interrupted: ", e.getMessage()));
                        sj.v("Operation interrupted");
                        return;
                    } catch (FileNotFoundException e) {
                        AppLogger.a.warning(b70.t("Display rotation not supported by server (404): ", e.getMessage()));
                        sj.v("服务端不支持显示旋转功能，请更新服务端版本");
                        return;
                    } catch (IOException e) {
                        AppLogger.a.warning(b70.t("Failed to rotate display: ", e.getMessage()));
                        sj.v("网络错误: " + e.getMessage());
                        return;
                    }
                } catch (IOException e) {
                    AppLogger.a.warning(b70.t("Failed to create NvHTTP for display rotation: ", e.getMessage()));
                    sj.v("Failed to create HTTP connection: " + e.getMessage());
                    return;
                }
            default:
                PcView pcView = (PcView) target;
                int ignored = PcView.t2;
                pcView.w(arg, 0);
                return;
        }
    }
}
