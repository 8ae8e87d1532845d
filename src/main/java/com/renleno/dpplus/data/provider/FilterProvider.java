/*
 * Builds a fixed list of colour filters once, in the static block, each wrapping an android
 * ColorMatrix, and exposes it as FILTERS. Entries are reached by their position in the list. The
 * private constructor stops instances from being made.
 */
package com.renleno.dpplus.data.provider;

import android.graphics.ColorMatrix;

import com.renleno.dpplus.data.model.Filter;

import java.util.ArrayList;
import java.util.List;

public class FilterProvider {

    /**
     * The identity matrix, which leaves colours unchanged; it is always FILTERS.get(0).
     */
    public static final Filter IDENTITY = new Filter(new ColorMatrix());

    public static final List<Filter> FILTERS;

    static {
        FILTERS = new ArrayList<>();
        FILTERS.add(IDENTITY);
        // A saturation of 0 removes all colour and gives greyscale; the later saturation(2f) entry
        // doubles it instead.
        FILTERS.add(new Filter(saturation(0f)));
        FILTERS.add(new Filter(new ColorMatrix(new float[]{
                0.393f, 0.769f, 0.189f, 0, 0,
                0.349f, 0.686f, 0.168f, 0, 0,
                0.272f, 0.534f, 0.131f, 0, 0,
                0, 0, 0, 1, 0})));
        // Each colour channel becomes 255 minus itself while alpha is kept, so red 200 becomes 55.
        FILTERS.add(new Filter(new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0})));
        FILTERS.add(new Filter(saturation(2f)));
        // Multiplies red by 1.2 and blue by 0.8 and keeps green and alpha, so red 100 becomes 120;
        // the next entry swaps the two factors.
        FILTERS.add(new Filter(scale(1.2f, 1f, 0.8f)));
        FILTERS.add(new Filter(scale(0.8f, 1f, 1.2f)));
    }

    private static ColorMatrix saturation(float sat) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(sat);
        return matrix;
    }

    private static ColorMatrix scale(float r, float g, float b) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setScale(r, g, b, 1f);
        return matrix;
    }

    private FilterProvider(){}

}
