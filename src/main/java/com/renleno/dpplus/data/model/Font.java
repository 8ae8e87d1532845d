/*
 * A font choice made of an asset path and sample text shown for it. getTypeface turns the path
 * into a Typeface, and getDefault returns the first FontProvider entry.
 */
package com.renleno.dpplus.data.model;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.renleno.dpplus.data.provider.FontProvider;

import java.io.Serializable;

public class Font implements Serializable {

    private String fontFile;

    private String displayText;

    public Font(String fontFile, String displayText){
        this.fontFile = fontFile;
        this.displayText = displayText;
    }

    public String getFontFile() {
        return fontFile;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setFontFile(String fontFile) {
        this.fontFile = fontFile;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public Typeface getTypeface(Context context){
        // An empty or null path means the system default, so no asset is loaded; otherwise a new
        // Typeface is built on each call.
        if(TextUtils.isEmpty(fontFile))
            return Typeface.DEFAULT;
        return Typeface.createFromAsset(context.getAssets(), fontFile);
    }

    public static Font getDefault(){
        return FontProvider.FONTS.get(0);
    }

}
