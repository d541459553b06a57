package unnamed;

/** Receives the host address picked in an AddressPickerDialog. */
public interface AddressSelectionListener {
    void onAddressSelected(HostAddress address);
}
