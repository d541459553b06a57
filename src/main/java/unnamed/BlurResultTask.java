package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Main-thread side of a blur: shows the result only while the view still holds the same source bitmap. */
public final class BlurResultTask implements Runnable {
    public final ImageView targetView;
    public final Bitmap source;
    public final Bitmap result;
    public final int requestToken;

    public BlurResultTask(ImageView targetView, Bitmap source, Bitmap result, int requestToken) {
        this.targetView = targetView;
        this.source = source;
        this.result = result;
        this.requestToken = requestToken;
    }

    @Override
    public void run() {
        // The tag is compared by identity. If the view has since been bound to another source,
        // this result is stale.
        if (targetView.getTag() != source) {
            // Only a separate blurred copy is freed; the source bitmap is never recycled here.
            if (result != source) {
                result.recycle();
            }
            return;
        }
        targetView.setImageBitmap(result);
    }
}
