/*
 * Serializes a MetricsPayload into a ValueWriter as four fields, using one shared instance and
 * four static descriptors built once at class load. Each descriptor pairs a field name with a
 * read-only map from the Protobuf annotation type to its tag. The fields window, logSourceMetrics,
 * globalMetrics and appNamespace are numbered 1 to 4, in the same order that encode writes them.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.HashMap;

public final class LogRequestEncoder implements ValueEncoder {
    public static final LogRequestEncoder instance;
    public static final FieldDescriptor windowDescriptor;
    public static final FieldDescriptor logSourceMetricsDescriptor;
    public static final FieldDescriptor globalMetricsDescriptor;
    public static final FieldDescriptor appNamespaceDescriptor;

    static {
        LogRequestEncoder logRequestEncoder = new LogRequestEncoder();
        instance = logRequestEncoder;
        ProtobufTag tagVar = new ProtobufTag(1);
        HashMap map = new HashMap();
        map.put(Protobuf.class, tagVar);
        // The map is copied before it is wrapped read-only, so later edits to the local map cannot
        // change the descriptor's map.
        windowDescriptor = new FieldDescriptor("window", DesugarCollections.unmodifiableMap(new HashMap(map)));
        ProtobufTag tagVar2 = new ProtobufTag(2);
        HashMap map2 = new HashMap();
        map2.put(Protobuf.class, tagVar2);
        logSourceMetricsDescriptor = new FieldDescriptor("logSourceMetrics", DesugarCollections.unmodifiableMap(new HashMap(map2)));
        ProtobufTag tagVar3 = new ProtobufTag(3);
        HashMap map3 = new HashMap();
        map3.put(Protobuf.class, tagVar3);
        globalMetricsDescriptor = new FieldDescriptor("globalMetrics", DesugarCollections.unmodifiableMap(new HashMap(map3)));
        ProtobufTag tagVar4 = new ProtobufTag(4);
        HashMap map4 = new HashMap();
        map4.put(Protobuf.class, tagVar4);
        appNamespaceDescriptor = new FieldDescriptor("appNamespace", DesugarCollections.unmodifiableMap(new HashMap(map4)));
    }

    /**
     * Both arguments are cast, so obj must be a MetricsPayload and obj2 a ValueWriter or a
     * ClassCastException is thrown; any IOException from the writer propagates.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MetricsPayload payload = (MetricsPayload) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        valueWriter.writeObject(windowDescriptor, payload.window);
        valueWriter.writeObject(logSourceMetricsDescriptor, payload.logSourceMetrics);
        valueWriter.writeObject(globalMetricsDescriptor, payload.globalMetrics);
        valueWriter.writeObject(appNamespaceDescriptor, payload.appNamespace);
    }
}
