/*
 * A dialog that builds a three-color GradientDrawable from two colors, a type, an angle and a
 * radius percentage, previews it live and passes a full-size version to a listener on Select.
 * onViewCreated loads the state from preferences, setValues pushes it into the widgets, and each
 * control's listener changes one field and then redraws the sample through updateSample. Both
 * swatches share one color picker, and selectColor records which swatch it currently edits. On
 * select, the drawable is rebuilt with the screen width as its radius base, and all values are
 * saved back.
 */
package com.renleno.dpplus.ui.background;

import android.animation.ArgbEvaluator;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.renleno.dpplus.R;
import com.renleno.dpplus.databinding.FragmentGradientPickerBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.ui.base.BaseDialogFragment;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.PrefUtils;

public class GradientPickerDialog extends BaseDialogFragment {

    /**
     * Screen width in pixels, set each time a view is created and used to scale the radius of the
     * delivered drawable; as a static field, it is shared by all instances.
     */
    private static int sScreenWidth;

    private final String TAG = getClass().getSimpleName();

    private FragmentGradientPickerBinding mBinding;

    private OnSelectionListener<Drawable> mSelectionListener;

    /**
     * The swatch the shared picker edits: 1 means color1, and any other value means color2.
     */
    private int selectedColor;

    private int color1;
    private int color2;
    private int gradientType;
    /**
     * A percentage; for linear gradients it also places the blend point of the middle color.
     */
    @IntRange(from = 0, to = 100)
    private int gradientRadius;
    private GradientDrawable.Orientation orientation;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_gradient_picker, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        sScreenWidth = DensityUtils.getScreenWidth(getActivity());

        color1 = PrefUtils.getGradientColor1(getActivity());
        color2 = PrefUtils.getGradientColor2(getActivity());
        orientation = PrefUtils.getGradientOrientation(getActivity());
        gradientRadius = PrefUtils.getGradientRadius(getActivity());
        gradientType = PrefUtils.getGradientType(getActivity());
        // The listeners below are attached after setValues, so restoring saved state fires none of
        // them; setValues redraws the sample itself.
        setValues();

        // The type also decides which sliders apply: linear uses both, radial uses only the radius
        // slider, and sweep uses neither, which is the same rule setValues applies to restored
        // state.
        mBinding.rgGradientType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == mBinding.rbLinear.getId()) {
                gradientType = GradientDrawable.LINEAR_GRADIENT;
                mBinding.seekBarAngle.setEnabled(true);
                mBinding.seekBarRadius.setEnabled(true);
            } else if (checkedId == mBinding.rbRadial.getId()) {
                gradientType = GradientDrawable.RADIAL_GRADIENT;
                mBinding.seekBarAngle.setEnabled(false);
                mBinding.seekBarRadius.setEnabled(true);
            } else if (checkedId == mBinding.rbSweep.getId()) {
                gradientType = GradientDrawable.SWEEP_GRADIENT;
                mBinding.seekBarAngle.setEnabled(false);
                mBinding.seekBarRadius.setEnabled(false);
            }
            updateSample();
        });
        mBinding.seekBarRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                gradientRadius = progress;
                updateSample();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mBinding.seekBarAngle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 1 to 7 steps around the compass starting from bottom-left to top-right;
                // 8, 0 and any other value give LEFT_RIGHT, which setValues restores as progress
                // 0.
                switch (progress) {
                    case 1:
                        orientation = GradientDrawable.Orientation.BL_TR;
                        break;
                    case 2:
                        orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                        break;
                    case 3:
                        orientation = GradientDrawable.Orientation.BR_TL;
                        break;
                    case 4:
                        orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                        break;
                    case 5:
                        orientation = GradientDrawable.Orientation.TR_BL;
                        break;
                    case 6:
                        orientation = GradientDrawable.Orientation.TOP_BOTTOM;
                        break;
                    case 7:
                        orientation = GradientDrawable.Orientation.TL_BR;
                        break;
                    case 8:
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                        break;
                    default:
                        orientation = GradientDrawable.Orientation.LEFT_RIGHT;
                        break;
                }
                updateSample();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mBinding.layoutColor1.setOnClickListener(v -> {
            selectColor(1);
        });
        mBinding.layoutColor2.setOnClickListener(v -> {
            selectColor(2);
        });
        mBinding.btnSelect.setOnClickListener(this::onClickSelect);
        mBinding.btnCancel.setOnClickListener(v -> dismiss());

        // Each picker change goes to whichever swatch selectColor last chose, and that swatch's
        // preview updates along with it.
        mBinding.colorPickerView.setOnColorChangedListener(newColor -> {
            if (selectedColor == 1) {
                color1 = newColor;
                mBinding.viewColor1.setBackgroundColor(newColor);
            } else {
                color2 = newColor;
                mBinding.viewColor2.setBackgroundColor(newColor);
            }
            updateSample();
        });
    }

    private void setValues() {
        mBinding.viewColor1.setBackgroundColor(color1);
        mBinding.viewColor2.setBackgroundColor(color2);
        mBinding.seekBarRadius.setProgress(gradientRadius);
        switch (gradientType) {
            case GradientDrawable.LINEAR_GRADIENT:
                mBinding.rbLinear.setChecked(true);
                mBinding.seekBarAngle.setEnabled(true);
                mBinding.seekBarRadius.setEnabled(true);
                break;
            case GradientDrawable.RADIAL_GRADIENT:
                mBinding.rbRadial.setChecked(true);
                mBinding.seekBarAngle.setEnabled(false);
                mBinding.seekBarRadius.setEnabled(true);
                break;
            case GradientDrawable.SWEEP_GRADIENT:
                mBinding.rbSweep.setChecked(true);
                mBinding.seekBarAngle.setEnabled(false);
                mBinding.seekBarRadius.setEnabled(false);
                break;
        }
        // The reverse of the angle slider's mapping, so a saved orientation returns to the same
        // slider position.
        switch (orientation) {
            case BL_TR:
                mBinding.seekBarAngle.setProgress(1);
                break;
            case BOTTOM_TOP:
                mBinding.seekBarAngle.setProgress(2);
                break;
            case BR_TL:
                mBinding.seekBarAngle.setProgress(3);
                break;
            case RIGHT_LEFT:
                mBinding.seekBarAngle.setProgress(4);
                break;
            case TR_BL:
                mBinding.seekBarAngle.setProgress(5);
                break;
            case TOP_BOTTOM:
                mBinding.seekBarAngle.setProgress(6);
                break;
            case TL_BR:
                mBinding.seekBarAngle.setProgress(7);
                break;
            default:
                mBinding.seekBarAngle.setProgress(0);
                break;
        }
        updateSample();
        // The picker starts on the first swatch, which is highlighted.
        selectColor(1);
    }

    private void updateSample() {
        // setBackground exists from API 16 onward; older versions fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBinding.viewSample.setBackground(generateDrawable(true));
        } else {
            mBinding.viewSample.setBackgroundDrawable(generateDrawable(true));
        }
    }

    private void selectColor(int swatch) {
        selectedColor = swatch;
        if (selectedColor == 1) {
            mBinding.colorPickerView.setColor(color1);
            // A black background on a swatch's layout marks it as active, and the other layout is
            // cleared.
            mBinding.layoutColor1.setBackgroundColor(Color.BLACK);
            mBinding.layoutColor2.setBackgroundColor(Color.TRANSPARENT);
        } else {
            mBinding.colorPickerView.setColor(color2);
            mBinding.layoutColor2.setBackgroundColor(Color.BLACK);
            mBinding.layoutColor1.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private Drawable generateDrawable(boolean isPreview) {
        GradientDrawable drawable = new GradientDrawable();
        // Blend point of the middle color: gradientRadius/100 for linear gradients, or a fixed 0.5
        // otherwise. For example, black to white with a linear radius of 30 gives 0.3, so the
        // middle stop is 30% of the way from black to white. The three colors stay evenly spaced,
        // so this changes the middle color rather than its position.
        float center = (float) (gradientType == GradientDrawable.LINEAR_GRADIENT ? gradientRadius : 50) / 100;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        int centerColor = (int) evaluator.evaluate(center, color1, color2);
        drawable.setColors(new int[]{color1, centerColor, color2});
        drawable.setGradientType(gradientType);
        if (isPreview) {
            // The preview scales 70 dp; at density 2 that is 140 px, so a radius of 50 gives 140 *
            // 50 / 100 = 70 px. Multiplying before dividing keeps small percentages from
            // truncating to zero.
            drawable.setGradientRadius(DensityUtils.dp2px(getActivity(), 70) * gradientRadius / 100);
        } else {
            // The delivered drawable scales the screen width instead, so 1080 px at a radius of 40
            // gives 432 px.
            drawable.setGradientRadius(sScreenWidth * gradientRadius / 100);
        }
        drawable.setOrientation(orientation);
        return drawable;
    }

    private void onClickSelect(View view) {
        if (mSelectionListener != null) {
            // A fresh full-size drawable is built here rather than reusing the preview, because
            // the two differ in radius.
            mSelectionListener.onSelected(generateDrawable(false));
        }
        // Saved after the listener runs, whether or not a listener is set, so the next dialog
        // opens with these values.
        PrefUtils.saveGradientValues(getActivity(), color1, color2, orientation, gradientType, gradientRadius);
        dismiss();
    }

    public void setSelectionListener(OnSelectionListener<Drawable> selectionListener) {
        mSelectionListener = selectionListener;
    }
}
