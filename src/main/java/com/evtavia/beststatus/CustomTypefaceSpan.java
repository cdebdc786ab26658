package com.evtavia.beststatus;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Applies a custom-typeface by replacing the existing typeface
 * and faking the style flags the new typeface lacks
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    /**
     * Constructor class for Custom Typeface Span with provided parameters
     * @param family
     * @param type
     */
    public CustomTypefaceSpan(String family, Typeface type) {
        // family goes to TypefaceSpan, but both update methods draw and measure with typeface.
        super(family);
        typeface = type;
    }

    /**
     * Apply Typeface and fake the bold and italic style of the
     * existing typeface that the passed typeface does not have
     * @param paint
     * @param tf
     */
    private static void applyTypeface(Paint paint, Typeface tf) {
        Typeface typeface = paint.getTypeface();
        // Keeps the style bits of the current face that tf lacks: current BOLD_ITALIC (3) with tf
        // BOLD (1) gives 3 & ~1 = 2, so only italic is faked. No current face fakes nothing.
        int fake = (typeface != null ? typeface.getStyle(): 0) & (~tf.getStyle());
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            // A negative skew slants the glyphs to the right to imitate italic.
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(tf);
    }

    /**
     *
     * @param ds paint used for drawing the text
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    /**
     * Update customized face data
     * @param paint
     */
    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring uses the same face and fake styles as drawing, so measured widths match the
        // drawn text.
        applyTypeface(paint, typeface);
    }

    private final Typeface typeface;
}
