/*
 * Shows a horizontal row of frames and reports a tapped frame to the listener without keeping any
 * selection. The list holds FrameProvider.FRAMES followed by the frames FrameManager loads. It is
 * rebuilt when the view is created and again when a local broadcast says downloading has completed
 * or failed. The receiver is registered in onStart and removed in onStop, so broadcasts sent while
 * the fragment is stopped are not seen. Each row loads its preview according to the frame's type,
 * either through Glide or from a resource directly.
 */
package com.renleno.dpplus.ui.frame;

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

import com.bumptech.glide.Glide;
import com.renleno.dpplus.R;
import com.renleno.dpplus.data.Config;
import com.renleno.dpplus.data.constant.Action;
import com.renleno.dpplus.data.model.Frame;
import com.renleno.dpplus.data.provider.FrameProvider;
import com.renleno.dpplus.databinding.FragmentFramesBinding;
import com.renleno.dpplus.databinding.ItemFrameBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.recycler.BaseRecyclerViewAdapter;
import com.renleno.dpplus.ui.base.BaseFragment;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.FrameManager;

import java.util.ArrayList;
import java.util.List;

public class FramesFragment extends BaseFragment {

    private final String TAG = getClass().getSimpleName();

    private FragmentFramesBinding mBinding;

    private FramesAdapter mAdapter;

    private OnSelectionListener<Frame> mOnSelectionListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_frames, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter starts with an empty list that loadFiles fills.
        mAdapter = new FramesAdapter(new ArrayList<>());

        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        loadFiles();
    }

    /**
     * Clears first so that each call rebuilds the list from the built-in frames plus whatever a
     * fresh FrameManager loads at that moment.
     */
    private void loadFiles() {
        mAdapter.clear();
        mAdapter.add(FrameProvider.FRAMES);
        mAdapter.add(new FrameManager().loadFrames().getFrames());
    }

    @Override
    public void onStart() {
        super.onStart();
        // All three download actions are subscribed, but the receiver acts only on completed and
        // error.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Action.FILE_DOWNLOADED);
        filter.addAction(Action.FILE_DOWNLOAD_COMPLETED);
        filter.addAction(Action.FILE_DOWNLOAD_ERROR);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop pairs with registering in onStart, so the receiver is active
        // only while the fragment is started.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }

    /**
     * Both completion and error trigger a reload, so after a failed download the list still shows
     * whatever frames can be loaded by then.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Action.FILE_DOWNLOADED.equals(intent.getAction())) {
                // A single finished file does not trigger a reload.
            } else if (Action.FILE_DOWNLOAD_COMPLETED.equals(intent.getAction())) {
                loadFiles();
            } else if (Action.FILE_DOWNLOAD_ERROR.equals(intent.getAction())) {
                loadFiles();
            }
        }
    };

    public void setOnSelectionListener(OnSelectionListener<Frame> listener) {
        mOnSelectionListener = listener;
    }

    private class FramesAdapter extends BaseRecyclerViewAdapter<Frame, FramesAdapter.ItemHolder> {

        FramesAdapter(List<Frame> items) {
            super(items);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_frame, parent, false);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ItemHolder holder, int position) {
            final Frame item = getItem(position);

            // Glide previews are requested at a 50dp square converted to pixels for this screen.
            int dp50 = DensityUtils.dp2px(getActivity(), 50);

            // TYPE_FILE loads from a file under Config.PATH_FRAME, TYPE_DEFAULT through Glide from
            // a resource, and TYPE_SEARCH and TYPE_TRENDING straight from a resource; any other
            // type sets nothing and can show a recycled row's old image.
            switch (item.getType()) {
                case Frame.TYPE_FILE:
                    Glide.with(getActivity())
                            .load(Config.PATH_FRAME + item.getPreviewFile())
                            .override(dp50, dp50)
                            .into(holder.binding.ivFrame);
                    break;
                case Frame.TYPE_DEFAULT:
                    Glide.with(getActivity())
                            .load(item.getPreviewRes())
                            .override(dp50, dp50)
                            .into(holder.binding.ivFrame);
                    break;
                case Frame.TYPE_SEARCH:
                case Frame.TYPE_TRENDING:
                    // Cancels any Glide load left on a recycled view so it cannot overwrite the
                    // resource image set next.
                    Glide.clear(holder.binding.ivFrame);
                    holder.binding.ivFrame.setImageResource(item.getPreviewRes());
                    break;
            }

            // Each tap reports the frame, even when the same frame is tapped again.
            holder.binding.getRoot().setOnClickListener(view ->  {
                if (mOnSelectionListener != null) {
                    mOnSelectionListener.onSelected(item);
                }
            });
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ItemFrameBinding binding;
            public ItemHolder(View itemView) {
                super(itemView);
                // Attaches the generated binding for item_frame to the inflated row view.
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
