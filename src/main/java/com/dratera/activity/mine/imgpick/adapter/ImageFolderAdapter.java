/*
 * Fills a list row for each ImageFolder with the folder name, an image count followed by "张", and
 * a cover image that ImageUtils loads from the folder's album path.
 */
package com.dratera.activity.mine.imgpick.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.dratera.R;
import com.dratera.activity.mine.imgpick.model.ImageFolder;
import com.dratera.activity.mine.imgpick.recyclerview.CommonRecycleAdapter;
import com.dratera.activity.mine.imgpick.recyclerview.CommonViewHolder;
import com.dratera.utils.ImageUtils;

import java.util.List;

/**包含图片文件夹的目录的适配器
 * Adapter for image folders
 */

public class ImageFolderAdapter extends CommonRecycleAdapter<ImageFolder> {

    /**
     * Stored, but convert does not use it.
     */
    private Context mContext;

    public ImageFolderAdapter(Context context, List<ImageFolder> datas, int layoutId) {
        super(context, datas, layoutId);
        this.mContext = context;
    }

    @Override
    protected void convert(CommonViewHolder holder, ImageFolder item, int position) {
        // The count comes from the size of getImages(), so 12 images show as "12张". setText
        // returns the holder, which lets the calls chain.
        holder.setText(R.id.tv_folder_name, item.getName())
                .setText(R.id.tv_size, item.getImages().size() + "张");
        ImageView imageView = holder.getView(R.id.iv_folder);
        ImageUtils.displayPhotoImage(item.getAlbumPath(), imageView);
    }
}
