package unnamed;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * TreeSet ordered by the given comparator.
 */
public final class ComparatorTreeSet<E> extends TreeSet<E>
{
	/**
	 * Element ordering and duplicate checks use this comparator, not equals.
	 */
	public ComparatorTreeSet(Comparator<? super E> comparator) {
		super(comparator);
	}
}
