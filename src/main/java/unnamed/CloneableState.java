package unnamed;

public interface CloneableState extends Cloneable {
    /**
     * Redeclared public so callers can clone through the interface.
     */
    Object clone() throws CloneNotSupportedException;
}
