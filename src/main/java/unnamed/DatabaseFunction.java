package unnamed;

/** A unit of work run against the event store's database inside one transaction. */
public interface DatabaseFunction {
    /**
     * Takes the database and returns the work's result; both are untyped.
     */
    Object apply(Object database);
}
