package unnamed;

/** A script value with named properties. */
public interface ObjectValue {
    EvalValue getProperty(String key);

    void setProperty(String key, EvalValue value);
}
