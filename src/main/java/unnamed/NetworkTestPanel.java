package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;

/** The network speed-test panel's inputs: server, direction, duration, port, UDP mode with its bandwidth, and raw extra arguments. */
public class NetworkTestPanel extends ProcessOwner {
    public EditText serverInput;
    public RadioGroup directionRadioGroup;
    public SeekBar durationSeekBar;
    /**
     * The port and UDP bandwidth come from free text fields, so their values arrive as strings.
     */
    public EditText portEditText;
    public CheckBox udpCheckBox;
    public EditText udpBandwidthEditText;
    public EditText rawArgsInput;
}
