package com.renleno.dpplus.util;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.renleno.dpplus.data.model.Font;

public class FontUtil {

    /**
     * An empty asset name means the default font, as Font.getTypeface gives it.
     */
    private static Typeface getTypeface(Context context, String asset) {
        return new Font(asset, null).getTypeface(context);
    }

    public static void setFont(Context context, String asset, Menu menu) {
        Typeface typeface = getTypeface(context, asset);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            SpannableString title = new SpannableString(item.getTitle());
            title.setSpan(new CustomTypefaceSpan(typeface), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            item.setTitle(title);
        }
    }

    public static void setFont(Context context, String asset, TextView textView) {
        textView.setTypeface(getTypeface(context, asset));
    }

    public static void setRalewayMediumFont(Context context, TextView textView) {
        setFont(context, "fonts/Raleway-Medium.ttf", textView);
    }

    private static class CustomTypefaceSpan extends MetricAffectingSpan {
        private final Typeface mTypeface;

        CustomTypefaceSpan(Typeface typeface) {
            mTypeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            apply(tp);
        }

        @Override
        public void updateMeasureState(TextPaint tp) {
            apply(tp);
        }

        private void apply(Paint paint) {
            paint.setTypeface(mTypeface);
        }
    }
}
