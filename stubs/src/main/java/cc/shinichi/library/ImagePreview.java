// Stand-in for BigImageViewPager (not served by any registry here): only the members this app calls.
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cc.shinichi.library.view.ImagePreviewActivity;
import cc.shinichi.library.view.listener.OnDownloadClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/** Settings for one full-screen preview, started by start() and cleared when it closes. */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> contextRef;
    private String userName;
    private String isSign;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean showDownButton;
    private int downIconResId;
    private boolean showCloseButton;
    private OnDownloadClickListener downloadClickListener;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    /** userName is shown over the images as a watermark when isSign is "1" (signature images). */
    public ImagePreview setContext(Context context, String userName, String isSign) {
        contextRef = new WeakReference<>(context);
        this.userName = userName;
        this.isSign = isSign;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = imageList;
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        showDownButton = show;
        return this;
    }

    public ImagePreview setDownIconResId(int resId) {
        downIconResId = resId;
        return this;
    }

    public ImagePreview setShowCloseButton(boolean show) {
        showCloseButton = show;
        return this;
    }

    /** The images are plain URLs with no separate original, so there is no original to show. */
    public ImagePreview setShowOriginButton(boolean show) {
        return this;
    }

    /** Where downloads would be saved; every download button of this app is intercepted. */
    public ImagePreview setFolderName(String folderName) {
        return this;
    }

    /** This stand-in shows each image fitted to the screen, without zooming. */
    public ImagePreview setScaleLevel(int min, int medium, int max) {
        return this;
    }

    /** This stand-in shows each image fitted to the screen, without zooming. */
    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public ImagePreview setDownloadClickListener(OnDownloadClickListener listener) {
        downloadClickListener = listener;
        return this;
    }

    public void start() {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null || imageList == null || imageList.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void reset() {
        contextRef = null;
        userName = null;
        isSign = null;
        index = 0;
        imageList = new ArrayList<>();
        showDownButton = false;
        downIconResId = 0;
        showCloseButton = false;
        downloadClickListener = null;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isSign() {
        return "1".equals(isSign);
    }

    public int getIndex() {
        return index;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public boolean isShowDownButton() {
        return showDownButton;
    }

    public int getDownIconResId() {
        return downIconResId;
    }

    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public OnDownloadClickListener getDownloadClickListener() {
        return downloadClickListener;
    }
}
