/*
 * Base text view that shows a single icon-font glyph given as a hex code point. The code comes
 * from the iconCode XML attribute or from setTextFontIcon. Each constructor runs init, which calls
 * the subclass's refreshFont to choose the typeface before any glyph is set.
 */
package com.zalnerel.fitness.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zumzet.fitness.jumpRopeWorkout.R;

public abstract class IconTextView extends TextView {

    public IconTextView(Context context) {
        super(context);

        init(context, null);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        refreshFont();

        if (attrs != null) {
            TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.IconTextView);

            // An absent icon code means no text is set.
            String iconCode = styledAttrs.getString(R.styleable.IconTextView_iconCode);

            if (iconCode != null) {
                setTextFontIcon(iconCode);
            }

            styledAttrs.recycle();
        }
    }

    /**
     * Holds the last hex code shown, which subclasses can display. Clearing the text does not
     * clear it.
     */
    protected String iconCode;

    abstract protected void refreshFont();

    public void setTextFontIcon(String iconCode) {
        this.iconCode = iconCode;
        // Only the first char of the converted code point is shown.
        setText(toChars(iconCode), 0, 1);
    }

    public void setTextFontIcon(int resId) {
        // Zero or a negative id clears the text instead of looking up a string resource.
        if (resId > 0) {
            iconCode = getResources().getString(resId);
            setTextFontIcon(iconCode);
        } else {
            setText("");
        }
    }

    final private char[] toChars(String str) {
        // The code is parsed as base 16, so "e900" becomes code point 0xE900. A string that is not
        // hex makes parseInt throw NumberFormatException.
        return Character.toChars(Integer.parseInt(str, 16));
    }
}
