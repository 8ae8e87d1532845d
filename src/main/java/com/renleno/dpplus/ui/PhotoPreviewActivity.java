package com.renleno.dpplus.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.renleno.dpplus.BaseApplication;
import com.renleno.dpplus.R;
import com.renleno.dpplus.databinding.ActivityPhotoPreviewBinding;
import com.renleno.dpplus.ui.base.BaseAppCompatActivity;

/**
 * Shows the image saved by the editor (extra "image", a file path) above the shared ad view.
 */
public class PhotoPreviewActivity extends BaseAppCompatActivity {

    private ActivityPhotoPreviewBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_photo_preview);
        setUpToolbar(mBinding.toolbar);
        setHomeAsUp(true);

        Glide.with(getActivity()).load(getIntent().getStringExtra("image")).into(mBinding.ivPreview);
        ((BaseApplication) getApplication()).loadAd(mBinding.adContainer);
    }

    @Override
    protected void onDestroy() {
        // The shared ad view outlives this screen, so it leaves the layout and the screen can be freed.
        mBinding.adContainer.removeAllViews();
        super.onDestroy();
    }
}
