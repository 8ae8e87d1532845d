package com.renleno.dpplus.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.constant.CropShape;
import com.renleno.dpplus.data.model.CropRatio;
import com.renleno.dpplus.data.provider.CropRatioProvider;
import com.renleno.dpplus.databinding.ActivityCropBinding;
import com.renleno.dpplus.databinding.ItemCropBinding;
import com.renleno.dpplus.recycler.BaseRecyclerViewAdapter;
import com.renleno.dpplus.ui.base.BaseAppCompatActivity;
import com.renleno.dpplus.util.FileUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Crops the image at extra "path" by the chosen ratio and shape, saves the result and returns its
 * path as "path". The circle shape is offered only when "showCircle" is true.
 */
public class CropActivity extends BaseAppCompatActivity {

    private ActivityCropBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(getActivity(), R.layout.activity_crop);
        setUpToolbar(mBinding.toolbar);
        setHomeAsUp(true);

        mBinding.cropImageView.setImageUriAsync(Uri.fromFile(new File(getIntent().getStringExtra("path"))));

        boolean showCircle = getIntent().getBooleanExtra("showCircle", false);
        List<CropRatio> ratios = new ArrayList<>();
        for (CropRatio ratio : CropRatioProvider.CROP_RATIOS) {
            if (showCircle || ratio.getCropShape() != CropShape.CIRCLE) ratios.add(ratio);
        }
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.recyclerView.setAdapter(new CropRatioAdapter(ratios));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_crop) {
            crop();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A 0:0 ratio frees the crop window; the circle shape crops an oval.
     */
    private void setCropRatio(CropRatio ratio) {
        if (ratio.getRatioX() == 0 || ratio.getRatioY() == 0) {
            mBinding.cropImageView.setFixedAspectRatio(false);
        } else {
            mBinding.cropImageView.setAspectRatio(ratio.getRatioX(), ratio.getRatioY());
        }
        mBinding.cropImageView.setCropShape(ratio.getCropShape() == CropShape.CIRCLE
                ? CropImageView.CropShape.OVAL : CropImageView.CropShape.RECTANGLE);
    }

    private void crop() {
        Bitmap bitmap = mBinding.cropImageView.getCroppedImage();
        String path = FileUtils.saveBitmapToLocal(getActivity(), bitmap, false);
        setResult(RESULT_OK, new Intent().putExtra("path", path));
        finish();
    }

    private class CropRatioAdapter extends BaseRecyclerViewAdapter<CropRatio, CropRatioAdapter.ItemHolder> {

        CropRatioAdapter(List<CropRatio> items) {
            super(items);
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_crop, parent, false);
            return new ItemHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            CropRatio item = getItem(position);
            holder.binding.ivRatio.setImageResource(item.getDrawable());
            holder.binding.tvRatio.setText(item.getText());
            holder.binding.getRoot().setOnClickListener(view -> setCropRatio(item));
        }

        class ItemHolder extends RecyclerView.ViewHolder {
            ItemCropBinding binding;

            public ItemHolder(View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }
    }
}
