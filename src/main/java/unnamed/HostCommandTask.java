package unnamed;

/** A command to send to the host over a connection; mode 3 sends without waiting for output. */
public final class HostCommandTask implements ValueSupplier2 {
    public final Command command;
    public final int mode;
    public final Object connection;

    public HostCommandTask(Command command, int mode, Object connection) {
        this.command = command;
        this.mode = mode;
        this.connection = connection;
    }

    @Override
    public Object getValue() {
        // Hands out only the command. mode and connection are not part of the value.
        return command;
    }
}
