/*
 * Tracks the fill state of a RecyclerView layout pass and hands out item views one at a time in
 * the direction of travel. nextView takes a view from the scrap list when one is set, matching the
 * current adapter position, and otherwise asks the recycler and steps the position by
 * itemDirection. After a scrap view is taken, updateTargetPosition moves the position to the
 * nearest remaining scrap view ahead of it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ItemPositionTracker {
   public boolean shouldRecycle;
   public int offset;
   public int available;
   public int currentPosition;
   /**
    * Expected to be +1 or −1; it both steps the position and orients distances in the scrap
    * search.
    */
   public int itemDirection;
   public int layoutDirection;
   public int scrollingOffset;
   public int extraFillSpace;
   public int noRecycleSpace;
   public int lastScrollDelta;
   public List scrapList;
   public boolean infinite;

   // Moves the current position to the closest non-removed scrap view ahead in the item direction.
   public final void updateTargetPosition(View ignored) {
      int size = this.scrapList.size();
      View closest = null;
      int bestDistance = Integer.MAX_VALUE;

      for(int index = 0; index < size; ++index) {
         View itemView = ((RecyclerView.ViewHolder)this.scrapList.get(index)).itemView;
         RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
         if (itemView != ignored && !params.isItemRemoved()) {
            // Multiplying by itemDirection makes views ahead come out non-negative whichever way
            // layout runs: current 5, direction −1 and a view at 3 give distance 2.
            int distance = (params.getViewLayoutPosition() - this.currentPosition) * this.itemDirection;
            if (distance >= 0 && distance < bestDistance) {
               closest = itemView;
               // A view at distance 0 cannot be beaten, so the search stops there.
               if (distance == 0) {
                  break;
               }
               bestDistance = distance;
            }
         }
      }

      if (closest == null) {
         // −1 signals that no scrap view is left ahead in the item direction.
         this.currentPosition = -1;
         return;
      }

      this.currentPosition = ((RecyclerView.LayoutParams)closest.getLayoutParams()).getViewLayoutPosition();
   }

   public final View nextView(RecyclerView.Recycler recycler) {
      List scrapList = this.scrapList;
      if (scrapList != null) {
         int size = scrapList.size();
         for(int index = 0; index < size; ++index) {
            View itemView = ((RecyclerView.ViewHolder)this.scrapList.get(index)).itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)itemView.getLayoutParams();
            if (!params.isItemRemoved() && this.currentPosition == params.getViewLayoutPosition()) {
               this.updateTargetPosition(itemView);
               return itemView;
            }
         }

         // Returns null when no non-removed scrap view sits at the current position, without
         // moving the position.
         return null;
      } else {
         // With no scrap list the recycler supplies the view, and the position advances one step
         // in itemDirection.
         View view = recycler.getViewForPosition(this.currentPosition);
         this.currentPosition += this.itemDirection;
         return view;
      }
   }
}
