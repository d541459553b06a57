/*
 * JSON type adapter with two modes, selected by kind. Mode 0 reads and writes a collection as a
 * JSON array: it builds the collection with an InstanceFactory and handles each element with a
 * wrapped adapter, mapping JSON null to a null collection and back. Mode 1 delegates to a
 * hierarchy factory's adapter and, when reading, checks that the value it gets is an instance of
 * the given class.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.Iterator;

public final class FactoryTypeAdapter extends TypeAdapter {

    public final int kind;
    public final Object delegate;
    public final Object elementAdapter;

    public FactoryTypeAdapter(WrappedTypeAdapter delegate, InstanceFactory elementAdapter) {
        this.kind = 0;
        this.delegate = delegate;
        this.elementAdapter = elementAdapter;
    }

    /**
     * The fields swap roles in this mode: delegate holds the Class and elementAdapter holds the
     * factory.
     */
    public FactoryTypeAdapter(HierarchyAdapterFactory adapter, Class type) {
        this.kind = 1;
        this.elementAdapter = adapter;
        this.delegate = type;
    }

    @Override
    public Object read(JsonReader jsonReader) throws MalformedURLException, UnknownHostException,
            JsonParseException {
        switch (kind) {
            case 0: {
                Collection collection;
                // Token code 9 is consumed with nextNull and yields a null collection, not an
                // empty one.
                if (jsonReader.peek() == 9) {
                    jsonReader.nextNull();
                    collection = null;
                } else {
                    Collection collection2 = (Collection) ((InstanceFactory) elementAdapter).create();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        // Elements are read by the wrapped adapter's inner adapter, in array
                        // order; the collection's own add method decides what happens to
                        // duplicates.
                        collection2.add(((WrappedTypeAdapter) delegate).inner.read(jsonReader));
                    }
                    jsonReader.endArray();
                    collection = collection2;
                }
                return collection;
            }
            default: {
                Class cls = (Class) delegate;
                Object obj = ((HierarchyAdapterFactory) elementAdapter).adapter.read(jsonReader);
                // A null value passes. A non-null value of the wrong type fails with the expected
                // class, the actual class and the reader path.
                if (obj != null && !cls.isInstance(obj)) {
                    throw new JsonSyntaxException("Expected a " + cls.getName() + " but was " + obj
                            .getClass().getName() + "; at path " + jsonReader.getPath());
                }
                return obj;
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        switch (kind) {
            case 0: {
                Collection collection = (Collection) value;
                if (collection == null) {
                    jsonWriter.nullValue();
                } else {
                    // Writing goes through the wrapped adapter itself, while reading uses its
                    // inner adapter.
                    jsonWriter.beginArray();
                    Iterator it = collection.iterator();
                    while (it.hasNext()) {
                        ((WrappedTypeAdapter) delegate).write(jsonWriter, it.next());
                    }
                    jsonWriter.endArray();
                }
                break;
            }
            default:
                ((HierarchyAdapterFactory) elementAdapter).adapter.write(jsonWriter, value);
                break;
        }
    }
}
