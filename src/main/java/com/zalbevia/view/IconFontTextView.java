/*
 * Text view that draws with the icon font from assets/fonts/iconfont.ttf, so glyph codes in its
 * text appear as icons. The font is loaded once and shared by all instances through
 * TypefaceHolder.
 */
package com.zalbevia.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTypeface(context);
    }

    private void applyTypeface(Context context) {
        Typeface typeface = TypefaceHolder.loadTypeface(context);
        setTypeface(typeface);
        // Drops the extra top and bottom font padding so icons are centred in their bounds.
        setIncludeFontPadding(false);
    }

    public static class TypefaceHolder {
        private static Typeface typeface = null;

        /**
         * Synchronized lazy load, so concurrent first calls create the typeface only once.
         */
        public synchronized static Typeface loadTypeface(Context context) {
            if (typeface == null) {
                try {
                    // If loading fails, the exception is swallowed and typeface stays null.
                    // setTypeface(null) then uses the default font, and the next call tries to
                    // load again.
                    typeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont" + ".ttf");
                } catch (Exception e) {
                }
            }

            return typeface;
        }
    }
}
