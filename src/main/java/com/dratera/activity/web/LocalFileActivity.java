/*
 * Lets the user pick any openable file, uploads it and returns the uploaded address to the caller.
 * The picker opens at once from initView and again from the choose button; onActivityResult
 * ignores other request codes, cancellations and empty results. The upload runs on an IO thread
 * behind a loading dialog: success returns the address under "uploaduel" and finishes, while
 * failure shows a toast and keeps the screen open so another file can be chosen.
 */
package com.dratera.activity.web;

import android.content.Intent;
import android.widget.TextView;

import com.dratera.R;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.HtFileUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.OssFileLoadUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 选择本地文件上传到OSS，上传后的地址通过 "uploaduel" 返回给 WebViewActivity（H5 的 GetFile）
 */
public class LocalFileActivity extends BasePresenterActivity {

    /**
     * Request code that ties the picker's result back to this screen.
     */
    private static final int PICK_FILE = 1;

    @Override
    public int getContentView() {
        return R.layout.activity_localfile;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        ((TextView) findViewById(R.id.tv_top_title)).setText("本地文件");
        findViewById(R.id.rel_top_back).setOnClickListener(v -> finish());
        findViewById(R.id.rel_choose_file).setOnClickListener(v -> chooseFile());
        chooseFile();
    }

    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_FILE || resultCode != RESULT_OK || data == null || data.getData() == null) return;

        // Turning the URI into a path and uploading both run inside the callable, so both happen
        // on the IO thread; an exception from either, or a null result, which fromCallable emits
        // as an error, reaches the error branch.
        LoadingUtils.show(this);
        //上传在子线程进行，地址为空时走失败
        addDisposable(Observable.fromCallable(() -> OssFileLoadUtils.uploadFile(HtFileUtils.INSTANCE.getFileAbsolutePath(this, data.getData())))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(url -> {
                    LoadingUtils.hide();
                    Intent intent = new Intent();
                    intent.putExtra("uploaduel", url);
                    setResult(RESULT_OK, intent);
                    finish();
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("上传失败");
                }));
    }
}
