/*
 * Abstract source whose subclasses supply a ValueType through getValue.
 */
package unnamed;

public abstract class ValueHolder {
	public abstract ValueType getValue();
}
