package unnamed;

/** Receives the analytics events that are forwarded to Crashlytics. */
public interface u7 {
    void n(String name, android.os.Bundle params);
}
