/*
 * A text view that applies the Raleway medium font through FontUtil in each of its three
 * constructors, so instances built from code or inflated from XML look the same.
 */
package com.renleno.dpplus.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.renleno.dpplus.util.FontUtil;

/**
 * Use Raleway fonts textView
 */
public class RalewayTextView extends AppCompatTextView {
    public RalewayTextView(Context context) {
        super(context);

        setFont(context);
    }

    public RalewayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFont(context);
    }

    public RalewayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFont(context);
    }

    /**
     * Runs last in every constructor, after the superclass has finished its own setup.
     */
    private void setFont(Context context) {
        FontUtil.setRalewayMediumFont(context, this);
    }
}
