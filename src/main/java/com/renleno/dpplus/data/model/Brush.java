/*
 * Describes one drawing tool of one of three kinds: a solid color, a set of image stamps, or an
 * eraser. The private constructor forces creation through the three factories. Each factory sets
 * the kind and fills only the fields that kind uses, leaving the rest at 0 or null.
 */
package com.renleno.dpplus.data.model;

import android.support.annotation.AnyRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;

import java.io.Serializable;

public class Brush implements Serializable {

    /**
     * Tells which of colorRes or drawableResSet is meaningful: COLOR uses the first, IMAGE the
     * second, and ERASER neither.
     */
    private BrushType type;

    @ColorRes
    private int colorRes;

    private int[] drawableResSet;

    @DrawableRes
    private int previewRes;

    private Brush(){}

    public static Brush newColor(@DrawableRes int colorRes, @DrawableRes int previewRes){
        Brush brush = new Brush();
        brush.setType(BrushType.COLOR);
        brush.setColorRes(colorRes);
        brush.setPreviewRes(previewRes);
        return brush;
    }

    public static Brush newEraser(@DrawableRes int previewRes){
        Brush brush = new Brush();
        brush.setType(BrushType.ERASER);
        brush.setPreviewRes(previewRes);
        return brush;
    }

    /**
     * The array is stored as given, not copied, so later changes to it show through this brush.
     */
    public static Brush newBrush(int[] drawableResSet, @DrawableRes int previewRes){
        Brush brush = new Brush();
        brush.setType(BrushType.IMAGE);
        brush.setDrawableResSet(drawableResSet);
        brush.setPreviewRes(previewRes);
        return brush;
    }

    public BrushType getType() {
        return type;
    }

    public void setType(BrushType type) {
        this.type = type;
    }

    @AnyRes
    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public int[] getDrawableResSet() {
        return drawableResSet;
    }

    public void setDrawableResSet(int[] drawableResSet) {
        this.drawableResSet = drawableResSet;
    }

    @DrawableRes
    public int getPreviewRes() {
        return previewRes;
    }

    public void setPreviewRes(int previewRes) {
        this.previewRes = previewRes;
    }

    public enum BrushType {
        COLOR, IMAGE, ERASER
    }
}//Brush
