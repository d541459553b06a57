package unnamed;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.HashMap;

/**
 * Writes a MetricsPayload as four fields tagged 1 to 4; the tags, not the write order, identify
 * each field on decode.
 */
public final class LogRequestEncoder implements ValueEncoder {
    /**
     * Stateless, so one shared instance serves all encodes.
     */
    public static final LogRequestEncoder instance;
    public static final FieldSpec windowDescriptor;
    public static final FieldSpec logSourceMetricsDescriptor;
    public static final FieldSpec globalMetricsDescriptor;
    public static final FieldSpec appNamespaceDescriptor;

    static {
        LogRequestEncoder logRequestEncoder = new LogRequestEncoder();
        instance = logRequestEncoder;
        ProtoTag tagVar = new ProtoTag(1);
        HashMap map = new HashMap();
        map.put(MessageType.class, tagVar);
        // The map is copied and then wrapped, so the descriptor cannot be changed afterwards.
        windowDescriptor = new FieldSpec("window", DesugarCollections.unmodifiableMap(new HashMap(map)));
        ProtoTag tagVar2 = new ProtoTag(2);
        HashMap map2 = new HashMap();
        map2.put(MessageType.class, tagVar2);
        logSourceMetricsDescriptor = new FieldSpec("logSourceMetrics", DesugarCollections.unmodifiableMap(new HashMap(map2)));
        ProtoTag tagVar3 = new ProtoTag(3);
        HashMap map3 = new HashMap();
        map3.put(MessageType.class, tagVar3);
        globalMetricsDescriptor = new FieldSpec("globalMetrics", DesugarCollections.unmodifiableMap(new HashMap(map3)));
        ProtoTag tagVar4 = new ProtoTag(4);
        HashMap map4 = new HashMap();
        map4.put(MessageType.class, tagVar4);
        appNamespaceDescriptor = new FieldSpec("appNamespace", DesugarCollections.unmodifiableMap(new HashMap(map4)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts fail if called with any other payload or writer type.
        MetricsPayload payload = (MetricsPayload) obj;
        ValueWriter valueWriter = (ValueWriter) obj2;
        valueWriter.writeObject(windowDescriptor, payload.window);
        valueWriter.writeObject(logSourceMetricsDescriptor, payload.logSourceMetrics);
        valueWriter.writeObject(globalMetricsDescriptor, payload.globalMetrics);
        valueWriter.writeObject(appNamespaceDescriptor, payload.appNamespace);
    }
}
