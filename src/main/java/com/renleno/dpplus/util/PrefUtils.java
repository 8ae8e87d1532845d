/*
 * Reads and writes editor settings in the app's default SharedPreferences under fixed string keys:
 * gradient, solid colour, blur, rotation, filter target, brush and pen positions, and the tutorial
 * flag. Each getter returns a built-in default when its key is unset, and each saver ends with
 * apply(), which writes to disk in the background.
 */
package com.renleno.dpplus.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;

import com.renleno.dpplus.data.constant.FilterOn;

public class PrefUtils {

    public static SharedPreferences getSharedPreference(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void saveGradientValues(Context ctx, final int color1, final int color2,
                                          final GradientDrawable.Orientation orientation,
                                          final int type, final int radius) {
        // All five gradient values go into one editor, so they are applied together.
        getSharedPreference(ctx).edit()
                .putInt("color1", color1)
                .putInt("color2", color2)
                .putString("orientation", orientation.name())
                .putInt("gradientType", type)
                .putInt("gradientRadius", radius)
                .apply();
    }

    public static int getGradientColor1(Context ctx) {
        return getSharedPreference(ctx).getInt("color1", Color.RED);
    }

    public static int getGradientColor2(Context ctx) {
        return getSharedPreference(ctx).getInt("color2", Color.GREEN);
    }

    public static GradientDrawable.Orientation getGradientOrientation(Context ctx) {
        // Enums are stored by name; a stored name with no matching constant makes valueOf throw
        // IllegalArgumentException.
        return GradientDrawable.Orientation.valueOf(
                getSharedPreference(ctx).getString("orientation", GradientDrawable.Orientation.LEFT_RIGHT.name()));
    }

    public static int getGradientType(Context ctx) {
        return getSharedPreference(ctx).getInt("gradientType", 0);
    }

    public static int getGradientRadius(Context ctx) {
        // The default is whatever DensityUtils.dp2px returns for 20, computed on each read while
        // the key is unset.
        return getSharedPreference(ctx).getInt("gradientRadius", DensityUtils.dp2px(ctx, 20.0F));
    }

    /* SOLID COLOR */
    public static void saveSolidValues(Context ctx, int color) {
        // The plain key color is separate from the gradient's color1 and color2.
        getSharedPreference(ctx).edit().putInt("color", color).apply();
    }

    public static int getSolidColor(Context ctx) {
        return getSharedPreference(ctx).getInt("color", Color.RED);
    }

    /* BLUR */
    public static void saveBlurRadius(Context ctx, int radius) {
        getSharedPreference(ctx).edit().putInt("blurRadius", radius).apply();
    }

    public static int getBlurRadius(Context ctx) {
        // When unset, the blur radius reads as 10 and the rotation angle below as 90.
        return getSharedPreference(ctx).getInt("blurRadius", 10);
    }

    /* ROTATE */
    public static void saveRotationAngle(Context ctx, int angle) {
        getSharedPreference(ctx).edit().putInt("angle", angle).apply();
    }

    public static int getRotationAngle(Context ctx) {
        return getSharedPreference(ctx).getInt("angle", 90);
    }

    public static void saveFilterOn(Context ctx, FilterOn filterOn) {
        getSharedPreference(ctx).edit().putString("filterOn", filterOn.name()).apply();
    }

    public static FilterOn getFilterOn(Context ctx) {
        // Defaults to FilterOn.FOREGROUND; as with orientation, an unknown stored name throws.
        return FilterOn.valueOf(getSharedPreference(ctx).getString("filterOn", FilterOn.FOREGROUND.name()));
    }

    public static void saveBrushPosition(Context ctx, int pos) {
        getSharedPreference(ctx).edit().putInt("brushPos", pos).apply();
    }

    public static int getBrushPosition(Context ctx) {
        // Brush and pen positions are stored under separate keys and both default to 1.
        return getSharedPreference(ctx).getInt("brushPos", 1);
    }

    public static void savePenPosition(Context ctx, int pos) {
        getSharedPreference(ctx).edit().putInt("penPos", pos).apply();
    }

    public static int getPenPosition(Context ctx) {
        return getSharedPreference(ctx).getInt("penPos", 1);
    }

    /* TUTORIAL COMPLETED */
    public static void setTutorialCompleted(Context ctx, boolean isCompleted) {
        getSharedPreference(ctx).edit().putBoolean("tutorialCompleted", isCompleted).apply();
    }

    public static boolean isTutorialCompleted(Context ctx) {
        // Reads false until setTutorialCompleted writes the key, which includes a fresh install or
        // cleared app data.
        return getSharedPreference(ctx).getBoolean("tutorialCompleted", false);
    }

}
