/*
 * Holds the fixed list of background choices, built once when the class loads; each entry pairs an
 * int with an icon resource.
 */
package com.renleno.dpplus.data.provider;

import android.os.Build;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.model.Background;

import java.util.ArrayList;
import java.util.List;

public class BackgroundProvider {

    public static final List<Background> BACKGROUNDS;

    static {
        BACKGROUNDS = new ArrayList<>();
        BACKGROUNDS.add(new Background(2, R.drawable.ic_solid_60dp));
        // Gradient is only added from API 16 up, so on older devices the photo, search and
        // trending entries each sit one index lower.
        if(Build.VERSION.SDK_INT >= 16)
            BACKGROUNDS.add(new Background(3, R.drawable.ic_gradient_60dp));
        BACKGROUNDS.add(new Background(4, R.drawable.ic_photo_60dp));
        BACKGROUNDS.add(new Background(6, R.drawable.ic_search_60dp));
        BACKGROUNDS.add(new Background(7, R.drawable.ic_trending_60dp));
    }

    private BackgroundProvider(){}

}
