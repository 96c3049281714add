/*
 * Shows the chosen images in a grid and, when the mode allows editing and the limit is not
 * reached, one extra add cell after them. getItemCount and onBindViewHolder both work out the add
 * cell from mImages.size(), so a list swapped in through setImages keeps the two in step. Clicks
 * report the live adapter position to an optional listener, or -1 for the add cell.
 */
package com.dratera.activity.mine.imgpick;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.activity.mine.imgpick.model.Image;
import com.dratera.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 已选图片的网格：mode "1" 可编辑，图片未满maxCount时末尾有添加格（点击回调position为-1）；mode "2" 只读
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    private Context mContext;
    private ArrayList<Image> mImages;
    private int maxCount;
    private String mode;
    private OnRecyclerViewItemClickListener listener;

    public ImagePickerAdapter(Context context, ArrayList<Image> images, int maxCount, String mode) {
        this.mContext = context;
        this.mImages = images;
        this.maxCount = maxCount;
        this.mode = mode;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setImages(ArrayList<Image> images) {
        this.mImages = images;
        notifyDataSetChanged();
    }

    private boolean showAdd() {
        // For example, with mode "1", maxCount 3 and 2 images this is true and getItemCount
        // returns 3. With 3 images, or in any other mode, it is false and the count equals the
        // image count.
        return "1".equals(mode) && mImages.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        return mImages.size() + (showAdd() ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any position at or past the image count is the add cell. With 2 images, position 2 is
        // the add cell.
        boolean isAdd = position >= mImages.size();
        holder.tvAdd.setVisibility(isAdd ? View.VISIBLE : View.GONE);
        if (isAdd) {
            // Clears the recycled image so an add cell never keeps a picture from an earlier bind.
            holder.ivImg.setImageDrawable(null);
        } else {
            ImageUtils.displayPhotoImage(mImages.get(position).getPath(), holder.ivImg);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // Reads the position when the click happens, not the one from binding, so the index
            // still matches mImages after items have moved.
            int pos = holder.getAdapterPosition();
            listener.onItemClick(v, pos >= mImages.size() ? -1 : pos);
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvAdd;

        ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }
}
