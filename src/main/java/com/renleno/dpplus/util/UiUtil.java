/*
 * Applies one colour resource to the direct children of a layout.
 */
package com.renleno.dpplus.util;

import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class UiUtil {

    public static void setTint(@NonNull ViewGroup layout, @ColorRes int tintColor) {
        // Only direct children are visited. TextViews, including subclasses like Button, get the
        // text colour, and ImageViews get a colour filter. Nested groups and other views are left
        // alone.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            if (v instanceof TextView) {
                ((TextView) v).setTextColor(ContextCompat.getColor(layout.getContext(), tintColor));
            } else if (v instanceof ImageView) {
                ((ImageView) v).setColorFilter(ContextCompat.getColor(layout.getContext(), tintColor));
            }
        }
    }

}
