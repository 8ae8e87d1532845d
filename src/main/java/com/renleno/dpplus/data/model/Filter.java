/*
 * Wraps one ColorMatrix so a color filter can be passed around as a single value.
 */
package com.renleno.dpplus.data.model;

import android.graphics.ColorMatrix;

public class Filter {
    private ColorMatrix mColorMatrix;

    public Filter(ColorMatrix colorMatrix){
        this.mColorMatrix = colorMatrix;
    }

    public ColorMatrix getColorMatrix() {
        return mColorMatrix;
    }
}
