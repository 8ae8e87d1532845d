/*
 * Shows a seek bar for the rotation angle, starting from the value saved in preferences. Each move
 * sends the angle to the listener from setOnSelectionListener and saves the raw bar position, so
 * the bar reopens where it was left.
 */
package com.renleno.dpplus.ui.rotate;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.renleno.dpplus.R;
import com.renleno.dpplus.databinding.FragmentRotationControlBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.ui.base.BaseFragment;
import com.renleno.dpplus.util.PrefUtils;

public class RotateControlFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    private FragmentRotationControlBinding mBinding;
    private OnSelectionListener<Integer> mOnSelectionListener;

    public static RotateControlFragment newInstance() {
        Bundle bundle = new Bundle();
        RotateControlFragment fragment = new RotateControlFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_rotation_control, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The stored value is the raw bar position, not the angle, so it goes onto the bar
        // unchanged.
        int rotationAngle = PrefUtils.getRotationAngle(getActivity());
        mBinding.seekBarAngle.setProgress(rotationAngle);
        // The change listener is added after setProgress, so restoring the saved position sends
        // nothing to the listener.
        mBinding.seekBarAngle.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnSelectionListener != null) {
                    // The bar position is shifted by 90 to get the angle; for example position 90
                    // gives 0, position 120 gives 30 and position 0 gives -90.
                    mOnSelectionListener.onSelected(progress - 90);
                    // Saving sits inside the listener check, so moves made while no listener is
                    // set are neither sent nor stored.
                    PrefUtils.saveRotationAngle(getActivity(), progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    public void setOnSelectionListener(OnSelectionListener<Integer> onSelectionListener) {
        mOnSelectionListener = onSelectionListener;
    }
}
