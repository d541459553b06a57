package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.limelight.PcView;

import java.util.ArrayList;

/** PcView's iperf dialog: server and port inputs, the output view and lines, and the running iperf process. */
public final class IperfController extends NetworkTestPanel {
    public final PcView pcView;
    public final EditText portInput;
    public final TextView outputView;
    public final ArrayList<String> outputLines = new ArrayList<>();

    public IperfController(PcView pcView, EditText serverInput, EditText portInput, TextView outputView) {
        this.pcView = pcView;
        this.serverInput = serverInput;
        this.portInput = portInput;
        this.portEditText = portInput;
        this.outputView = outputView;
    }

    /** The iperf3 executable: the one packed as a native library unless a run sets another. */
    public String binary;

    public ArrayList<String> baseArgs() {
        ArrayList<String> args = new ArrayList<>();
        args.add("-c");
        args.add(serverInput.getText().toString().trim());
        args.add("-p");
        args.add(portInput.getText().toString().trim());
        args.add("--forceflush");
        return args;
    }

    public ArrayList<String> toCommand(java.util.List<String> args) {
        String exe = binary != null ? binary : pcView.getApplicationInfo().nativeLibraryDir + "/libiperf3.so";
        ArrayList<String> command = new ArrayList<>();
        command.add(exe);
        command.addAll(args);
        return command;
    }

    public String formatLine(String line) {
        return line.replaceAll("\u001B\\[[0-9;]*m", "").replaceAll("\\s+$", "");
    }

    public void appendOutput(String text) {
        pcView.runOnUiThread(() -> outputView.append(text));
    }

    /** After a finished run, repeats iperf's sender/receiver summary lines at the end. */
    public void finishRun() {
        StringBuilder summary = new StringBuilder();
        for (String line : outputLines) {
            if (line.endsWith("sender") || line.endsWith("receiver")) {
                summary.append(formatLine(line)).append('\n');
            }
        }
        if (summary.length() > 0) {
            appendOutput("\n" + summary);
        }
    }
}
