package unnamed;

/** One card of the PC grid: a host, or the add-a-host item when details is null. */
public final class PcListItem {
    public final ComputerDetails details;

    public PcListItem(ComputerDetails details) {
        this.details = details;
    }
}
