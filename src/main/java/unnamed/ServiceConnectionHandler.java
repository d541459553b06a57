/*
 * One ServiceConnection implementation shared by many clients, where kind selects how target is
 * cast and what it receives when a bound service connects or disconnects. On connect, most
 * branches store the binder on the target or start follow-up work on a thread or coroutine. On
 * disconnect they clear those references, and some also stop or reset state. Kind 9 and any value
 * not listed fall into the default branch, which treats target as a UsbDriverBinding. A kind
 * paired with a target of the wrong type fails with ClassCastException on the first callback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.widget.TextView;

import com.limelight.AppSelectionActivity;
import com.limelight.AppView;
import com.limelight.PcView;
import com.limelight.ShortcutTrampoline;
import com.limelight.binding.input.driver.UsbDriverService;
import com.limelight.computers.ComputerManagerService;
import com.limelight.preferences.AddComputerManually;
import com.limelight.terminal.CyberPalmTerminalActivity;
import com.limelight.thor.cyberpalm.R;
import com.limelight.widget.WidgetConfigurationActivity;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

public final class ServiceConnectionHandler implements ServiceConnection {
    /**
     * Selects the switch branch in both callbacks and stays fixed for the handler's lifetime.
     */
    public final int kind;
    /**
     * The object the branch casts and updates, so its type must match kind.
     */
    public final Object target;

    public ServiceConnectionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        switch (kind) {
            case 0: {//AddComputerManually
                // These getClass calls discard their result and only throw NullPointerException
                // when the component name or binder is null, before any state changes.
                className.getClass();
                service.getClass();
                final ComputerManagerBinder binder = (ComputerManagerBinder)service;
                AddComputerManually addcomputer = (AddComputerManually)target;
                // The binder is stored before the worker thread starts, so the worker can read it.
                // The thread is recorded only after start.
                addcomputer.managerBinder = binder;
                Thread thread = new Thread(new DispatchRunnable(addcomputer, 0));
                thread.setName("UI - AddComputerManually");
                thread.start();
                addcomputer.workerThread = thread;
                } break;
            case 1: {//AppSelectionActivity
                className.getClass();
                service.getClass();
                final ComputerManagerBinder binder = (ComputerManagerBinder)service;
                AppSelectionActivity selectionactivity = (AppSelectionActivity)target;
                // The binder reaches the activity only through the launched job, and nothing here
                // stores it directly.
                CoroutineLauncher.launch(selectionactivity.scope, null, new AppSelectionBindJob(selectionactivity, binder, null), 3);
                } break;
            case 2: {//AppView
                className.getClass();
                service.getClass();
                final ComputerManagerBinder binder = (ComputerManagerBinder)service;
                AppView appview = (AppView)target;
                CoroutineLauncher.launch(appview.scope, null, new AppListLoader(appview, binder, null), 3);
                } break;
            case 3: {//ComputerManagerService
                className.getClass();
                service.getClass();
                ComputerManagerService computermanagerservice = (ComputerManagerService)target;
                // Waiters blocked on the service's discovery lock are woken only after discoveryBinder
                // is set, so they see it on return.
                synchronized (computermanagerservice.discoveryLock) {
                    DiscoveryBinder discoveryBinder = (DiscoveryBinder)service;
                    // The callback is attached before the binder is published, so a woken waiter
                    // finds it already wired.
                    discoveryBinder.service.callback = new HostActionDispatcher(12, computermanagerservice);
                    computermanagerservice.discoveryBinder = discoveryBinder;
                    computermanagerservice.discoveryLock.notifyAll();
                }
                } break;
            case 4: {//CyberPalmTerminalActivity
                CyberPalmTerminalActivity cyberpalmterminalactivity = (CyberPalmTerminalActivity)target;
                // There are no null checks here: a null or differently typed binder leaves the
                // branch without doing anything.
                final ComputerManagerBinder binder = service instanceof ComputerManagerBinder ? (ComputerManagerBinder) service : null;
                if (binder != null) {
                    CoroutineLauncher.launch(cyberpalmterminalactivity.scope, null, new DispatchedBlock(cyberpalmterminalactivity, binder, null, 6), 3);
                }
                } break;
            case 5: {//PcView
                className.getClass();
                service.getClass();
                final ComputerManagerBinder binder = (ComputerManagerBinder)service;
                PcView pcview = (PcView)target;
                // The binder is stored before onBinderReady runs and before the coroutine,
                // launched with DefaultConfig.defaultMode as its context, receives it.
                pcview.managerBinder = binder;
                pcview.onBinderReady();
                CoroutineLauncher.launch(pcview.scope, DefaultConfig.defaultMode, new ConnectionCoroutine(binder, pcview, null, 4), 2);
                } break;
            case 6: {//ControllerRegistry
                ControllerRegistry registry = (ControllerRegistry)target;
                // The manager wrapper is set before the transaction, so it stays set even if the
                // call below fails.
                registry.manager = new DismissRequest(1, service);
                try {
                    ControllerManagerListenerStub listenerStub = registry.listenerStub;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // A manual Binder call writes the interface token and then the listener
                        // stub, and sends them as transaction code 20 with flags 0, so the call
                        // waits for the reply.
                        data.writeInterfaceToken("com.nvidia.blakepairing.IExposedControllerBinder");
                        data.writeStrongBinder(listenerStub);
                        service.transact(20, data, reply, 0);
                        // readException rethrows any exception the remote side wrote before the
                        // int result is read. A RemoteException is only printed, which leaves
                        // binderResult unchanged.
                        reply.readException();
                        registry.binderResult = reply.readInt();
                    } finally {
                        // Both parcels are recycled whether or not the transaction succeeds.
                        data.recycle();
                        reply.recycle();
                    }
                } catch (RemoteException ex) {
                    ex.printStackTrace();
                }
                } break;
            case 7: {//XofHasher
                MessengerQueue xofhasher = (MessengerQueue)target;
                LinkedBlockingDeque pendingQueue = xofhasher.pendingQueue;
                pendingQueue.size();
                // Messages queued while unbound are handed off once a messenger exists. drainTo
                // moves everything queued at this moment into the list, and anything added
                // afterward stays in the queue.
                xofhasher.messenger = new Messenger(service);
                ArrayList messages = new ArrayList<>();
                pendingQueue.drainTo(messages);
                // The delivery job runs on a fresh scope built from the target's context, not on a
                // lifecycle scope.
                CoroutineLauncher.launch(CoroutineUtils.createScope(xofhasher.context), null, new DispatchedBlock(xofhasher, messages, null, 15), 3);
                } break;
            case 8: {//ShortcutTrampoline
                className.getClass();
                service.getClass();
                final ComputerManagerBinder binder = (ComputerManagerBinder)service;
                ShortcutTrampoline shortcuttrampoline = (ShortcutTrampoline)target;
                CoroutineLauncher.launch(shortcuttrampoline.scope, null, new ShortcutBindJob(shortcuttrampoline, binder, null), 3);
                } break;
            case 10: {//WidgetConfigurationActivity
                ((WidgetConfigurationActivity)target).showHosts((ComputerManagerBinder)service);
                } break;
            default: {//UsbDriverBinding
                className.getClass();
                service.getClass();
                // The listener is forwarded only when one is already set. The game value is copied
                // into the service before refresh runs.
                UsbDriverBinder boundND2OAuthService = (UsbDriverBinder)service;
                UsbDriverBinding nd2OAuthManager = (UsbDriverBinding)target;
                nd2OAuthManager.driverBinder = boundND2OAuthService;
                if (nd2OAuthManager.listener != null) {
                    boundND2OAuthService.setListener(nd2OAuthManager.listener);
                }
                UsbDriverService usbDriverService = boundND2OAuthService.service;
                usbDriverService.game = nd2OAuthManager.game;
                UsbDriverService.refresh(usbDriverService);
                // bound becomes true only after the service has been configured and refreshed.
                nd2OAuthManager.bound = true;
                } break;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        switch (kind) {
            case 0: {//AddComputerManually
                className.getClass();
                AddComputerManually addcomputer = (AddComputerManually)target;
                // The worker is stopped before the binder is cleared.
                addcomputer.stopWorkerThread();
                addcomputer.managerBinder = null;
                } break;
            case 1: {//AppSelectionActivity
                className.getClass();
                AppSelectionActivity selectionactivity = (AppSelectionActivity)target;
                selectionactivity.managerBinder = null;
                } break;
            case 2: {//AppView
                className.getClass();
                AppView appview = (AppView)target;
                appview.managerBinder = null;
                } break;
            case 3: {//ComputerManagerService
                className.getClass();
                ComputerManagerService computermanagerservice = (ComputerManagerService)target;
                // Unlike the connect branch, this clear happens outside the discovery lock and
                // wakes no waiters.
                computermanagerservice.discoveryBinder = null;
                } break;
            case 4: {//CyberPalmTerminalActivity
                CyberPalmTerminalActivity cyberpalmterminalactivity = (CyberPalmTerminalActivity)target;
                // Advancing generation and resetting connecting mark the disconnect before the
                // session is closed and cleared.
                cyberpalmterminalactivity.generation.incrementAndGet();
                cyberpalmterminalactivity.connecting.set(false);
                NvHttpClient job = cyberpalmterminalactivity.terminalSession;
                if (job != null) {
                    job.close();
                }
                cyberpalmterminalactivity.terminalSession = null;
                cyberpalmterminalactivity.terminalConnection = null;
                TextView textView = cyberpalmterminalactivity.statusText;
                if (textView != null) {
                    // The status text must already be initialized. Otherwise throwUninitialized
                    // raises the error, and throw null covers the case where it returns.
                    textView.setText(cyberpalmterminalactivity.getString(R.string.terminal_disconnected));
                } else {
                    Comparisons.throwUninitialized("statusText");
                    throw null;
                }
                } break;
            case 5: {//PcView
                className.getClass();
                PcView pcview = (PcView)target;
                pcview.managerBinder = null;
                } break;
            case 6: {//ControllerRegistry
                ControllerRegistry registry = (ControllerRegistry)target;
                registry.manager = null;
                // binderResult returns to 0 before onDisconnected is called, so that method sees
                // the reset state.
                registry.binderResult = 0;
                registry.onDisconnected();
                } break;
            case 7: {//XofHasher
                MessengerQueue xofhasher = (MessengerQueue)target;
                // Only the messenger is dropped here, and the pending queue is left as is.
                xofhasher.messenger = null;
                } break;
            case 8: {//ShortcutTrampoline
                className.getClass();
                ShortcutTrampoline shortcuttrampoline = (ShortcutTrampoline)target;
                shortcuttrampoline.managerBinder = null;
                } break;
            case 10: {//WidgetConfigurationActivity: its rows stay
                } break;
            default: {//UsbDriverBinding
                className.getClass();
                UsbDriverBinding nd2OAuthManager = (UsbDriverBinding)target;
                // bound is cleared before the binder reference, the reverse of the connect order.
                nd2OAuthManager.bound = false;
                nd2OAuthManager.driverBinder = null;
                } break;
        }
    }
}
