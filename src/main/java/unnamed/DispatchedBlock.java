package unnamed;

import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.limelight.terminal.CyberPalmTerminalActivity;

import java.util.List;

/**
 * Suspend blocks merged behind kind: 6 connects the terminal activity to its host through the bound
 * manager, 15 sends the messages queued before a MessengerQueue's Messenger arrived.
 */
public final class DispatchedBlock extends SuspendLambdaBase implements Function2 {
    public final Object target;
    public final Object data;
    public final int kind;
    public Object scope;

    public DispatchedBlock(Object target, Object data, Continuation completion, int kind) {
        super(2, completion);
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call builds a fresh block carrying the scope, so this instance can be started more
        // than once.
        return ((DispatchedBlock) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object scope) {
        DispatchedBlock block = new DispatchedBlock(target, data, completion, kind);
        block.scope = scope;
        return block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any kind runs.
        ResultKt.throwOnFailure(result);
        switch (kind) {
            case 6: {
                CyberPalmTerminalActivity activity = (CyberPalmTerminalActivity) target;
                ComputerManagerBinder binder = (ComputerManagerBinder) data;
                // The host lookup waits for discovery, so it runs on the activity's I/O thread; a
                // host that cannot serve a terminal ends the activity, as the app list does.
                activity.ioExecutor.execute(() -> {
                    // The connect step runs to completion on the I/O thread. Anything other than
                    // TRUE, including null, counts as failure.
                    boolean connected = Boolean.TRUE.equals(new ConnectionCoroutine(binder, activity, null, 1).invokeSuspend(Unit.INSTANCE));
                    // Restoring the session or finishing touches the UI, so it goes back to the
                    // main thread.
                    activity.runOnUiThread(() -> {
                        if (connected) {
                            activity.restoreSession();
                        } else {
                            activity.finish();
                        }
                    });
                });
                break;
            }
            case 15: {
                MessengerQueue queue = (MessengerQueue) target;
                // Read only once, so a Messenger bound partway through is not used for this batch.
                // When it is null, every message is queued again.
                Messenger messenger = queue.messenger;
                for (Object message : (List) data) {
                    if (messenger == null) {
                        // Unbound again meanwhile: the rest waits for the next binding.
                        queue.pendingQueue.offer(message);
                        continue;
                    }
                    try {
                        messenger.send((Message) message);
                    } catch (RemoteException e) {
                        // A failed send is logged and its message dropped; the remaining messages
                        // still go out.
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                throw new IllegalStateException("Unknown DispatchedBlock kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
