/*
 * Loads the icon font from the app's assets on first use and returns the same cached Typeface on
 * every later call.
 */
package unnamed;

import android.graphics.Typeface;

import com.zalnerel.fitness.FitnessApplication;

public class IconFont {

    private static Typeface typeface;

    public static Typeface getTypeface() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(FitnessApplication.getInstance().getAssets(), "fonts/fontello.ttf");
        }
        return typeface;
    }
}
