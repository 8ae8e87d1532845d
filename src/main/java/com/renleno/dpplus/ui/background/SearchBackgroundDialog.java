/*
 * Shows background images from the server, either from a keyword search or as a trending list, and
 * lets the user tick several of them before handing the choice to a listener. The dialog type in
 * the arguments decides, when the view is created, whether the search bar is shown or trending
 * results load at once. Picking a suggestion, the keyboard search action, the search icon and
 * trending loading all go through searchBackgrounds. That method owns the single running request
 * in mSearch and refills the one shared adapter. The select-all box and the Select button both
 * work on the adapter's selection, and Select passes getSelectedItems to the listener, if one is
 * set, before dismissing.
 */
package com.renleno.dpplus.ui.background;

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
import com.renleno.dpplus.data.model.ApiBackground;
import com.renleno.dpplus.data.model.ApiResponse;
import com.renleno.dpplus.data.provider.KeywordProvider;
import com.renleno.dpplus.databinding.FragmentSearchBackgroundBinding;
import com.renleno.dpplus.databinding.ItemSearchResultBinding;
import com.renleno.dpplus.listener.OnSelectionListener;
import com.renleno.dpplus.net.ApiClient;
import com.renleno.dpplus.net.exception.NoInternetConnectionException;
import com.renleno.dpplus.recycler.MultiChoiceRecyclerViewAdapter;
import com.renleno.dpplus.ui.base.BaseDialogFragment;
import com.renleno.dpplus.util.CommonUtils;
import com.renleno.dpplus.util.DensityUtils;
import com.renleno.dpplus.util.KeyboardUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class SearchBackgroundDialog extends BaseDialogFragment {

    private final String TAG = getClass().getSimpleName();
    private FragmentSearchBackgroundBinding mBinding;
    private BackgroundAdapter mAdapter;
    private OnSelectionListener<List<ApiBackground>> mSelectionListener;
    /**
     * Holds the current request so the next search can dispose it before starting; after disposal
     * a slow older response no longer reaches the callbacks and cannot fill the list under a newer
     * query.
     */
    private Disposable mSearch;

    /**
     * Stores the type under the "type" key, where onViewCreated reads it back; a dialog built
     * without this factory has no arguments, and getArguments() returns null there.
     */
    public static SearchBackgroundDialog newInstance(DialogType type) {
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        SearchBackgroundDialog fragment = new SearchBackgroundDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_search_background, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Setup RecyclerView
        mAdapter = new BackgroundAdapter(new ArrayList<>());
        // The row count changes with every search, so the list is not declared fixed-size.
        mBinding.recyclerView.setHasFixedSize(false);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.recyclerView.setNestedScrollingEnabled(false);

        // A type that is neither SEARCH nor TRENDING leaves the title and search bar as the layout
        // defines them and starts no request.
        DialogType dialogType = (DialogType) getArguments().getSerializable("type");

        if (dialogType == DialogType.SEARCH) {
            mBinding.viewSearch.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(R.string.search_background);
        } else if (dialogType == DialogType.TRENDING) {
            mBinding.tvTitle.setText(R.string.trending_background);
            mBinding.viewSearch.setVisibility(View.GONE);
            // Trending has no search bar to start a request from, so it loads straight away.
            trendingBackgrounds();
        }

        // Setup search view
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_keyword_suggestion, KeywordProvider.KEYWORDS);

        mBinding.etSearch.setAdapter(adapter);
        // Keyword suggestions appear only after at least two characters are typed.
        mBinding.etSearch.setThreshold(2);
        // Choosing a suggestion searches with its text at once, without waiting for the search
        // action.
        mBinding.etSearch.setOnItemClickListener((parent, view1, position, id) ->
                searchBackgrounds((String) parent.getItemAtPosition(position))
        );

        // The action is consumed only when it is a search with non-empty text; otherwise false
        // lets the keyboard handle it and no request is made.
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(mBinding.etSearch.getText().toString())) {
                    searchBackgrounds(mBinding.etSearch.getText().toString());
                    return true;
                }
            }
            return false;
        });

        // Same rule as the keyboard action: an empty box starts no request.
        mBinding.ivSearch.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mBinding.etSearch.getText().toString())) {
                searchBackgrounds(mBinding.etSearch.getText().toString());
            }
        });

        // Checking selects every row and unchecking clears all selections; ticking single rows
        // does not update this box.
        mBinding.cbSelectAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                mAdapter.selectAll();
            } else {
                mAdapter.clearSelection();
            }
        });
        mBinding.btnSelect.setOnClickListener(this::onClickSelect);
        mBinding.btnCancel.setOnClickListener(v -> dismiss());
    }

    private void trendingBackgrounds() {
        // A null query makes searchBackgrounds choose the trending endpoint.
        searchBackgrounds(null);
    }

    /**
     * Clears the list and the select-all box and drops the previous request before either request
     * starts, so a new search never shows rows from the previous query. An empty or null query
     * goes to the trending endpoint rather than the search one.
     */
    private void searchBackgrounds(String query) {
        mAdapter.clear();
        // This also fires the select-all listener, which calls clearSelection on the adapter that
        // was just emptied.
        mBinding.cbSelectAll.setChecked(false);
        if (mSearch != null) mSearch.dispose();
        Observable<ApiResponse> observable;
        if (TextUtils.isEmpty(query)) {
            // Both endpoints receive the device id along with the query, if any.
            observable = ApiClient.getClient(getActivity()).backgroundTrending(CommonUtils.getDeviceId(getActivity()));
        } else {
            observable = ApiClient.getClient(getActivity()).backgroundSearch(query, CommonUtils.getDeviceId(getActivity()));
        }
        // bindToLifecycle ends the stream at the matching lifecycle event, so callbacks stop once
        // the dialog's views go away. The network call runs on the io scheduler, and results come
        // back on the main thread, where views may be touched.
        mSearch = observable.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mBinding.progressBar.setVisibility(View.GONE);
                    // The keyboard is hidden on every successful response, including one with no
                    // records.
                    KeyboardUtil.hideKeyboard(getActivity(), mBinding.etSearch);
                    // Only recordFound adds rows and shows the select-all row; noRecord shows a
                    // toast; any other code just hides the spinner and leaves the list empty.
                    if (response.message_code.equals(MessageCode.recordFound)) {
                        // The TypeToken gives Gson the full list type so each element of
                        // response.data becomes an ApiBackground rather than a generic map.
                        List<ApiBackground> list = GsonProvider.getGson().fromJson(response.data, new TypeToken<ArrayList<ApiBackground>>() {
                        }.getType());
                        mAdapter.add(list);
                        mBinding.viewCheckbox.setVisibility(View.VISIBLE);
                    } else if (response.message_code.equals(MessageCode.noRecord)) {
                        toast(R.string.no_results_found);
                    }
                }, throwable -> {
                    mBinding.progressBar.setVisibility(View.GONE);
                    // Timeouts and missing connectivity get a connection message; every other
                    // error gets a generic retry message.
                    if (throwable instanceof SocketTimeoutException || throwable instanceof NoInternetConnectionException) {
                        toast(R.string.connection_error);
                    } else {
                        toast(R.string.please_try_again);
                    }
                    throwable.printStackTrace();
                });
        // The callbacks are posted to the main thread, so these lines run before either callback
        // can hide the spinner again.
        mBinding.progressBar.setVisibility(View.VISIBLE);
        mBinding.viewCheckbox.setVisibility(View.GONE);
    }

    private void onClickSelect(View view) {
        // The listener is optional; without one, Select only closes the dialog.
        if (mSelectionListener != null) {
            mSelectionListener.onSelected(mAdapter.getSelectedItems());
        }
        dismiss();
    }

    /**
     * The listener receives the ticked backgrounds when Select is pressed.
     */
    public void setSelectionListener(OnSelectionListener<List<ApiBackground>> listener) {
        mSelectionListener = listener;
    }

    /**
     * Selection state is kept by the MultiChoiceRecyclerViewAdapter base and keyed by position;
     * each holder maps checkbox changes and row taps onto it.
     */
    private class BackgroundAdapter extends MultiChoiceRecyclerViewAdapter<ApiBackground, BackgroundAdapter.ItemHolder> {

        BackgroundAdapter(List<ApiBackground> objects) {
            super(objects);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
            return new ItemHolder(itemView);
        }

        @SuppressWarnings("SuspiciousNameCombination")
        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            ApiBackground item = getItem(position);
            // The same pixel value is passed as both width and height to Glide, so thumbnails are
            // requested at a fixed square size of 100dp instead of full size.
            int resize = DensityUtils.dp2px(getActivity(), 100);
            Glide.with(getActivity())
                    .load(item.getFile_path() + item.getBackground_file())
                    .override(resize, resize)
                    .placeholder(R.drawable.bg_placeholder)
                    .into(holder.binding.ivSearchResult);
            // If a recycled checkbox holds a different state, setChecked fires the holder's
            // listener, which writes the same value back through setSelected for this position.
            holder.binding.cbSelected.setChecked(isSelected(position));
        }

        class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

            ItemSearchResultBinding binding;

            public ItemHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
                // Listeners are attached once here and stay with the holder through recycling.
                binding.cbSelected.setOnCheckedChangeListener(this);
                binding.getRoot().setOnClickListener(this);
            }

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checkbox change records the selection for the holder's current adapter
                // position.
                setSelected(getAdapterPosition(), isChecked);
            }

            @Override
            public void onClick(View v) {
                // Tapping anywhere on the row flips that position's selection in the adapter.
                toggleSelection(getAdapterPosition());
            }

        }

    }

}
