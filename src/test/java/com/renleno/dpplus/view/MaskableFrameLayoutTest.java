package com.renleno.dpplus.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The photo inside a MaskableFrameLayout is drawn only where the mask is opaque. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskableFrameLayoutTest {

    @Test
    public void drawsThePhotoOnlyUnderOpaqueMaskPixels() {
        MaskableFrameLayout layout = new MaskableFrameLayout(RuntimeEnvironment.getApplication(), null);
        View photo = new View(layout.getContext());
        photo.setBackgroundColor(Color.RED);
        layout.addView(photo);
        Bitmap mask = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        for (int x = 10; x < 20; x++) for (int y = 0; y < 20; y++) mask.setPixel(x, y, Color.BLACK);
        layout.setMask(new BitmapDrawable(layout.getResources(), mask));
        layout.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 40, 40);

        Bitmap drawn = render(layout);
        assertEquals(0, drawn.getPixel(5, 20));
        assertEquals(Color.RED, drawn.getPixel(35, 20));

        layout.setMask((Drawable) null);
        assertEquals(Color.RED, render(layout).getPixel(5, 20));
    }

    private static Bitmap render(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
