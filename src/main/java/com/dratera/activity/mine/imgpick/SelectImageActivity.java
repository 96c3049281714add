/*
 * Lets the user pick up to eight gallery images across folders and sends them back to the caller.
 * initView seeds the selection from the intent, sets up a four-column grid that marks selected
 * paths, and loads the folders on an IO thread; when loading finishes, the first folder fills the
 * grid. The selection is kept by path in mSelected, apart from whichever folder mImages shows, so
 * picks survive a folder switch. The done button returns mSelected as a parcelable list; the back
 * button finishes without setting a result.
 */
package com.dratera.activity.mine.imgpick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.dratera.R;
import com.dratera.activity.mine.imgpick.adapter.SelectedImageAdapter;
import com.dratera.activity.mine.imgpick.model.Image;
import com.dratera.activity.mine.imgpick.model.ImageFolder;
import com.dratera.activity.mine.imgpick.recyclerview.CommonViewHolder;
import com.dratera.activity.mine.imgpick.recyclerview.SpaceGridItemDecoration;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.FastDataUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从手机相册多选图片：传入 "selected_images"（已选图片），完成时以 "EXTRA_RESULT" 返回所选图片
 */
public class SelectImageActivity extends BasePresenterActivity {
    public static final String EXTRA_RESULT = "EXTRA_RESULT";
    private static final int MAX_COUNT = 8;

    TextView mTvBack, mTvSelectCount, mTvPhoto, mTvPreview;
    RecyclerView mRvImage;
    ImageFolderView mImageFolderView;

    /**
     * Images of the folder shown now. The grid adapter is built on this list, so folder changes
     * clear it and refill it in place.
     */
    private ArrayList<Image> mImages = new ArrayList<>();
    /**
     * Selected images in the order they were picked. Matching is done by path, so a preselected
     * entry from the intent lines up with the gallery image that has the same path.
     */
    private ArrayList<Image> mSelected = new ArrayList<>();
    private SelectedImageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_select_image;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        // A missing extra leaves the selection empty.
        ArrayList<Image> selected = getIntent().getParcelableArrayListExtra("selected_images");
        if (selected != null) {
            mSelected.addAll(selected);
        }
        mAdapter = new SelectedImageAdapter(this, mImages, R.layout.item_select_image) {
            @Override
            protected void convert(CommonViewHolder holder, Image item, int position) {
                super.convert(holder, item, position);
                // The check view is shown when the item's path is found in mSelected, which
                // indexOf scans on every bind.
                holder.getView(R.id.tv_check).setVisibility(indexOf(item.getPath()) >= 0 ? View.VISIBLE : View.GONE);
            }
        };
        mAdapter.setOnItemClickListener(position -> {
            // Tapping a selected image removes it. Tapping an unselected one adds it, unless eight
            // are already chosen; then a toast is shown and nothing changes.
            int index = indexOf(mImages.get(position).getPath());
            if (index >= 0) {
                mSelected.remove(index);
            } else if (mSelected.size() >= MAX_COUNT) {
                ToastUtils.showToast("最多选择" + MAX_COUNT + "张图片");
                return;
            } else {
                mSelected.add(mImages.get(position));
            }
            // Only the tapped cell is rebound, because its check view is the only one whose state
            // changed.
            mAdapter.notifyItemChanged(position);
            showCount();
        });
        mRvImage.setLayoutManager(new GridLayoutManager(this, 4));
        mRvImage.addItemDecoration(new SpaceGridItemDecoration((int) TDevice.dipToPx(getResources(), 1)));
        mRvImage.setAdapter(mAdapter);
        // Switching folders swaps the grid contents but keeps mSelected, so selected paths in the
        // new folder show checked again.
        mImageFolderView.setOnFolderSelectListener(folder -> {
            mTvPhoto.setText(folder.getName());
            mImages.clear();
            mImages.addAll(folder.getImages());
            mAdapter.notifyDataSetChanged();
        });
        showCount();
        // The media query runs on an IO thread and the folders are applied on the main thread. A
        // failure only shows a toast and leaves the grid empty.
        addDisposable(Observable.fromCallable(this::loadFolders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(folders -> {
                    mImageFolderView.setImageFolders(folders);
                    // A non-empty result always begins with the all-images folder, so the grid
                    // opens on every image found.
                    if (folders.size() > 0) {
                        mImages.addAll(folders.get(0).getImages());
                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> ToastUtils.showToast("读取图片失败")));
    }

    /**
     * 查询相册中的图片（新的在前），第一个文件夹是"全部图片"，其余按所在目录分组
     */
    private List<ImageFolder> loadFolders() {
        List<ImageFolder> folders = new ArrayList<>();
        // A LinkedHashMap keeps directory folders in the order each directory's newest image was
        // met, so after the all-images folder they appear newest first.
        Map<String, ImageFolder> byDir = new LinkedHashMap<>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor gives an empty list, which the caller treats as no images.
        if (cursor == null) {
            return folders;
        }
        ImageFolder all = null;
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows with no file path are skipped and never create a folder.
            if (path == null) {
                continue;
            }
            Image image = new Image();
            image.setPath(path);
            // The all-images folder is made on the first usable row, so its cover is the newest
            // image and it exists only when at least one image was read.
            if (all == null) {
                all = new ImageFolder("全部图片", path);
                folders.add(all);
            }
            all.getImages().add(image);
            File dir = new File(path).getParentFile();
            // An image with no parent directory is grouped under an empty-string key and named
            // "/".
            String dirPath = dir == null ? "" : dir.getAbsolutePath();
            ImageFolder folder = byDir.get(dirPath);
            if (folder == null) {
                // The first image met for a directory, which is its newest, becomes that folder's
                // cover.
                folder = new ImageFolder(dir == null ? "/" : dir.getName(), path);
                byDir.put(dirPath, folder);
            }
            folder.getImages().add(image);
        }
        cursor.close();
        // Directory folders follow the all-images folder. For example, two images in DCIM (holding
        // the newest) and one in Download give three folders: all with 3, DCIM with 2, Download
        // with 1.
        folders.addAll(byDir.values());
        return folders;
    }

    /**
     * A linear search by path over at most eight entries. It returns -1 for a null path or a path
     * that is not selected.
     */
    private int indexOf(String path) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (path != null && path.equals(mSelected.get(i).getPath())) {
                return i;
            }
        }
        return -1;
    }

    private void showCount() {
        mTvSelectCount.setText("完成(" + mSelected.size() + "/" + MAX_COUNT + ")");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_ok:
                Intent intent = new Intent();
                // Returns the current selection, which still holds any preselected entries the
                // user did not tap off.
                intent.putParcelableArrayListExtra(EXTRA_RESULT, mSelected);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_photo:
                mImageFolderView.toggle();
                break;
            case R.id.tv_preview:
                if (mSelected.isEmpty()) {
                    return;
                }
                // Preview shows the selected paths in the order they were picked, opens on the
                // first one and hides the download button.
                List<String> paths = new ArrayList<>();
                for (Image image : mSelected) {
                    paths.add(image.getPath());
                }
                ImagePreview.getInstance()
                        .setContext(this, FastDataUtils.getUserName(), "0")
                        .setIndex(0)
                        .setImageList(paths)
                        .setShowDownButton(false)
                        .start();
                break;
            default:
                break;
        }
    }
}
