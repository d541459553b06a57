package unnamed;

/** A command for the host: name, arguments and options; kind tells the defaults used. */
public final class Command {
    public final String name;
    public final Object arguments;
    public final Object options;
    public final int kind;

    /**
     * All fields are stored as given, and arguments and options are not checked.
     */
    public Command(String name, Object arguments, Object options, int kind) {
        this.name = name;
        this.arguments = arguments;
        this.options = options;
        this.kind = kind;
    }
}
