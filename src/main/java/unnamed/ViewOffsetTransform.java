/*
 * Builds, in a float array, the matrix that maps a view's local coordinates to window coordinates.
 * transform resets the array to identity, then transformWithParents recurses up to the topmost
 * View ancestor and concatenates each level's terms on the way back down, so ancestors come before
 * their children. Despite their names, colors serves as the buffer for getLocationInWindow, and
 * positions serves as the scratch matrix for each step. A transform needs both buffers on the
 * instance, and both are overwritten on each call.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

public final class ViewOffsetTransform implements ViewTransform {
   public final int[] colors;
   public final float[] positions;

   public ViewOffsetTransform(int first, int second) {
      this.colors = new int[]{first, second};
      this.positions = new float[]{0.0F, 1.0F};
   }

   public ViewOffsetTransform(int first, int second, int third) {
      this.colors = new int[]{first, second, third};
      this.positions = new float[]{0.0F, 0.5F, 1.0F};
   }

   public ViewOffsetTransform(ArrayList colorList, ArrayList positionList) {
      int size = colorList.size();
      this.colors = new int[size];
      this.positions = new float[size];

      for (int i = 0; i < size; i++) {
         this.colors[i] = (Integer)colorList.get(i);
         this.positions[i] = (Float)positionList.get(i);
      }
   }

   @Override
   public void transform(View view, float[] matrix) {
      CoroutineUtils.identity(matrix);
      this.transformWithParents(view, matrix);
   }

   /**
    * For a view at left 10, top 20 scrolled by (0, 5), this appends translate(0, -5) then
    * translate(10, 20) after its parent's terms.
    */
   public void transformWithParents(View view, float[] matrix) {
      ViewParent parent = view.getParent();
      // positions serves as the scratch matrix here
      float[] scratch = this.positions;
      if (parent instanceof View) {
         this.transformWithParents((View)parent, matrix);
         float scrollX = -(float)view.getScrollX();
         float scrollY = -(float)view.getScrollY();
         CoroutineUtils.identity(scratch);
         CoroutineUtils.translate(scratch, scrollX, scrollY);
         ColorEditHelper.concat(matrix, scratch);
         float left = (float)view.getLeft();
         float top = (float)view.getTop();
         CoroutineUtils.identity(scratch);
         CoroutineUtils.translate(scratch, left, top);
         ColorEditHelper.concat(matrix, scratch);
      } else {
         int[] location = this.colors;
         view.getLocationInWindow(location);
         float scrollX = -(float)view.getScrollX();
         float scrollY = -(float)view.getScrollY();
         CoroutineUtils.identity(scratch);
         CoroutineUtils.translate(scratch, scrollX, scrollY);
         ColorEditHelper.concat(matrix, scratch);
         float windowX = location[0];
         float windowY = location[1];
         CoroutineUtils.identity(scratch);
         CoroutineUtils.translate(scratch, windowX, windowY);
         ColorEditHelper.concat(matrix, scratch);
      }

      // The view's own transform, such as rotation or scale, is applied last and skipped when it
      // is the identity.
      Matrix viewMatrix = view.getMatrix();
      if (!viewMatrix.isIdentity()) {
         ColorEditHelper.setFromMatrix(scratch, viewMatrix);
         ColorEditHelper.concat(matrix, scratch);
      }

   }

   public ViewOffsetTransform(float[] positions) {
      this.positions = positions;
      this.colors = new int[2];
   }
}
