package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists of values under string keys.
 */
public final class MultiMap {
    /**
     * A linked map, so keys keep the order in which they were first added.
     */
    public final LinkedHashMap<String, List> lists = new LinkedHashMap<>();

    public List getList(String key) {
        return this.lists.get(key);
    }

    public void putList(String key, List list) {
        this.lists.put(key, list);
    }

    public void add(String key, Object value) {
        List list = this.lists.get(key);
        if (list == null) {
            // A key's list is created on its first add.
            list = new ArrayList();
            this.lists.put(key, list);
        }
        list.add(value);
    }

    public Map<String, List> asMap() {
        // Returns the live map, not a copy, so changes made through it change this MultiMap.
        return this.lists;
    }
}
