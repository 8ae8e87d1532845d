/*
 * Shows a horizontal list of background choices and a blur-strength slider. A tapped background
 * goes to the selection listener, and each slider move goes to the blur listener as a radius.
 * loadFiles fills the list with the built-in BackgroundProvider entries followed by those
 * BackgroundManager loads. The list is rebuilt when a local broadcast reports that a download
 * batch completed or failed. The receiver is registered in onStart and removed in onStop, so
 * reloads happen only while the fragment is started, and the blur radius persists in preferences
 * at half the slider's scale.
 */
package com.renleno.dpplus.ui.background;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.Action;
import com.renleno.dpplus.data.model.Background;
import com.renleno.dpplus.data.provider.BackgroundProvider;
import com.renleno.dpplus.databinding.FragmentBackgroundsBinding;
import com.renleno.dpplus.databinding.ItemBackgroundBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.recycler.BaseRecyclerViewAdapter;
import com.renleno.dpplus.ui.PhotoEditActivity;
import com.renleno.dpplus.ui.base.BaseFragment;
import com.renleno.dpplus.util.BackgroundManager;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class BackgroundFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    private FragmentBackgroundsBinding mBinding;

    /**
     * Receives the tapped Background at click time; while it is null, taps do nothing.
     */
    private OnSelectionListener<Background> mOnSelectionListener;

    /**
     * Receives the blur radius, which is the slider progress halved, on every slider change.
     */
    private OnSelectionListener<Integer> mOnBlurChangeListener;

    private BackgroundsAdapter mAdapter;

    /**
     * Completion and error both trigger a full reload, so the list shows whatever backgrounds
     * BackgroundManager finds once a batch ends, whether or not it succeeded.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Action.FILE_DOWNLOADED.equals(intent.getAction())) {
                // No reload for a single downloaded file
            } else if (Action.FILE_DOWNLOAD_COMPLETED.equals(intent.getAction())) {
                loadFiles();
            } else if (Action.FILE_DOWNLOAD_ERROR.equals(intent.getAction())) {
                loadFiles();
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_backgrounds, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter starts empty and loadFiles fills it at the end of this method; the reload
        // must come after the adapter exists because loadFiles works on mAdapter.
        mAdapter = new BackgroundsAdapter(new ArrayList<>());
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        // Initial visibility of the blur panel comes from the activity's static flag, and showBlur
        // changes it later.
        if (PhotoEditActivity.sBlurBackground) {
            mBinding.viewBlur.setVisibility(View.VISIBLE);
        } else {
            mBinding.viewBlur.setVisibility(View.GONE);
        }
        int blurRadius = PrefUtils.getBlurRadius(getActivity());
        // Progress is twice the radius, so a saved radius of 10 shows as progress 20, and progress
        // 21 maps back to radius 10 through integer division.
        mBinding.seekBarBlur.setProgress(blurRadius * 2);
        // The listener is attached after the initial setProgress, so restoring the saved value
        // neither re-saves it nor notifies the blur listener.
        mBinding.seekBarBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int radius = progress / 2;
                // Every change is persisted and forwarded, including intermediate positions during
                // a drag, not only the final value.
                PrefUtils.saveBlurRadius(getActivity(), radius);
                if (mOnBlurChangeListener != null) {
                    mOnBlurChangeListener.onSelected(radius);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        loadFiles();
    }

    @SuppressWarnings("unchecked")
    private void loadFiles() {
        // Clearing first keeps repeated reloads from broadcasts from duplicating entries, and the
        // order of the adds puts built-in backgrounds ahead of external ones.
        mAdapter.clear();
        // Add internal backgrounds
        mAdapter.add(BackgroundProvider.BACKGROUNDS);
        // Add external backgrounds
        mAdapter.add(new BackgroundManager().loadBackgrounds().getBackgrounds());
    }

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Action.FILE_DOWNLOADED);
        filter.addAction(Action.FILE_DOWNLOAD_COMPLETED);
        filter.addAction(Action.FILE_DOWNLOAD_ERROR);
        // While the fragment is stopped, no download broadcasts are received, and onStart itself
        // does not reload the list.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    /**
     * Needs the view to exist, because it uses mBinding, which onCreateView sets.
     */
    public void showBlur(boolean visible) {
        if (visible) {
            mBinding.viewBlur.setVisibility(View.VISIBLE);
        } else {
            mBinding.viewBlur.setVisibility(View.GONE);
        }
    }

    public void setOnSelectionListener(OnSelectionListener<Background> onSelectionListener) {
        mOnSelectionListener = onSelectionListener;
    }

    public void setOnBlurChangeListener(OnSelectionListener<Integer> onBlurChangeListener) {
        mOnBlurChangeListener = onBlurChangeListener;
    }

    /**
     * Adapter over Background items; each row shows a thumbnail chosen by the item's type and
     * reports taps to mOnSelectionListener.
     */
    private class BackgroundsAdapter extends BaseRecyclerViewAdapter<Background, BackgroundsAdapter.ItemHolder> {

        BackgroundsAdapter(List<Background> items) {
            super(items);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_background, parent, false);
            return new ItemHolder(v);
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, int position) {
            final Background item = getItem(position);
            // A 60 dp thumbnail edge in pixels, passed to Glide's override so loaded images are
            // decoded at that small size.
            final int size = DensityUtils.dp2px(getActivity(), 60);
            // Types 1 to 4, 6 and 7 set a drawable resource directly, type 5 loads a resource
            // through Glide, and type 8 loads a file path through Glide.
            switch (item.getType()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 6:
                case 7:
                    // Cancels any Glide request still pending on this recycled view, so an earlier
                    // asynchronous load cannot overwrite the resource set directly below.
                    Glide.clear(holder.binding.ivBackground);
                    holder.binding.ivBackground.setImageResource(item.getDrawableRes());
                    break;
                case 5:
                    Glide.with(getActivity())
                            .load(item.getDrawableRes())
                            .override(size, size)
                            .into(holder.binding.ivBackground);
                    break;
                case 8:
                    Glide.with(getActivity())
                            .load(item.getFilePath())
                            .override(size, size)
                            .into(holder.binding.ivBackground);
                    break;
            }
            // The listener field is read when the row is clicked, so setOnSelectionListener can be
            // called after rows are bound.
            holder.binding.getRoot().setOnClickListener(v -> {
                if (mOnSelectionListener != null) {
                    mOnSelectionListener.onSelected(item);
                }
            });
        }

        class ItemHolder extends RecyclerView.ViewHolder {

            ItemBackgroundBinding binding;

            ItemHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
