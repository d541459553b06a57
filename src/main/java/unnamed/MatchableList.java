/*
 * Holds items and returns those a Matchable accepts, or a copy of every item for a null filter;
 * iteration walks such a copy, so the list can change mid-iteration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class MatchableList implements MatchProvider, Iterable {
    public ArrayList items;

    @Override
    public final Collection getMatches(Matchable matchable) {
        ArrayList arrayList = this.items;
        if (matchable == null) {
            return new ArrayList(arrayList);
        }
        ArrayList result = new ArrayList();
        // Results keep list order and keep duplicates; size is read once before the loop starts.
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList.get(i);
            i++;
            if (matchable.matches(obj)) {
                result.add(obj);
            }
        }
        return result;
    }

    @Override
    public final Iterator iterator() {
        return ((ArrayList) getMatches(null)).iterator();
    }
}
