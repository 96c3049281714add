/*
 * Shows each selected Image as a thumbnail: for every position, Glide loads the image's path into
 * the row's ImageView.
 */
package com.dratera.activity.mine.imgpick.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratera.R;
import com.dratera.activity.mine.imgpick.model.Image;
import com.dratera.activity.mine.imgpick.recyclerview.CommonRecycleAdapter;
import com.dratera.activity.mine.imgpick.recyclerview.CommonViewHolder;

import java.util.ArrayList;

public class SelectedImageAdapter extends CommonRecycleAdapter<Image> {

    private Context mContext;

    /**
     * The selected images list becomes the data source held by CommonRecycleAdapter, and layoutId
     * is the row layout used for each item.
     */
    public SelectedImageAdapter(Context context, ArrayList<Image> selectedImages, int layoutId) {
        super(context, selectedImages, layoutId);

        this.mContext = context;
    }

    /**
     * 获取相应的数据源，并赋值给item中Image的相应view
     * @param holder commonRecycleview的viewhodler
     * @param item 表示image的Model
     * @param position item的位置
     */
    @Override
    protected void convert(CommonViewHolder holder, Image item, int position) {
        ImageView imageView = holder.getView(R.id.iv_selected_image);
        // centerCrop scales the picture to fill the view and crops any overflow, so thumbnails of
        // any aspect ratio fill the whole cell.
        Glide.with(mContext)
                .load(item.getPath())
                .centerCrop()
                .into(imageView);
    }
}
