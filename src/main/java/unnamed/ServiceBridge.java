package unnamed;

/**
 * Hands app-info requests from the measurement service binder to the engine.
 */
public final class ServiceBridge {
    public final MeasurementEngine engine;

    public ServiceBridge(MeasurementEngine engine) {
        this.engine = engine;
    }
}
