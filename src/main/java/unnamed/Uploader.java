package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Uploads stored transport events through their backends; built by DependencyProvider with its collaborators. */
public final class Uploader {
    public Context context;
    public RegistryService registry;
    public StoreService storeHandle;
    /** The work scheduler that schedules the next upload attempt. */
    public PolyState implementationDetails;
    public Executor backgroundExecutor;
    public StoreService networksProviderProvider;
    /** The wall clock and the uptime clock. */
    public ConstantProvider taskpool;
    public ConstantProvider graph;
    public StoreService rpcFuture;
}
