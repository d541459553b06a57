package unnamed;

/** A registered menu provider. */
public final class ProviderEntry {
    /**
     * The provider that menu item clicks reach through this entry.
     */
    public final MenuItemClickListener provider;

    public ProviderEntry(MenuItemClickListener provider) {
        this.provider = provider;
    }
}
