package com.limelight;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.limelight.computers.ComputerManagerService;

import java.util.ArrayList;

import unnamed.AppDispatchers;
import unnamed.ComposeRuntime;
import unnamed.ComputerManagerBinder;
import unnamed.CoroutineScope2;
import unnamed.CoroutineUtils;
import unnamed.JobFactory;
import unnamed.ServiceConnectionHandler;

/** Target of launcher and pinned shortcuts: once bound to the manager (ShortcutBindJob), opens the host's app list, or the app picker that starts the shortcut's app when one is named. */
public class ShortcutTrampoline extends Activity {
    public final ArrayList<Intent> intentStack = new ArrayList<>();
    public ComputerManagerBinder managerBinder;
    public final CoroutineScope2 scope = CoroutineUtils.createScope(ComposeRuntime.plus(JobFactory.supervisorJob(), AppDispatchers.main));
    /**
     * Kind 8 of ServiceConnectionHandler carries the shortcut's work once the manager is bound.
     */
    private final ServiceConnectionHandler connection = new ServiceConnectionHandler(8, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing happens before the bind completes.
        bindService(new Intent(this, ComputerManagerService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding, then cancelling scope, ends shortcut work still pending when the activity is
        // destroyed.
        unbindService(connection);
        CoroutineUtils.cancel(scope, null);
    }
}
