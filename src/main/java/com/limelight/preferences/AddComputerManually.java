package com.limelight.preferences;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.limelight.computers.ComputerManagerService;
import com.limelight.thor.cyberpalm.R;

import java.util.concurrent.LinkedBlockingQueue;

import unnamed.ComputerManagerBinder;
import unnamed.EditorActionHandler;
import unnamed.HostAddress;
import unnamed.ServiceConnectionHandler;

/** Adds a host by its address: a worker thread polls it through ComputerManagerService. */
public class AddComputerManually extends Activity {
    public static int instanceCount;
    public EditText hostText;
    public Thread workerThread;
    public ComputerManagerBinder managerBinder;
    /**
     * Unbounded queue from the UI thread to the worker; add never blocks.
     */
    private final LinkedBlockingQueue<HostAddress> pending = new LinkedBlockingQueue<>();

    private final ServiceConnection serviceConnection = new ServiceConnectionHandler(0, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        setContentView(R.layout.activity_add_computer_manually);
        hostText = findViewById(R.id.hostTextView);
        hostText.setOnEditorActionListener(new EditorActionHandler(this, 0));
        findViewById(R.id.addPcButton).setOnClickListener(v -> addHost());
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The worker is stopped before the service is unbound.
        stopWorkerThread();
        unbindService(serviceConnection);
    }

    /** Queues the typed address for the worker; an empty or malformed one shows an error instead. */
    public boolean addHost() {
        String text = hostText.getText().toString().trim();
        if (text.isEmpty()) {
            Toast.makeText(this, R.string.addpc_enter_ip, Toast.LENGTH_LONG).show();
            return true;
        }
        try {
            // Without a bound service, the worker reports the queued address as failed.
            pending.add(HostAddress.parse(text));
        } catch (IllegalArgumentException e) {
            Toast.makeText(this, R.string.addpc_invalid_address, Toast.LENGTH_LONG).show();
        }
        return true;
    }

    public void stopWorkerThread() {
        if (workerThread != null) {
            // The interrupt wakes take(), and the worker ends through InterruptedException.
            workerThread.interrupt();
            workerThread = null;
        }
    }

    public void addWorker() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                // Blocks until an address is queued.
                HostAddress address = pending.take();
                ComputerManagerService manager = managerBinder != null ? managerBinder.service : null;
                boolean added = manager != null && manager.addComputerBlocking(address);
                // The toast runs on the UI thread. Success closes the activity; addresses still
                // queued are polled until the activity is destroyed.
                runOnUiThread(() -> {
                    Toast.makeText(this, added ? R.string.addpc_success : R.string.addpc_fail, Toast.LENGTH_LONG).show();
                    if (added) {
                        finish();
                    }
                });
            }
        } catch (InterruptedException ignored) {
        }
    }
}
