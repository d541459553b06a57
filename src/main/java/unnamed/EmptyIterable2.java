/*
 * Serves as one shared empty sequence: drop and take with any count return the same instance, and
 * iterating yields nothing through a shared iterator with no elements.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable2 implements SliceableSequence, MappedMarker {
   public static final EmptyIterable2 EMPTY;

   @Override
   public final SliceableSequence drop(int count) {
      return EMPTY;
   }

   @Override
   public final SliceableSequence take(int count) {
      return EMPTY;
   }

   @Override
   public final Iterator iterator() {
      return NoElementsIterator.INSTANCE;
   }

   static {
      EMPTY = new EmptyIterable2();
   }
}
