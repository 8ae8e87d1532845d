/*
 * Draws the img_watermark drawable, which is not a bitmap, through BitmapUtils.drawableToBitmap
 * and checks that the bitmap takes the drawable's own size of 48 by 16 dp.
 */
package com.renleno.dpplus.util;

import static org.junit.Assert.*;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.renleno.dpplus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Drawing a drawable resource that is not a bitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {

    @Test
    public void shapeResourceIsDrawnWholeAtItsOwnSize() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap bitmap = BitmapUtils.drawableToBitmap(app, R.drawable.img_watermark);
        assertEquals(DensityUtils.dp2px(app, 48), bitmap.getWidth());
        assertEquals(DensityUtils.dp2px(app, 16), bitmap.getHeight());
        // Alpha 0x80 at the last column and row shows that drawing reaches the far corner; the
        // native graphics mode is what makes getPixel return real pixels.
        assertEquals(0x80, Color.alpha(bitmap.getPixel(bitmap.getWidth() - 1, bitmap.getHeight() - 1)));
    }
}
