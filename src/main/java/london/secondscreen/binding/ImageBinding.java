package london.secondscreen.binding;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images by address into views.
 */
public class ImageBinding {

    /**
     * The placeholder shows while the image loads and when the address is null.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder) {
        Glide.with(view.getContext()).load(url).placeholder(placeholder).into(view);
    }
}
