/*
 * Shows a dialog for picking frames fetched from the server, either keyword search results or the
 * trending list, chosen by the DialogType argument that newInstance stores. Every request goes
 * through searchFrames, which empties the list, cancels the request still running, and fills the
 * adapter on the main thread once the response is parsed into ApiFrame objects. The adapter keeps
 * which rows are checked, and the select-all box and row taps change that state. The Select button
 * hands the checked frames to the listener from setSelectionListener and then dismisses.
 */
package com.renleno.dpplus.ui.frame;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.renleno.dpplus.R;
import com.renleno.dpplus.data.GsonProvider;
import com.renleno.dpplus.data.constant.DialogType;
import com.renleno.dpplus.data.constant.MessageCode;
import com.renleno.dpplus.data.model.ApiFrame;
import com.renleno.dpplus.data.provider.KeywordProvider;
import com.renleno.dpplus.databinding.FragmentSearchFrameBinding;
import com.renleno.dpplus.databinding.ItemSearchResultBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.net.ApiClient;
import com.renleno.dpplus.net.exception.NoInternetConnectionException;
import com.renleno.dpplus.recycler.MultiChoiceRecyclerViewAdapter;
import com.renleno.dpplus.ui.base.BaseDialogFragment;
import com.renleno.dpplus.util.CommonUtils;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.KeyboardUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class SearchFrameDialog extends BaseDialogFragment {

    private final String TAG = getClass().getSimpleName();

    private OnSelectionListener<List<ApiFrame>> mSelectionListener;
    private FragmentSearchFrameBinding mBinding;

    private FrameAdapter mAdapter;
    /**
     * Subscription of the request in flight, kept so that the next search can dispose it before
     * starting its own.
     */
    private Disposable mSearch;

    /**
     * The type goes into the arguments rather than a field so it survives the fragment being
     * recreated; onViewCreated reads it back under the same "type" key.
     */
    public static SearchFrameDialog newInstance(DialogType type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        SearchFrameDialog fragment = new SearchFrameDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_frame, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new FrameAdapter(new ArrayList<>());
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(mAdapter);

        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        //decide if trending or search
        DialogType type = (DialogType) getArguments().getSerializable("type");
        // Any type other than SEARCH or TRENDING leaves the title and search bar as the layout
        // defines them and loads nothing.
        if (type == DialogType.SEARCH) {
            mBinding.viewSearch.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(R.string.search_frame);
        } else if (type == DialogType.TRENDING) {
            mBinding.tvTitle.setText(R.string.trending_frame);
            mBinding.viewSearch.setVisibility(View.GONE);
            // Trending loads at once, since its search bar is hidden and nothing else would start
            // a request.
            trendingFrames();
        }

        ArrayAdapter<String> searchAutoCompleteAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_keyword_suggestion, KeywordProvider.KEYWORDS);
        mBinding.etSearch.setAdapter(searchAutoCompleteAdapter);
        // Suggestions from the fixed keyword list appear once two characters are typed.
        mBinding.etSearch.setThreshold(2);

        // Picking a suggestion searches for it at once, without pressing search.
        mBinding.etSearch.setOnItemClickListener((adapterView, view1, position, id) -> {
            String keyword = (String) adapterView.getItemAtPosition(position);
            searchFrames(keyword);
        });

        //when user hit search button
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Returning true only for a non-empty search action consumes the event; any other
            // action, or an empty box, returns false so the keyboard's default handling still
            // runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mBinding.etSearch.getText().toString())) {
                    searchFrames(mBinding.etSearch.getText().toString());
                    return true;
                }
            }
            return false;
        });

        //when user click search button
        mBinding.ivSearch.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mBinding.etSearch.getText().toString())) {
                searchFrames(mBinding.etSearch.getText().toString());
            }
        });

        //select all checkbox
        mBinding.cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking selects every loaded frame and unchecking clears all; searchFrames unchecks
            // this box so a new list starts with nothing selected.
            if (isChecked) {
                mAdapter.selectAll();
            } else {
                mAdapter.clearSelection();
            }
        });

        mBinding.btnSelect.setOnClickListener(this::onClickSelect);
        mBinding.btnCancel.setOnClickListener(v -> dismiss());
    }

    private void trendingFrames() {
        // A null keyword makes searchFrames take the trending branch.
        searchFrames(null);
    }

    private void searchFrames(String keyword) {
        // Clearing first, and dropping the previous request, means a new search replaces the old
        // results instead of adding to them.
        mAdapter.clear();
        mBinding.cbSelectAll.setChecked(false);
        // Disposing also stops the old response from reaching its subscriber, so a slow earlier
        // search cannot add its frames to the new list.
        if (mSearch != null) mSearch.dispose();

        // empty keyword loads trending frames
        mSearch = (TextUtils.isEmpty(keyword)
                ? ApiClient.getClient(getActivity()).frameTrending(CommonUtils.getDeviceId(getActivity()))
                : ApiClient.getClient(getActivity()).frameSearch(keyword, CommonUtils.getDeviceId(getActivity())))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            // Callbacks run on the main thread because of observeOn, so views can
                            // be touched here; the progress bar shown at the end of searchFrames
                            // is hidden on success and on error alike.
                            mBinding.progressBar.setVisibility(View.GONE);

                            KeyboardUtil.hideKeyboard(getActivity(), mBinding.etSearch);

                            // Only the two known codes are handled; any other code just hides the
                            // progress bar and leaves the list empty.
                            if (response.message_code.equals(MessageCode.recordFound)) {
                                // The data field holds the frame list as JSON; the TypeToken keeps
                                // the element type so Gson builds ApiFrame objects rather than
                                // maps.
                                List<ApiFrame> frames = GsonProvider.getGson().fromJson(response.data, new TypeToken<ArrayList<ApiFrame>>() {
                                }.getType());
                                mAdapter.add(frames);
                                // The select-all row shows only once frames have been added.
                                mBinding.viewCheckbox.setVisibility(View.VISIBLE);
                            } else if (response.message_code.equals(MessageCode.noRecord)) {
                                toast(R.string.no_results_found);
                            }
                        },
                        throwable -> {
                            mBinding.progressBar.setVisibility(View.GONE);

                            // Timeouts and the no-connection case get the connection message;
                            // every other failure gets the generic retry message.
                            if (throwable instanceof SocketTimeoutException || throwable instanceof NoInternetConnectionException) {
                                toast(R.string.connection_error);
                            } else {
                                toast(R.string.please_try_again);
                            }

                            throwable.printStackTrace();
                        }
                );

        // These run right after subscribing, while the response is still pending, so the spinner
        // shows and the old select-all row stays hidden until a callback changes them.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.viewCheckbox.setVisibility(View.GONE);
    }

    private void onClickSelect(View button) {
        // Without a listener the selection is dropped and the dialog just closes.
        if (mSelectionListener != null) {
            mSelectionListener.onSelected(mAdapter.getSelectedItems());
        }
        dismiss();
    }

    public void setSelectionListener(OnSelectionListener<List<ApiFrame>> onSelectionListener) {
        mSelectionListener = onSelectionListener;
    }

    /**
     * Multi-choice adapter over the frame results; selection state lives in the base class and is
     * read through isSelected and getSelectedItems.
     */
    private class FrameAdapter extends MultiChoiceRecyclerViewAdapter<ApiFrame, FrameAdapter.ItemHolder> {

        FrameAdapter(List<ApiFrame> items) {
            super(items);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
            return new ItemHolder(v);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            ApiFrame data = getItem(position);

            // Thumbnails are decoded at a 100dp square converted to pixels, so large previews are
            // not loaded at full size.
            int size = DensityUtils.dp2px(getActivity(), 100);

            // The image address is the frame's file path with the preview file name appended
            // directly, with no separator added between them.
            Glide.with(getActivity())
                    .load(data.getFile_path() + data.getPreview_file())
                    .override(size, size)
                    .placeholder(R.drawable.bg_placeholder)
                    .into(holder.binding.ivSearchResult);

            // Sets the check mark from the adapter's selection for this position, since a recycled
            // holder still shows the previous row's state.
            holder.binding.cbSelected.setChecked(isSelected(position));
        }

        /**
         * The checkbox and the whole row both edit the adapter's selection: ticking sets it to the
         * box's new state, while tapping the row flips it.
         */
        class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

            ItemSearchResultBinding binding;

            public ItemHolder(View itemView) {
                super(itemView);

                binding = DataBindingUtil.bind(itemView);

                binding.cbSelected.setOnCheckedChangeListener(this);
                binding.getRoot().setOnClickListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSelected(getAdapterPosition(), isChecked);
            }

            @Override
            public void onClick(View v) {
                toggleSelection(getAdapterPosition());
            }
        }
    }
}
