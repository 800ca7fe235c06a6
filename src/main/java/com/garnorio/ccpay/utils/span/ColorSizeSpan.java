/*
 * Works as a metric-affecting span, so layout measures text at the new size as well as drawing it
 * that way.
 */
package com.garnorio.ccpay.utils.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the text colour and the text size in pixels.
 */
public class ColorSizeSpan extends MetricAffectingSpan {
    private final int color;
    private final float textSize;

    public ColorSizeSpan(int color, float textSize) {
        this.color = color;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
        tp.setTextSize(textSize);
    }

    /**
     * Measuring sets only the size, since colour does not change the text's metrics.
     */
    @Override
    public void updateMeasureState(TextPaint tp) {
        tp.setTextSize(textSize);
    }
}
