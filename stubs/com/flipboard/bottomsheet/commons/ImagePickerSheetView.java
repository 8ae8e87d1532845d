// Stand-in for com.flipboard.bottomsheet.commons.ImagePickerSheetView (Flipboard bottomsheet-commons).
package com.flipboard.bottomsheet.commons;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet with a title and a grid of tiles: camera, picker, then the newest MediaStore images.
 */
public class ImagePickerSheetView extends LinearLayout {

    private static final int COLUMNS = 3;
    private static final int MAX_ITEMS = 25;

    public interface ImageProvider {
        void onProvideImage(ImageView imageView, Uri imageUri, int size);
    }

    public interface OnTileSelectedListener {
        void onTileSelected(ImagePickerTile selectedTile);
    }

    public static class ImagePickerTile {
        static final int CAMERA = 1, PICKER = 2, IMAGE = 3;
        private final int type;
        private final Uri imageUri;

        ImagePickerTile(int type, Uri imageUri) {
            this.type = type;
            this.imageUri = imageUri;
        }

        public boolean isCameraTile() {
            return type == CAMERA;
        }

        public boolean isPickerTile() {
            return type == PICKER;
        }

        public boolean isImageTile() {
            return type == IMAGE;
        }

        public Uri getImageUri() {
            return imageUri;
        }
    }

    public static class Builder {
        private final Context context;
        private boolean showCamera;
        private boolean showPicker;
        private CharSequence title;
        private ImageProvider imageProvider;
        private OnTileSelectedListener onTileSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowCameraOption(boolean show) {
            showCamera = show;
            return this;
        }

        public Builder setShowPickerOption(boolean show) {
            showPicker = show;
            return this;
        }

        public Builder setImageProvider(ImageProvider provider) {
            imageProvider = provider;
            return this;
        }

        public Builder setOnTileSelectedListener(OnTileSelectedListener listener) {
            onTileSelectedListener = listener;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public ImagePickerSheetView create() {
            return new ImagePickerSheetView(this);
        }
    }

    private final List<ImagePickerTile> mTiles = new ArrayList<>();

    private ImagePickerSheetView(Builder builder) {
        super(builder.context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        Context context = builder.context;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        title.setPadding(pad, pad, pad, pad);
        addView(title);

        if (builder.showCamera) mTiles.add(new ImagePickerTile(ImagePickerTile.CAMERA, null));
        if (builder.showPicker) mTiles.add(new ImagePickerTile(ImagePickerTile.PICKER, null));
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext() && mTiles.size() < MAX_ITEMS) {
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                mTiles.add(new ImagePickerTile(ImagePickerTile.IMAGE, uri));
            }
            cursor.close();
        }

        int size = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(context);
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new TileAdapter(builder.imageProvider, size));
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (builder.onTileSelectedListener != null)
                builder.onTileSelectedListener.onTileSelected(mTiles.get(position));
        });
        int rows = Math.min((mTiles.size() + COLUMNS - 1) / COLUMNS, 3);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, rows * size));
    }

    private class TileAdapter extends BaseAdapter {
        private final ImageProvider provider;
        private final int size;

        TileAdapter(ImageProvider provider, int size) {
            this.provider = provider;
            this.size = size;
        }

        @Override
        public int getCount() {
            return mTiles.size();
        }

        @Override
        public ImagePickerTile getItem(int position) {
            return mTiles.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView != null ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImagePickerTile tile = mTiles.get(position);
            if (tile.isCameraTile()) {
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(android.R.drawable.ic_menu_camera);
            } else if (tile.isPickerTile()) {
                view.setScaleType(ImageView.ScaleType.CENTER);
                view.setImageResource(android.R.drawable.ic_menu_gallery);
            } else if (provider != null) {
                provider.onProvideImage(view, tile.getImageUri(), size);
            }
            return view;
        }
    }
}
