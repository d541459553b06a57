/*
 * Static pass-throughs to ImageView's image tint list and tint mode getters and setters, adding no
 * checks, null handling or logic of their own.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public abstract class ImageTintUtils
{
    public static ColorStateList getImageTintList(ImageView imageView)
    {
        return imageView.getImageTintList();
    }


    public static PorterDuff.Mode getImageTintMode(ImageView imageView) {
        return imageView.getImageTintMode();
    }

    public static void setImageTintList(ImageView imageView, ColorStateList imageTintList) {
        imageView.setImageTintList(imageTintList);
    }

    public static void setImageTintMode(ImageView imageView, PorterDuff.Mode imageTintMode) {
        imageView.setImageTintMode(imageTintMode);
    }

}
