/*
 * Lists two theme styles, each holding the wire string given to its constructor.
 */
package unnamed;

public enum ThemeStyle {
    Artwork("artwork"),
    SoftColor("soft_color");

    public static final SettingKey2 lookup = new SettingKey2(28);
    public final String wireName;

    ThemeStyle(String str) {
        this.wireName = str;
    }
}
