/*
 * Loads images into views through Glide in a few fixed styles (circle crop, rounded corners,
 * plain, logo placeholder) and builds video thumbnails. Each display method returns early when the
 * view has no context, then starts the load against the application object. createVideoThumbnail
 * grabs a frame itself and shrinks it by kind, while getVideoThumbnail uses the platform's
 * ThumbnailUtils and crops to an exact size.
 */
package com.dratera.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.dratera.MyApplication;
import com.dratera.R;

import java.util.Hashtable;

public class ImageUtils {
    //显示圆形图片
    public static void displayCircleImage(String path, ImageView imageView) {
        if (imageView.getContext() == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options=options.bitmapTransform(new CircleCrop());

        // Glide.with gets the application object, not the view's context, so the request follows
        // the application lifecycle rather than that of the screen holding imageView.
        Glide.with(MyApplication.getInstanse())
                .load(path)
                .apply(options)
                .into(imageView);
    }

    //显示圆角图片
    public static void displayRoundImage(int roundPx, String path, ImageView imageView) {
        if (imageView.getContext() == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        options=options.bitmapTransform(new RoundedCorners(roundPx));

        // roundPx is the corner radius in pixels; thumbnail(0.05f) first shows a copy at 5% of
        // full size while the full image loads.
        Glide.with(MyApplication.getInstanse())
                .load(path)
                .thumbnail(0.05f)
                .apply(options)
                .into(imageView);
    }

    //显示GIF
    public static void displayImageGif(int path, ImageView imageView) {
        if (imageView.getContext() == null) {
            return;
        }

        // The int argument is loaded as a resource id, with no transformation applied.
        RequestOptions options = new RequestOptions();
        Glide.with(MyApplication.getInstanse())
                .load(path)
                .thumbnail(0.05f)
                .apply(options)
                .into(imageView);
    }

    public static void displayPhotoImage(String path, ImageView imageView) {
        if (imageView.getContext() == null) {
            return;
        }

        RequestOptions options = new RequestOptions();
        // The logo covers all three cases: while loading, after a failed load, and when path is
        // null.
        options=options.placeholder(R.mipmap.logo)
                .error(R.mipmap.logo)
                .fallback(R.mipmap.logo);

        Glide.with(MyApplication.getInstanse())
                .load(path)
                .thumbnail(0.05f)
                .apply(options)
                .into(imageView);
    }

    /**
     * 获取视频缩略图
     */
    public static Bitmap getVideoThumbnail(String videoPath, int width, int height,
                                           int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            // Centre-crops to exactly width by height and recycles the intermediate bitmap; a null
            // from the first step is returned as is.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }

    /**
     * 创建视频缩略图
     * <p/>
     * 一般来讲，我们如果用MediaMetadataRetriever提取frame frame的话，我们能够提取到的是原始的size
     * 如果想要提取指定大小的缩略图，我们需要用ThumbnailUtils来提取
     *
     * @param filePath 视频路径或网络地址
     * @param kind     Either MediaStore.Images.Thumbnails.MICRO_KIND or MediaStore.Images
     *                 .Thumbnails.MINI_KIND.
     * @return 缩略图，获取失败时为null
     */
    public static Bitmap createVideoThumbnail(String filePath, int kind) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Network schemes use the overload that takes a header map, empty here; anything else
            // is treated as a local path. A null filePath throws NullPointerException inside the
            // try, which the RuntimeException catch absorbs, so the method returns null.
            if (filePath.startsWith("http://") || filePath.startsWith("https://") || filePath.startsWith("widevine://")) {
                retriever.setDataSource(filePath, new Hashtable<String, String>());
            } else {
                retriever.setDataSource(filePath);
            }
            // Takes the sync frame closest to time 0, at the video's own size.
            bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (bitmap == null) return null;

        if (kind == MediaStore.Images.Thumbnails.MINI_KIND) {
            // 缩放bitmap，使最长边不超过512
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            int max = Math.max(w, h);
            if (max > 512) {
                // The longer side becomes 512 and the aspect ratio is kept: for 1920x1080 the
                // scale is 0.2667, giving 512x288.
                float scale = 512f / max;
                int scaledWidth = Math.round(scale * w);
                int scaledHeight = Math.round(scale * h);
                bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
            }
        } else if (kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            // Centre-crops to a 96x96 square; any other kind returns the frame unscaled.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
