package com.renleno.dpplus.data.model;

import android.support.annotation.DrawableRes;

/**
 * Type codes as PhotoEditActivity.onBackgroundSelected reads them: 1 stored photo, 2 solid color,
 * 3 gradient, 4 pick an image, 5 bundled drawable, 6 search, 7 trending, 8 downloaded file.
 */
public class Background {

    private int type;

    @DrawableRes
    private int drawableRes;

    private String filePath;

    /**
     * For bundled drawables; filePath stays null here.
     */
    public Background(int type, @DrawableRes int drawableRes) {
        this.type = type;
        this.drawableRes = drawableRes;
    }

    /**
     * For file-backed types; drawableRes stays 0, so read getType before choosing a getter.
     */
    public Background(int type, String filePath) {
        this.type = type;
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    @DrawableRes
    public int getDrawableRes() {
        return drawableRes;
    }

    public String getFilePath() {
        return filePath;
    }
}
