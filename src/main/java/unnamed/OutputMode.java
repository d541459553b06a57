/*
 * Three output targets, declared in the order stream, panel, terminal.
 */
package unnamed;

public enum OutputMode {
    STREAM,
    PANEL,
    TERMINAL;

    private OutputMode() {
    }
}
