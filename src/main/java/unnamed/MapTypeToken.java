/*
 * Captures the generic type Map<String, Object> as a type token subclass.
 */
package unnamed;

import java.util.Map;

class MapTypeToken extends TypeToken<Map<String, Object>> {
    public MapTypeToken() {}
}
