package com.renleno.dpplus.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class BitmapUtils {

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // Returns the drawable's own bitmap, ignoring width and height, so callers may get a
            // shared bitmap of any size.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        Drawable d = ContextCompat.getDrawable(context, drawableId);
        // A non-bitmap drawable is rendered at its intrinsic size, or 1px on a side that has none.
        return drawableToBitmap(d, Math.max(d.getIntrinsicWidth(), 1), Math.max(d.getIntrinsicHeight(), 1));
    }

    public static Bitmap getBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the image dimensions into options without allocating pixels; the
        // second decode uses them to pick a sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset to false, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap getBitmapFromFile(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass decode as for resources; a missing or unreadable file leaves outWidth and
        // outHeight unset.
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    public static Drawable getDrawableFromFile(Context context, String pathName, int reqWidth, int reqHeight) {
        // If decoding fails the bitmap passed here is null, giving a drawable with nothing to
        // draw.
        return new BitmapDrawable(context.getResources(), getBitmapFromFile(pathName, reqWidth, reqHeight));
    }

    /**
     * Given a target width and height, calculates what the inSampleSize property of {@link android.graphics.BitmapFactory.Options}
     * should be.
     * @param options the options that will provide the {@code outWidth} and {@code outHeight} used for calculations
     * @param reqWidth the target width
     * @param reqHeight the target height
     * @return the value of inSampleSize that should be set in {@link android.graphics.BitmapFactory.Options}
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // 0 width and height means the image will not be resized
        if (reqWidth == 0 && reqHeight == 0)
            return 1;

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Ratios are rounded, not powers of two; for example 4000x3000 to 1000x1000 gives ratios 4
        // and 3, so inSampleSize is 3. If only one requested side is 0 the division by zero gives
        // an infinite float ratio.
        if (height > reqHeight || width > reqWidth) {

            final int heightRatio = Math.round((float) height / reqHeight);
            final int widthRatio = Math.round((float) width / reqWidth);

            // Choose the smallest rounded ratio as inSampleSize value.
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

}
