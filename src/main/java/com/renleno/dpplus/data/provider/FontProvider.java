/*
 * Holds the fixed list of seventeen font choices, built once when the class loads; each path names
 * a file under the app's assets, since Font loads it with createFromAsset.
 */
package com.renleno.dpplus.data.provider;

import com.renleno.dpplus.data.model.Font;

import java.util.ArrayList;
import java.util.List;

public class FontProvider {
    public static final List<Font> FONTS;

    static {
        FONTS = new ArrayList<>();
        // Must stay at index 0: its empty path makes Font.getTypeface return the system default,
        // and Font.getDefault returns this entry.
        FONTS.add(new Font("", "ABCD"));
        // Every entry shows the same sample text, so only the typeface tells them apart.
        FONTS.add(new Font("fonts/Raleway-Medium.ttf", "ABCD"));
        FONTS.add(new Font("fonts/BilboSwashCaps-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/Dynalight-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/PoiretOne-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/JosefinSans-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/Aclonica-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/FjallaOne-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/Nosifer-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/Monoton-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/IMFeGPsc28P.ttf", "ABCD"));
        FONTS.add(new Font("fonts/KellySlab-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/Schoolbell.ttf", "ABCD"));
        FONTS.add(new Font("fonts/Baumans-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/AllertaStencil-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/HappyMonkey-Regular.ttf", "ABCD"));
        FONTS.add(new Font("fonts/Rakkas-Regular.ttf", "ABCD"));
    }

    private FontProvider(){}

}
