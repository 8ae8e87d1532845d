/*
 * Shows a horizontal row of colour filters from FilterProvider, with a radio group that chooses
 * whether a filter applies to the background, the foreground or both. When the view is created,
 * the saved target is checked in the group. Changing the group and tapping a filter both save the
 * current target through PrefUtils. A tap also hands the filter and the current target to the
 * listener. getFilterOn turns the checked button into a target and falls back to BOTH, and the
 * selection starts as FilterProvider.IDENTITY each time the view is built.
 */
package com.renleno.dpplus.ui.effect;

import android.databinding.DataBindingUtil;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.FilterOn;
import com.renleno.dpplus.data.model.Filter;
import com.renleno.dpplus.data.provider.FilterProvider;
import com.renleno.dpplus.databinding.FragmentFiltersBinding;
import com.renleno.dpplus.databinding.ItemFilterBinding;
import com.renleno.dpplus.listener.OnSelectionListener2;
import com.renleno.dpplus.recycler.BaseRecyclerViewAdapter;
import com.renleno.dpplus.ui.base.BaseFragment;
import com.renleno.dpplus.util.PrefUtils;

import java.util.List;

public class FiltersFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    private FragmentFiltersBinding mBinding;

    private FilterAdapter mAdapter;
    private Filter mSelectedFilter;

    private OnSelectionListener2<Filter, FilterOn> mOnSelectionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_filters, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A stored value that matches no case leaves every button unchecked, and getFilterOn then
        // reports BOTH.
        switch (PrefUtils.getFilterOn(getActivity())) {
            case BACKGROUND:
                mBinding.cbBackground.setChecked(true);
                break;
            case FOREGROUND:
                mBinding.cbForeground.setChecked(true);
                break;
            case BOTH:
                mBinding.cbBoth.setChecked(true);
                break;
        }

        mAdapter = new FilterAdapter(FilterProvider.FILTERS);

        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        
        // The listener is attached only after the saved value has been checked, so restoring the
        // target does not trigger a save.
        mBinding.rgFilterOn.setOnCheckedChangeListener((radioGroup, checkedId)
                -> PrefUtils.saveFilterOn(getActivity(), getFilterOn()));

        mSelectedFilter = FilterProvider.IDENTITY;
    }

    /**
     * Maps the checked button id to a target; getCheckedRadioButtonId gives -1 when nothing is
     * checked, and that ends in the BOTH fallback.
     */
    private FilterOn getFilterOn() {
        int id = mBinding.rgFilterOn.getCheckedRadioButtonId();
        if (id == mBinding.cbBackground.getId()) {
            return FilterOn.BACKGROUND;
        } else if (id == mBinding.cbForeground.getId()) {
            return FilterOn.FOREGROUND;
        } else if (id == mBinding.cbBoth.getId()) {
            return FilterOn.BOTH;
        }
        return FilterOn.BOTH;
    }

    public void setOnSelectionListener(OnSelectionListener2<Filter, FilterOn> listener) {
        mOnSelectionListener = listener;
    }

    private class FilterAdapter extends BaseRecyclerViewAdapter<Filter, FilterAdapter.ItemHolder> {

        FilterAdapter(List<Filter> items) {
            super(items);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_filter, parent, false);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(FilterAdapter.ItemHolder holder, int position) {
            Filter item = getItem(position);
            // Row 0 gets its own icon, and every other row shows the same sample image, so those
            // rows differ only by the colour matrix applied next.
            if (position == 0) {
                holder.binding.ivFilter.setImageResource(R.drawable.ic_none_60dp);
            } else {
                holder.binding.ivFilter.setImageResource(R.drawable.img_filter_sample);
            }
            // The item's matrix is applied to both the "none" icon and the sample image.
            holder.binding.ivFilter.setColorFilter(new ColorMatrixColorFilter(item.getColorMatrix()));

            // The label is the zero-based position, so the first row shows "0".
            holder.binding.tvNumber.setText(String.valueOf(position));

            // The target is read from the radio group at tap time, so the listener and the saved
            // preference both get the current choice.
            holder.binding.getRoot().setOnClickListener(view -> {
                mSelectedFilter = item;
                if (mOnSelectionListener != null) {
                    mOnSelectionListener.onSelected(item, getFilterOn());
                }
                PrefUtils.saveFilterOn(getActivity(), getFilterOn());
            });
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ItemFilterBinding binding;
            public ItemHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
