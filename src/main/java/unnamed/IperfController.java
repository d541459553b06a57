package unnamed;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.limelight.PcView;
import com.limelight.thor.cyberpalm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** PcView's iperf dialog: server and port inputs, the output view and lines, and the running iperf process. */
public final class IperfController extends NetworkTestPanel {
    public final PcView pcView;
    public final EditText portInput;
    public final TextView outputView;
    public final ArrayList<String> outputLines = new ArrayList<>();
    /** The test's dialog; dismissing it (also when PcView goes) ends a running test. */
    public AlertDialog dialog;

    public IperfController(PcView pcView, EditText serverInput, EditText portInput, TextView outputView) {
        this.pcView = pcView;
        this.serverInput = serverInput;
        this.portInput = portInput;
        // The base panel's portEditText and portInput are the same EditText.
        this.portEditText = portInput;
        this.outputView = outputView;
    }

    /** The PC card menu's network test for a host: server (the host's address) and port (iperf3's 5201), direction, duration, UDP, extra arguments. */
    public static IperfController show(PcView pcView, ComputerDetails computer) {
        LinearLayout form = new LinearLayout(pcView);
        form.setOrientation(LinearLayout.VERTICAL);
        EditText server = new EditText(pcView);
        server.setText(computer.activeAddress != null ? computer.activeAddress.host : "");
        EditText port = new EditText(pcView);
        port.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 5201 is iperf3's default server port, and the server field is empty when the host has no
        // active address.
        port.setText("5201");
        TextView output = new TextView(pcView);
        IperfController controller = new IperfController(pcView, server, port, output);
        // Child 0 is upload and child 1 is download, and baseArgs reads that order back.
        controller.directionRadioGroup = new RadioGroup(pcView);
        for (int label : new int[]{R.string.iperf_upload, R.string.iperf_download}) {
            RadioButton direction = new RadioButton(pcView);
            direction.setText(label);
            controller.directionRadioGroup.addView(direction);
        }
        ((RadioButton) controller.directionRadioGroup.getChildAt(0)).setChecked(true);
        // The bar allows 0..60 seconds and starts at 10; baseArgs raises 0 to 1.
        controller.durationSeekBar = new SeekBar(pcView);
        controller.durationSeekBar.setMax(60);
        controller.durationSeekBar.setProgress(10);
        controller.udpCheckBox = new CheckBox(pcView);
        controller.udpCheckBox.setText(R.string.iperf_udp);
        controller.udpBandwidthEditText = new EditText(pcView);
        controller.udpBandwidthEditText.setHint(R.string.iperf_bandwidth_hint);
        controller.rawArgsInput = new EditText(pcView);
        controller.rawArgsInput.setHint(R.string.iperf_raw_args_hint);
        for (View view : new View[]{server, port, controller.directionRadioGroup, controller.durationSeekBar, controller.udpCheckBox,
                controller.udpBandwidthEditText, controller.rawArgsInput, output}) {
            form.addView(view);
        }
        ScrollView scroll = new ScrollView(pcView);
        scroll.addView(form);
        // Run and Stop get no listener here; the show listener is set before show() so it sees the
        // first display.
        AlertDialog dialog = controller.dialog = new AlertDialog.Builder(pcView).setTitle(pcView.getString(R.string.pcview_menu_network_test) + " · " + computer.name)
                .setView(scroll).setPositiveButton(R.string.iperf_run, null).setNegativeButton(R.string.iperf_stop, null).create();
        dialog.setOnShowListener(new DialogShowListener(dialog, controller));
        // Dismissing the dialog destroys a running iperf process so that it does not outlive the
        // dialog.
        dialog.setOnDismissListener(d -> {
            if (controller.process != null) {
                controller.process.destroy();
            }
        });
        dialog.show();
        return controller;
    }

    public ArrayList<String> baseArgs() {
        ArrayList<String> args = new ArrayList<>();
        // The order is client target, then port, then flush, then duration, so raw arguments come
        // last and follow the form's own.
        args.add("-c");
        args.add(serverInput.getText().toString().trim());
        args.add("-p");
        args.add(portInput.getText().toString().trim());
        args.add("--forceflush");
        args.add("-t");
        args.add(String.valueOf(Math.max(1, durationSeekBar.getProgress())));
        if (((RadioButton) directionRadioGroup.getChildAt(1)).isChecked()) {
            // With -R the server sends to the client, which makes this the download direction.
            args.add("-R");
        }
        if (udpCheckBox.isChecked()) {
            args.add("-u");
            String bandwidth = udpBandwidthEditText.getText().toString().trim();
            // An empty bandwidth leaves out -b, so iperf uses its own UDP rate.
            if (!bandwidth.isEmpty()) {
                args.add("-b");
                args.add(bandwidth);
            }
        }
        // Raw input is split on whitespace with no quoting, so an argument cannot contain a space;
        // "-P 4  -V" gives "-P", "4" and "-V", and empty input yields a single "", which is
        // skipped.
        for (String arg : rawArgsInput.getText().toString().trim().split("\\s+")) {
            if (!arg.isEmpty()) {
                args.add(arg);
            }
        }
        return args;
    }

    public ArrayList<String> toCommand(List<String> args) {
        // The packed iperf3 where the app ships one, else the system's (Debian's iperf3 package).
        File packed = new File(pcView.getApplicationInfo().nativeLibraryDir, "libiperf3.so");
        // A plain "iperf3" is resolved on the PATH when the process starts.
        String exe = packed.canExecute() ? packed.getPath() : "iperf3";
        ArrayList<String> command = new ArrayList<>();
        command.add(exe);
        command.addAll(args);
        return command;
    }

    public String formatLine(String line) {
        return line.replaceAll("\u001B\\[[0-9;]*m", "").replaceAll("\\s+$", "");
    }

    public void appendOutput(String text) {
        // Callers may be off the UI thread, and the TextView must only be touched on it.
        pcView.runOnUiThread(() -> outputView.append(text));
    }

    /** After a finished run, repeats iperf's sender/receiver summary lines at the end. */
    public void finishRun() {
        StringBuilder summary = new StringBuilder();
        for (String line : outputLines) {
            // The raw lines are matched before formatting, so a line ending in trailing spaces or
            // a colour code is not picked up.
            if (line.endsWith("sender") || line.endsWith("receiver")) {
                summary.append(formatLine(line)).append('\n');
            }
        }
        // Nothing is appended when no summary line was found, for example when a run failed.
        if (summary.length() > 0) {
            appendOutput("\n" + summary);
        }
    }
}
