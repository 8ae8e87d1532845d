/*
 * Immutable crop option that pairs a shape with an X:Y aspect ratio, an icon resource and a label.
 * All values are set once in the constructor and have no setters; CropRatioProvider supplies the
 * fixed list.
 */
package com.renleno.dpplus.data.model;

import android.support.annotation.DrawableRes;

import com.renleno.dpplus.data.constant.CropShape;

public class CropRatio {
    private CropShape cropShape;
    private int ratioX;
    private int ratioY;
    @DrawableRes
    private int drawable;
    private String text;

    public CropRatio(CropShape cropShape, int ratioX, int ratioY, @DrawableRes int drawable, String text){
        this.cropShape = cropShape;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.drawable = drawable;
        this.text = text;
    }

    public int getRatioX() {
        return ratioX;
    }

    public int getRatioY() {
        return ratioY;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getText() {
        return text;
    }

    public CropShape getCropShape() {
        return cropShape;
    }
}
