package london.secondscreen.binding;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Sets the brand fonts that the brandable_* string resources name.
 */
public class FontBinding {

    public static void setFont(TextView view, String fontFamily) {
        view.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }
}
