/*
 * Holds one mutable ConfigHelper reference, null until a caller assigns it.
 */
package unnamed;

public final class ConfigHolder {
    public ConfigHelper config;
}
