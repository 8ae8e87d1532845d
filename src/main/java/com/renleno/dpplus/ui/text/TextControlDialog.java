/*
 * Edits a text overlay's settings (text, size, alignment, text and background colours, and font)
 * held in a TextControlModel passed in through the arguments. onViewCreated loads the model, fills
 * the controls from it via setValues, then attaches listeners; each listener writes one setting
 * into the model and calls updateSample, so the preview is drawn from the model alone. Colours are
 * chosen in a child ColorPickerDialog and fonts from a horizontal list of FontProvider fonts.
 * Select passes the edited model to the listener and dismisses, while Cancel only dismisses.
 */
package com.renleno.dpplus.ui.text;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.TextAlignment;
import com.renleno.dpplus.data.model.Font;
import com.renleno.dpplus.data.model.TextControlModel;
import com.renleno.dpplus.data.provider.FontProvider;
import com.renleno.dpplus.databinding.FragmentTextControlBinding;
import com.renleno.dpplus.databinding.ItemFontBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.recycler.BaseRecyclerViewAdapter;
import com.renleno.dpplus.ui.background.ColorPickerDialog;
import com.renleno.dpplus.ui.base.BaseDialogFragment;
import com.renleno.dpplus.util.FontUtil;

import java.util.List;

public class TextControlDialog extends BaseDialogFragment {

    private final String TAG = getClass().getSimpleName();

    private FragmentTextControlBinding mBinding;

    /**
     * The model being edited; every control writes into it and updateSample reads only from it.
     */
    private TextControlModel mModel;
    private OnSelectionListener<TextControlModel> mSelectionListener;
    private FontsAdapter mAdapter;

    /**
     * The model is stored under "model" and read back in onViewCreated, so it is restored with the
     * fragment's arguments.
     */
    public static TextControlDialog newInstance(TextControlModel model) {
        TextControlDialog fragment = new TextControlDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", model);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_text_control, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mModel = (TextControlModel) getArguments().getSerializable("model");

        // Runs before any listener is attached, so filling the controls does not echo changes back
        // into the model.
        setValues();

        mAdapter = new FontsAdapter(FontProvider.FONTS);
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        mBinding.etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until the user types, a placeholder text that setValues kept out of the box
                // stays in the model unchanged.
                mModel.setText(s.toString());
                updateSample();
            }
        });

        mBinding.seekBarTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Bar position p gives size p*0.4+10: position 0 gives 10, position 50 gives 30,
                // and position 33 gives 23.2, which the cast cuts to 23.
                mModel.setTextSize((int) ((progress * 40f / 100f) + 10));
                updateSample();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // An id matching none of the three buttons leaves the alignment as it was but still
        // refreshes the sample.
        mBinding.rgAlignment.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == mBinding.rbAlignLeft.getId()) {
                mModel.setTextAlignment(TextAlignment.LEFT);
            } else if (checkedId == mBinding.rbAlignCenter.getId()) {
                mModel.setTextAlignment(TextAlignment.CENTER);
            } else if (checkedId == mBinding.rbAlignRight.getId()) {
                mModel.setTextAlignment(TextAlignment.RIGHT);
            }
            updateSample();
        });

        mBinding.ivTextColor.setOnClickListener(this::onClickTextColor);
        mBinding.ivBackColor.setOnClickListener(this::onClickBackgroundColor);
        mBinding.ivNoBackground.setOnClickListener(this::onClickNoBackground);
        mBinding.btnSelect.setOnClickListener(this::onClickSelect);
        mBinding.btnCancel.setOnClickListener(v -> dismiss());
    }

    private void onClickTextColor(View v) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // The picker is a child of this dialog and starts from the model's text colour; a chosen
        // colour updates the swatch, the model and the sample together.
        ColorPickerDialog colorPickerFragment = ColorPickerDialog.newInstance(getString(R.string.text_color), mModel.getTextColor(), true);
        colorPickerFragment.setSelectionListener(selectedColor -> {
            mBinding.ivTextColor.setImageDrawable(new ColorDrawable(selectedColor));
            mModel.setTextColor(selectedColor);
            updateSample();
        });
        colorPickerFragment.show(ft, "dialog");
    }

    private void onClickBackgroundColor(View v) {
        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // A transparent background is swapped for a partly see-through black before the picker
        // opens, so the picker starts from a visible colour; the model holds that colour from this
        // point on.
        if (mModel.getBackgroundColor() == Color.TRANSPARENT) {
            mModel.setBackgroundColor(Color.parseColor("#cc000000"));
        }
        ColorPickerDialog colorPickerFragment = ColorPickerDialog.newInstance(getString(R.string.background_color), mModel.getBackgroundColor(), true);
        colorPickerFragment.setSelectionListener(selectedColor -> {
            mBinding.ivBackColor.setImageDrawable(new ColorDrawable(selectedColor));
            mModel.setBackgroundColor(selectedColor);
            updateSample();
        });
        colorPickerFragment.show(ft, "dialog");
    }

    private void onClickNoBackground(View v) {
        // Clearing the background needs no picker; transparent is also the value
        // onClickBackgroundColor treats as no background.
        mBinding.ivBackColor.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
        mModel.setBackgroundColor(Color.TRANSPARENT);
        updateSample();
    }

    public void setValues() {
        mBinding.ivTextColor.setImageDrawable(new ColorDrawable(mModel.getTextColor()));
        mBinding.ivBackColor.setImageDrawable(new ColorDrawable(mModel.getBackgroundColor()));

        //placeholder text is shown as a hint instead of real text
        if (mModel.getText().equals(getString(R.string.double_tap_to_input_text))) {
            mBinding.etText.setHint(R.string.text);
        } else {
            mBinding.etText.setText(mModel.getText());
        }

        // Inverse of the seek bar mapping: size s gives (s-10)*100/40, so size 30 gives position
        // 50 and size 22 gives position 30.
        int progress = (int) (((mModel.getTextSize() - 10) * 100) / 40f);
        mBinding.seekBarTextSize.setProgress(progress);

        switch (mModel.getTextAlignment()) {
            case LEFT:
                mBinding.rgAlignment.check(mBinding.rbAlignLeft.getId());
                break;
            case RIGHT:
                mBinding.rgAlignment.check(mBinding.rbAlignRight.getId());
                break;
            case CENTER:
                mBinding.rgAlignment.check(mBinding.rbAlignCenter.getId());
                break;
        }

        // Draws the preview once so it matches the model before any control is touched.
        updateSample();
    }

    private void updateSample() {
        mBinding.tvSample.setText(mModel.getText());

        // LEFT and RIGHT map to START and END, so in right-to-left layouts they swap sides.
        switch (mModel.getTextAlignment()) {
            case LEFT:
                mBinding.tvSample.setGravity(Gravity.START);
                break;
            case RIGHT:
                mBinding.tvSample.setGravity(Gravity.END);
                break;
            case CENTER:
                mBinding.tvSample.setGravity(Gravity.CENTER);
                break;
        }

        // The model size is applied in sp units, so the preview follows the user's font scale
        // setting.
        mBinding.tvSample.setTextSize(TypedValue.COMPLEX_UNIT_SP, mModel.getTextSize());
        mBinding.tvSample.setTextColor(mModel.getTextColor());
        mBinding.tvSample.setBackgroundColor(mModel.getBackgroundColor());
        // The typeface comes from the model's Font, which a tap in the font list replaces.
        mBinding.tvSample.setTypeface(mModel.getFont().getTypeface(getContext()));
    }

    private void onClickSelect(View button) {
        if (mSelectionListener != null) {
            // The listener receives the same model object that this dialog edited.
            mSelectionListener.onSelected(mModel);
        }
        dismiss();
    }

    public void setSelectionListener(OnSelectionListener<TextControlModel> onSelectionListener) {
        mSelectionListener = onSelectionListener;
    }

    /**
     * Lists the fonts from FontProvider; tapping a row makes it the model's font and redraws the
     * preview, with no selection state kept in the adapter.
     */
    private class FontsAdapter extends BaseRecyclerViewAdapter<Font, FontsAdapter.ItemHolder> {

        FontsAdapter(List<Font> items) {
            super(items);
        }

        @Override
        public FontsAdapter.ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false);
            return new FontsAdapter.ItemHolder(v);
        }

        @Override
        public void onBindViewHolder(FontsAdapter.ItemHolder holder, int position) {
            Font data = getItem(position);
            holder.binding.tvSample.setText(data.getDisplayText());
            // Each row shows its own sample text in its own font file, so the list previews every
            // font.
            FontUtil.setFont(getActivity(), data.getFontFile(), holder.binding.tvSample);
            // The click listener is set on each bind so it captures this position's font; a
            // recycled row gets the new font's listener.
            holder.binding.getRoot().setOnClickListener(view -> {
                mModel.setFont(data);
                updateSample();
            });
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            ItemFontBinding binding;

            public ItemHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
