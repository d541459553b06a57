package unnamed;

/** One entry of the settings category navigation: the category's key and its title. */
public final class CategoryItem {
    /**
     * Stored as given. equals is not overridden, so items compare by identity.
     */
    public final String key;
    public final String title;

    public CategoryItem(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
