/*
 * Holds the fixed list of nine crop options, built once when the class loads, in the order they
 * are added.
 */
package com.renleno.dpplus.data.provider;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.CropShape;
import com.renleno.dpplus.data.model.CropRatio;

import java.util.ArrayList;
import java.util.List;

public class CropRatioProvider {

    public static final List<CropRatio> CROP_RATIOS;

    static {
        CROP_RATIOS = new ArrayList<>();
        // Free uses 0 for both ratio parts, unlike every other entry, so code that divides ratioX
        // by ratioY must check for this entry first.
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 0, 0, R.drawable.ic_crop_free_24dp, "Free"));
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 1, 1, R.drawable.ic_crop_fixed_24dp, "1:1"));
        // Circle keeps a 1:1 ratio and differs from the square entry only in its shape.
        CROP_RATIOS.add(new CropRatio(CropShape.CIRCLE, 1, 1, R.drawable.ic_crop_circle_24dp, "Circle"));
        // Each ratio is followed by its swap, so 4:3 comes before 3:4, and likewise for 5:4 and
        // 16:9.
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 4, 3, R.drawable.ic_crop_fixed_24dp, "4:3"));
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 3, 4, R.drawable.ic_crop_fixed_24dp, "3:4"));
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 5, 4, R.drawable.ic_crop_fixed_24dp, "5:4"));
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 4, 5, R.drawable.ic_crop_fixed_24dp, "4:5"));
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 16, 9, R.drawable.ic_crop_fixed_24dp, "16:9"));
        CROP_RATIOS.add(new CropRatio(CropShape.RECTANGLE, 9, 16, R.drawable.ic_crop_fixed_24dp, "9:16"));
    }

    private CropRatioProvider(){}

}
