package com.renleno.dpplus.ui;

import android.Manifest;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.RequestCode;
import com.renleno.dpplus.databinding.ActivityChooseImageBinding;
import com.renleno.dpplus.ui.base.BaseAppCompatActivity;
import com.renleno.dpplus.util.FileUtils;
import com.renleno.dpplus.util.PermissionUtils;

import java.io.File;

/**
 * Launcher: takes a photo or picks one from the gallery, sends it through CropActivity and opens
 * the editor with the cropped file; skip opens the editor without a photo.
 */
public class ChooseImageActivity extends BaseAppCompatActivity {

    private ActivityChooseImageBinding mBinding;
    /**
     * File the camera writes to; kept across recreation because the capture result carries no data.
     */
    private String mCurrentPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_choose_image);
        setUpToolbar(mBinding.toolbar);
        if (savedInstanceState != null) mCurrentPath = savedInstanceState.getString("path");

        mBinding.viewCamera.setOnClickListener(this::onClickCamera);
        mBinding.viewGallery.setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), RequestCode.PICK));
        mBinding.tvSkip.setOnClickListener(view -> startActivity(new Intent(getActivity(), PhotoEditActivity.class)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", mCurrentPath);
    }

    private void onClickCamera(View view) {
        if (!PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                || !PermissionUtils.isPermissionGranted(getActivity(), Manifest.permission.CAMERA)) {
            PermissionUtils.requestPermissions(getActivity(), RequestCode.PERMISSION_CAMERA,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA});
        } else {
            dispatchTakePictureIntent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == RequestCode.PERMISSION_CAMERA) {
            if (PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && PermissionUtils.isPermissionGranted(permissions, grantResults, Manifest.permission.CAMERA)) {
                dispatchTakePictureIntent();
            } else {
                PermissionUtils.PermissionDeniedDialog.newInstance(requestCode, false).show(getSupportFragmentManager(), "dialog");
            }
        }
    }

    private void dispatchTakePictureIntent() {
        try {
            File imageFile = FileUtils.createImageFile();
            mCurrentPath = imageFile.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(), getPackageName() + ".provider", imageFile));
            startActivityForResult(intent, RequestCode.CAPTURE);
        } catch (Exception e) {
            e.printStackTrace();
            toast("Could not create imageFile for camera");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if (requestCode == RequestCode.PICK && data != null) {
            mCurrentPath = FileUtils.getPath(getActivity(), data.getData());
            cropImage();
        } else if (requestCode == RequestCode.CAPTURE) {
            cropImage();
        } else if (requestCode == RequestCode.CROP) {
            Intent intent = new Intent(getActivity(), PhotoEditActivity.class);
            intent.putExtra("path", data.getStringExtra("path"));
            startActivity(intent);
        }
    }

    private void cropImage() {
        Intent intent = new Intent(getActivity(), CropActivity.class);
        intent.putExtra("path", mCurrentPath);
        intent.putExtra("showCircle", true);
        startActivityForResult(intent, RequestCode.CROP);
    }
}
