package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Collection helpers in the manner of Kotlin's collection extensions.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        ArrayList<T> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }

    public static <T> boolean addAll(Collection<? super T> target, Iterable<? extends T> elements) {
        // A Collection is added in one call; other iterables go element by element. The result
        // says whether target changed.
        if (elements instanceof Collection) {
            return target.addAll((Collection<? extends T>) elements);
        }
        boolean changed = false;
        for (T element : elements) {
            if (target.add(element)) {
                changed = true;
            }
        }
        return changed;
    }

    /** The elements of first followed by those of second, in a new list. */
    public static <T> ArrayList<T> concat(Collection<? extends T> first, Iterable<? extends T> second) {
        if (second instanceof Collection) {
            // Presized to the combined size, so adding never regrows the array.
            ArrayList<T> result = new ArrayList<>(first.size() + ((Collection<?>) second).size());
            result.addAll(first);
            result.addAll((Collection<? extends T>) second);
            return result;
        }
        ArrayList<T> result = new ArrayList<>(first);
        addAll(result, second);
        return result;
    }

    public static <T> List<T> distinct(Iterable<? extends T> iterable) {
        // LinkedHashSet keeps the first occurrence of each element in its original order, so [b,
        // a, b] gives [b, a]; equality is by equals.
        LinkedHashSet<T> set = new LinkedHashSet<>();
        addAll(set, iterable);
        return new ArrayList<>(set);
    }

    public static <T> T firstOrNull(Iterable<? extends T> iterable) {
        // Lists are read by index; other iterables are walked, which for lastOrNull means to the
        // end.
        if (iterable instanceof List) {
            List<? extends T> list = (List<? extends T>) iterable;
            // null comes back both for an empty list and for a null first element.
            return list.isEmpty() ? null : list.get(0);
        }
        Iterator<? extends T> iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    public static <T> T lastOrNull(Iterable<? extends T> iterable) {
        if (iterable instanceof List) {
            List<? extends T> list = (List<? extends T>) iterable;
            return list.isEmpty() ? null : list.get(list.size() - 1);
        }
        Iterator<? extends T> iterator = iterable.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        T last = iterator.next();
        while (iterator.hasNext()) {
            last = iterator.next();
        }
        return last;
    }

    /** The element at index, or null when the index is outside the list. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * An empty list and a longer one fail with different exceptions.
     */
    public static <T> T single(List<? extends T> list) {
        int size = list.size();
        if (size == 0) {
            throw new NoSuchElementException("List is empty.");
        }
        if (size != 1) {
            throw new IllegalArgumentException("List has more than one element.");
        }
        return list.get(0);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> iterable, Comparator<? super T> comparator) {
        // Sorts a copy and leaves the source untouched; Collections.sort is stable, so equal
        // elements keep their order.
        ArrayList<T> list = toMutableList(iterable);
        Collections.sort(list, comparator);
        return list;
    }

    /** A snapshot copy, unaffected by later changes to the source. */
    public static <T> List<T> toList(Iterable<? extends T> iterable) {
        return toMutableList(iterable);
    }

    public static <T> ArrayList<T> toMutableList(Iterable<? extends T> iterable) {
        // The result is always a new list, even when the source is already an ArrayList.
        if (iterable instanceof Collection) {
            return new ArrayList<>((Collection<? extends T>) iterable);
        }
        ArrayList<T> list = new ArrayList<>();
        addAll(list, iterable);
        return list;
    }

    /**
     * Bit 1 of mask leaves the separator at ", ", bits 2 and 4 drop prefix and postfix, bit 32 drops
     * the transform; transform turns each element into the text appended.
     */
    public static String joinToString(Iterable<?> iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Callback transform, int mask) {
        // A null separator, prefix or postfix also falls back to its default; the mask only forces
        // the default. For [1, 'a', null] with mask 39 the result is "1, a, null".
        if ((mask & 1) != 0 || separator == null) {
            separator = ", ";
        }
        if ((mask & 2) != 0 || prefix == null) {
            prefix = "";
        }
        if ((mask & 4) != 0 || postfix == null) {
            postfix = "";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int count = 0;
        for (Object element : iterable) {
            // The separator goes before every element but the first.
            if (++count > 1) {
                sb.append(separator);
            }
            if (transform != null) {
                // transform must return a CharSequence or null; any other result fails the cast.
                sb.append((CharSequence) transform.invoke(element));
            } else if (element == null || element instanceof CharSequence) {
                sb.append((CharSequence) element);
            } else if (element instanceof Character) {
                sb.append(((Character) element).charValue());
            } else {
                sb.append(element.toString());
            }
        }
        sb.append(postfix);
        return sb.toString();
    }
}
