/*
 * Provides a text view that, when inflated with attributes, switches its typeface to one loaded
 * from the FallingSky.otf asset.
 */
package com.evtavia.beststatus;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MetaFont extends AppCompatTextView {
    private static final int[] textAttrs = {
            android.R.attr.textSize,
            android.R.attr.text,
            android.R.attr.textColor};

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    /**
     * A view built without attributes keeps its default typeface. Otherwise the font is loaded
     * again for each view, and the typed array is recycled after use, as TypedArray requires.
     */
    private void applyCustomFont(AttributeSet attrs) {
        if(attrs!=null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, textAttrs);
            setTypeface(Typeface.createFromAsset(
                    getContext().getAssets(),
                    "FallingSky.otf")); //Please add your font in assets folder
            a.recycle();
        }
    }
}
