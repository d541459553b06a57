package unnamed;

/** What the app list gets from its bound host: the box-art loader for that host. */
public final class ServiceBinder {
    public final AppImageLoader imageLoader;

    public ServiceBinder(AppImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }
}
