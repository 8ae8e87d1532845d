/*
 * Shows a horizontal row of brush or pen presets and keeps track of which one is selected. The
 * kind comes from an int argument set by newInstance, and it picks the BrushProvider list for the
 * adapter and the PrefUtils key that stores the selected position. When the view is created, the
 * saved position is read back and the item at that position becomes the selection. That item is
 * passed to the listener, but only if one was set before onViewCreated. A tap on a row sets the
 * selection, notifies the listener, saves the row position under the brush or pen key and redraws
 * every row.
 */
package com.renleno.dpplus.ui.brush;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.model.Brush;
import com.renleno.dpplus.data.provider.BrushProvider;
import com.renleno.dpplus.databinding.FragmentBrushesBinding;
import com.renleno.dpplus.databinding.ItemBrushBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.recycler.BaseRecyclerViewAdapter;
import com.renleno.dpplus.ui.base.BaseFragment;
import com.renleno.dpplus.util.PrefUtils;

import java.util.List;

public class BrushesFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    private FragmentBrushesBinding mBinding;

    private BrushAdapter mAdapter;
    /**
     * The selected item, compared by reference when rows are bound to decide which one gets the
     * highlight frame; set on restore and on each tap.
     */
    private Brush mSelectedBrush;

    private @BrushType int mBrushType;
    private OnSelectionListener<Brush> mOnSelectionListener;

    /**
     * Values stored under the "brushType" argument; onViewCreated and the click handler treat any
     * value other than BRUSH as a pen.
     */
    public @interface BrushType {
        int BRUSH = 1;
        int PEN = 2;
    }

    /**
     * The kind goes into the fragment arguments under "brushType", which onViewCreated reads back,
     * so it is kept when the fragment is recreated.
     */
    public static BrushesFragment newInstance(@BrushType int brushType) {
        Bundle args = new Bundle();
        args.putInt("brushType", brushType);
        BrushesFragment fragment = new BrushesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_brushes, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, and 0 is not BRUSH, so the pen list would be
        // used.
        mBrushType = getArguments().getInt("brushType");
        if (mBrushType == BrushType.BRUSH) {
            mAdapter = new BrushAdapter(BrushProvider.BRUSHES);
        } else {
            mAdapter = new BrushAdapter(BrushProvider.PENS);
        }

        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        if (mBrushType == BrushType.BRUSH) {
        // Brushes and pens use separate preference keys, so each kind remembers its own selected
        // position in its own list.
        mSelectedBrush = BrushProvider.BRUSHES.get(PrefUtils.getBrushPosition(getActivity()));
        } else {
        mSelectedBrush = BrushProvider.PENS.get(PrefUtils.getPenPosition(getActivity()));
        }
        // The restored selection reaches only a listener registered by this point; one set later
        // hears only about taps.
        if (mOnSelectionListener != null) {
            mOnSelectionListener.onSelected(mSelectedBrush);
        }
    }

    public void setOnSelectionListener(OnSelectionListener<Brush> listener) {
        mOnSelectionListener = listener;
    }

    private class BrushAdapter extends BaseRecyclerViewAdapter<Brush, BrushAdapter.ItemHolder> {

        BrushAdapter(List<Brush> items) {
            super(items);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_brush, parent, false);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(BrushAdapter.ItemHolder holder, int position) {
            Brush item = getItem(position);

            // Reference equality works because the selection and the bound items come from the
            // same provider list.
            if (mSelectedBrush == item) {
                holder.binding.viewBack.setBackgroundResource(R.drawable.bg_square_black_stroke_2dp);
            } else {
                holder.binding.viewBack.setBackgroundResource(0);
            }

            // COLOR, ERASER and IMAGE all show the item's preview resource; any other type leaves
            // the image view as it was.
            if (item.getType() == Brush.BrushType.COLOR) {
                holder.binding.ivBrush.setImageResource(item.getPreviewRes());
            } else if (item.getType() == Brush.BrushType.ERASER) {
                    holder.binding.ivBrush.setImageResource(item.getPreviewRes());
            } else if (item.getType() == Brush.BrushType.IMAGE) {
                holder.binding.ivBrush.setImageResource(item.getPreviewRes());
            }

            // The position is read at click time through getAdapterPosition rather than captured
            // from this bind call.
            holder.binding.getRoot().setOnClickListener(view ->  {
                    mSelectedBrush = item;
                    if (mOnSelectionListener != null) {
                        mOnSelectionListener.onSelected(item);
                    }

                if (mBrushType == BrushType.BRUSH) {
                    PrefUtils.saveBrushPosition(getActivity(), holder.getAdapterPosition());
                } else {
                    PrefUtils.savePenPosition(getActivity(), holder.getAdapterPosition());
                }

                    // Rebinding every row clears the frame from the old selection and draws it on
                    // the new one.
                    notifyDataSetChanged();

            });
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ItemBrushBinding binding;
            public ItemHolder(View itemView) {
                super(itemView);
                // Attaches the generated binding for item_brush to the inflated row view.
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
