/*
 * Wraps the measure result of a lazy list, forwarding size, alignment lines, placement and
 * callback to a delegate while keeping the list data of that pass: first visible item and its
 * offset, visible items, viewport bounds, item count, orientation, padding and spacing.
 * withScrollDelta lets a small scroll reuse this pass by shifting item offsets in place and
 * returning a new wrapper around the same delegate; it returns null whenever the shift falls
 * outside the limits it checks.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class LazyListMeasureResultWrapper implements MeasureResult {
   public final LazyListItem firstItem;
   public final int firstItemOffset;
   public final boolean canScrollForward;
   public final float consumedScroll;
   public final MeasureResult delegate;
   public final float secondaryScroll;
   /**
    * When true, withScrollDelta refuses every shift and returns null.
    */
   public final boolean remeasureNeeded;
   public final CoroutineScope2 scope;
   public final DensityInfo density;
   public final long constraints;
   public final List visibleItems;
   public final int viewportStart;
   public final int viewportEnd;
   public final int totalItemCount;
   public final LayoutAxis orientation;
   public final int afterContentPadding;
   public final int itemSpacing;

   public LazyListMeasureResultWrapper(LazyListItem firstItem, int firstItemOffset, boolean canScrollForward, float consumedScroll, MeasureResult delegate, float secondaryScroll, boolean remeasureNeeded, CoroutineScope2 scope, DensityInfo density, long constraints, List visibleItems, int viewportStart, int viewportEnd, int totalItemCount, LayoutAxis orientation, int afterContentPadding, int itemSpacing) {
      this.firstItem = firstItem;
      this.firstItemOffset = firstItemOffset;
      this.canScrollForward = canScrollForward;
      this.consumedScroll = consumedScroll;
      this.delegate = delegate;
      this.secondaryScroll = secondaryScroll;
      this.remeasureNeeded = remeasureNeeded;
      this.scope = scope;
      this.density = density;
      this.constraints = constraints;
      this.visibleItems = visibleItems;
      this.viewportStart = viewportStart;
      this.viewportEnd = viewportEnd;
      this.totalItemCount = totalItemCount;
      this.orientation = orientation;
      this.afterContentPadding = afterContentPadding;
      this.itemSpacing = itemSpacing;
   }

   // Width in the high 32 bits, height in the low 32 bits.
   public final long getPackedSize() {
      MeasureResult delegate = this.delegate;
      // Example: width 300 and height 200 pack to (300 << 32) | 200; the mask stops a negative
      // height from filling the high 32 bits.
      return (long)delegate.getWidth() << 32 | (long)delegate.getHeight() & 4294967295L;
   }

   @Override
   public final Map getAlignmentLines() {
      return this.delegate.getAlignmentLines();
   }

   @Override
   public final void placeChildren() {
      this.delegate.placeChildren();
   }

   @Override
   public final Callback getCallback() {
      return this.delegate.getCallback();
   }

   @Override
   public final int getHeight() {
      return this.delegate.getHeight();
   }

   @Override
   public final int getWidth() {
      return this.delegate.getWidth();
   }

   // Applies a small scroll without remeasuring; returns null when a full remeasure is required.
   public final LazyListMeasureResultWrapper withScrollDelta(int delta, boolean updateAnimations) {
      // A pending remeasure, an empty visible list or a missing first item each rule out the
      // shortcut.
      if (this.remeasureNeeded) {
         return null;
      } else if (this.visibleItems.isEmpty()) {
         return null;
      } else {
         LazyListItem firstItem = this.firstItem;
         if (firstItem == null) {
            return null;
         } else {
            int firstSize = firstItem.size;
            // The new offset must stay within the first item: offset 10, size 50 and delta 5 give
            // 5 and pass, while delta 15 gives −5 and is refused.
            int newOffset = this.firstItemOffset - delta;
            if (newOffset >= 0 && newOffset < firstSize) {
               LazyListItem first = (LazyListItem)CollectionHelpers.first(this.visibleItems);
               LazyListItem last = (LazyListItem)CollectionHelpers.last(this.visibleItems);
               // If either end item is flagged nonScrollable, the shift is refused.
               if (!first.nonScrollable && !last.nonScrollable) {
                  int firstOffset = first.offset;
                  int viewportEnd = this.viewportEnd;
                  int viewportStart = this.viewportStart;
                  // The shift must fit strictly inside the room the edge items have past the
                  // viewport. For a forward delta, the smaller of viewportStart minus the first
                  // offset and viewportEnd minus the last offset must exceed delta; for a backward
                  // delta, the items' far edges are checked against −delta. Example: viewportStart
                  // 0, first offset −30, viewportEnd 1000, last offset 980 give min(30, 20) = 20,
                  // so delta 15 passes and 25 fails.
                  if (delta < 0 ? Math.min(firstOffset + first.size - viewportStart, last.offset + last.size - viewportEnd) > -delta : Math.min(viewportStart - firstOffset, viewportEnd - last.offset) > delta) {
                     List items = this.visibleItems;
                     int size = ((Collection)items).size();

                     // Items are changed in place, and the same list goes to the new wrapper, so
                     // this wrapper's items shift as well.
                     for(int itemIndex = 0; itemIndex < size; ++itemIndex) {
                        LazyListItem item = (LazyListItem)items.get(itemIndex);
                        item.getClass();
                        int[] offsets = item.placeableOffsets;
                        if (!item.nonScrollable) {
                           item.offset += delta;

                           // Only entries at odd indexes move: [0, 10, 5, 40] with delta 3 becomes
                           // [0, 13, 5, 43].
                           for(int offsetIndex = 0; offsetIndex < offsets.length; ++offsetIndex) {
                              if ((offsetIndex & 1) != 0) {
                                 offsets[offsetIndex] += delta;
                              }
                           }

                           // The animation info is looked up once per placeable, always with the
                           // same item key.
                           if (updateAnimations) {
                              int placeableCount = item.placeables.size();

                              for(int placeableIndex = 0; placeableIndex < placeableCount; ++placeableIndex) {
                                 androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator animator = item.animator;
                                 Object key = item.key;
                                 LookupHelpers.consume(animator.keyToItemInfoMap.getAnimationInfo(key));
                              }
                           }
                        }
                     }

                     boolean canScrollForward = this.canScrollForward || delta > 0;

                     // The result keeps the delegate, the item list and the layout values, and
                     // records the checked offset and delta as the consumed scroll.
                     return new LazyListMeasureResultWrapper(this.firstItem, newOffset, canScrollForward, (float)delta, this.delegate, this.secondaryScroll, this.remeasureNeeded, this.scope, this.density, this.constraints, items, this.viewportStart, this.viewportEnd, this.totalItemCount, this.orientation, this.afterContentPadding, this.itemSpacing);
                  } else {
                     return null;
                  }
               } else {
                  return null;
               }
            } else {
               return null;
            }
         }
      }
   }
}
