/*
 * A configuration error that carries a message and, through the second constructor, the exception
 * that caused it.
 */
package unnamed;

public final class ConfigException extends BaseException {
    public ConfigException(String str) {
        super(str);
    }

    public ConfigException(String str, Exception e) {
        super(str, e);
    }
}
