/*
 * A dialog with a color picker and a sample swatch that passes the chosen color to a listener when
 * Select is pressed. newInstance stores the title, an optional starting color and whether the
 * alpha slider shows in the arguments. Without a starting color, the dialog starts from the solid
 * color saved in preferences and writes the choice back on select. With one, preferences are left
 * untouched.
 */
package com.renleno.dpplus.ui.background;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renleno.dpplus.R;
import com.renleno.dpplus.databinding.FragmentColorPickerBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.ui.base.BaseDialogFragment;
import com.renleno.dpplus.util.PrefUtils;

public class ColorPickerDialog extends BaseDialogFragment {

    private final String TAG = getClass().getSimpleName();

    private FragmentColorPickerBinding mBinding;

    private OnSelectionListener<Integer> mSelectionListener;

    /**
     * The current color, replaced on every picker change and delivered on select.
     */
    private int color;

    public static ColorPickerDialog newInstance(String title, Integer defaultColor, boolean withOpacity) {
        ColorPickerDialog dialog = new ColorPickerDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("withOpacity", withOpacity);
        // The key is written only when a default is given, and its presence later decides both
        // where the starting color comes from and whether the choice is saved.
        if (defaultColor != null) {
            bundle.putInt("defaultColor", defaultColor);
        }
        bundle.putString("title", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_color_picker, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String title = getArguments().getString("title", getString(R.string.select_color));
        mBinding.tvTitle.setText(title);

        if (getArguments().containsKey("defaultColor")) {
            // The key is known to be present here, so the stored value is read rather than the
            // black fallback.
            color = getArguments().getInt("defaultColor", Color.BLACK);
        } else {
            color = PrefUtils.getSolidColor(getActivity());
        }
        setValues();
        mBinding.colorPickerView.setAlphaSliderVisible(getArguments().getBoolean("withOpacity"));
        mBinding.btnSelect.setOnClickListener(this::onClickSelect);
        mBinding.btnCancel.setOnClickListener(v -> dismiss());

        // Picker changes update only the field and the sample; nothing reaches the listener until
        // Select.
        mBinding.colorPickerView.setOnColorChangedListener(newColor -> {
            color = newColor;
            updateSample();
        });
    }

    /**
     * Pushes the field into both the picker and the sample, so it must run after color is
     * assigned.
     */
    public void setValues() {
        mBinding.colorPickerView.setColor(color);
        updateSample();
    }

    private void updateSample() {
        mBinding.viewSample.setBackgroundColor(color);
    }

    private void onClickSelect(View view) {
        if (mSelectionListener != null) {
            mSelectionListener.onSelected(color);
        }
        // Only a choice that started from the saved solid color is written back, so a
        // caller-supplied default never overwrites that preference.
        if (!getArguments().containsKey("defaultColor")) {
            PrefUtils.saveSolidValues(getActivity(), color);
        }
        dismiss();
    }

    public void setSelectionListener(OnSelectionListener<Integer> selectionListener) {
        mSelectionListener = selectionListener;
    }

}
