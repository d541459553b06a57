package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes an image file no larger than needed: the sample size halves it while both sides stay at least the requested size. */
public final class ThumbnailDecoder {
    public final Context context;

    public ThumbnailDecoder(Context context) {
        this.context = context;
    }

    public Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass reads only the image's size and allocates no pixels.
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            // A missing or undecodable file gives null.
            return null;
        }
        int sample = 1;
        // Example: a 4000x3000 image asked for at 500x500 gets sample 4, giving 1000x750. Sample 8
        // would cut the height to 375.
        while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The sample is always a power of two, starting at 1.
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
