/*
 * Draws a folder list over an image grid and reports which folder was picked. It starts hidden;
 * toggle shows or hides it, and tapping the backdrop or any row hides it again. Picking a row
 * hides the overlay first and then passes that folder to the listener, if one is set.
 */
package com.dratera.activity.mine.imgpick;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.activity.mine.imgpick.adapter.ImageFolderAdapter;
import com.dratera.activity.mine.imgpick.model.ImageFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片文件夹列表：盖在图片网格上，点一个文件夹即切换网格显示的图片，点空白处收起
 */
public class ImageFolderView extends FrameLayout {

    public interface OnFolderSelectListener {
        void onFolderSelect(ImageFolder folder);
    }

    private List<ImageFolder> mFolders = new ArrayList<>();
    private ImageFolderAdapter mAdapter;
    private OnFolderSelectListener mListener;

    public ImageFolderView(Context context) {
        this(context, null);
    }

    public ImageFolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tinted backdrop fills the whole view, so a tap outside the list lands on this view
        // and hides the overlay.
        setBackgroundColor(Color.parseColor("#80000000"));
        setVisibility(GONE);
        setOnClickListener(v -> setVisibility(GONE));
        RecyclerView rv = new RecyclerView(context);
        rv.setBackgroundColor(Color.WHITE);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built on mFolders itself, so setImageFolders must change this list in
        // place rather than replace it, or the adapter and the click handler would stop seeing the
        // new folders.
        mAdapter = new ImageFolderAdapter(context, mFolders, R.layout.item_image_folder);
        mAdapter.setOnItemClickListener(position -> {
            setVisibility(GONE);
            if (mListener != null) {
                mListener.onFolderSelect(mFolders.get(position));
            }
        });
        rv.setAdapter(mAdapter);
        // Full width, height wrapped and anchored to the bottom, so a short folder list sits at
        // the bottom edge with the backdrop above it.
        addView(rv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setImageFolders(List<ImageFolder> folders) {
        mFolders.clear();
        mFolders.addAll(folders);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnFolderSelectListener(OnFolderSelectListener listener) {
        this.mListener = listener;
    }

    /**
     * 显示或收起文件夹列表
     */
    public void toggle() {
        setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
