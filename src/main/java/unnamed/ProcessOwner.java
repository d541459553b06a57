package unnamed;

/** Something that owns a running child process (an iperf run); the process is destroyed when its dialog goes. */
public class ProcessOwner {
    /**
     * A single reference, so storing a new process drops the handle to the old one.
     */
    public Process process;
}
