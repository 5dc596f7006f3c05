/*
 * Icon text view whose glyphs are drawn with the shared IconFont typeface.
 */
package com.zalnerel.fitness.view;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.IconFont;

public class AppIconTextView extends IconTextView {
    public AppIconTextView(Context context) {
        super(context);
    }

    public AppIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppIconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void refreshFont() {
        // In the layout editor the font is not loaded, and the view shows a readable label with
        // the stored hex code instead.
        if (!isInEditMode()) {
            setTypeface(IconFont.getTypeface());
        } else {
            setText("AppIcon:\n" + iconCode);
        }
    }
}
