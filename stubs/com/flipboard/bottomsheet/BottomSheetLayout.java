// Stand-in for com.flipboard.bottomsheet.BottomSheetLayout (Flipboard bottomsheet library).
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one sheet view at the bottom, above its content and a dim backdrop; tapping the backdrop
 * dismisses the sheet.
 */
public class BottomSheetLayout extends FrameLayout {

    private View mBackdrop;
    private View mSheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        dismissSheet();
        mBackdrop = new View(getContext());
        mBackdrop.setBackgroundColor(0x80000000);
        mBackdrop.setOnClickListener(v -> dismissSheet());
        addView(mBackdrop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSheetView = sheetView;
        addView(sheetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (mSheetView == null) return;
        removeView(mSheetView);
        removeView(mBackdrop);
        mSheetView = null;
        mBackdrop = null;
    }
}
