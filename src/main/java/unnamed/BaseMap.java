package unnamed;

import java.util.AbstractMap;
import java.util.Map;

/** Read-only map base whose toString lists the entries, naming itself "(this Map)". */
public abstract class BaseMap<K, V> extends AbstractMap<K, V> {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        TaggedCallback render = new TaggedCallback(1, this);
        for (Map.Entry<K, V> entry : entrySet()) {
            sb.append(sb.length() > 1 ? ", " : "").append(render.invoke(entry));
        }
        return sb.append('}').toString();
    }
}
