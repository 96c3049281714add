/*
 * Lists learning files, filtered by a horizontal row of labels, with pull-to-refresh and paging.
 * labelNames and labelIds are parallel lists, and select indexes both; getList sends
 * labelIds.get(select) with pageNo and pageSize. Page 1 replaces the list and later pages append
 * to it, while total decides whether load-more fetches again. Tapping a file plays video types in
 * VideoPlayActivity; other files are downloaded on an IO thread and passed to OpenFileUtils.
 */
package com.dratera.activity.online;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.activity.VideoPlayActivity;
import com.dratera.activity.online.adapter.IViewHolder;
import com.dratera.activity.online.adapter.RecyclerViewAdapter;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.OpenFileUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在线学习：按标签列出学习资料，视频用 VideoPlayActivity 播放，其他文件下载后用 OpenFileUtils 打开
 */
public class OnlineLearnActivity extends BasePresenterActivity {

    //第一个标签为全部（标签id为空）
    private final List<String> labelNames = new ArrayList<>();
    /**
     * Kept aligned with labelNames by index, because getLabels appends to both in the same loop.
     */
    private final List<String> labelIds = new ArrayList<>();
    /**
     * The file adapter is built on this list; getList changes it in place and then notifies.
     */
    private final List<OnlineLearnBean.Data.ListData> files = new ArrayList<>();
    private RecyclerViewAdapter labelAdapter;
    private RecyclerViewAdapter fileAdapter;
    private SmartRefreshLayout refreshLayout;
    private TextView tvNodata;
    /**
     * Index of the chosen label in both label lists. It starts at 0, which is the all entry.
     */
    private int select = 0;
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Total count from the server for the current filter. It is compared with files.size() to
     * decide whether more pages exist.
     */
    private int total;

    @Override
    public int getContentView() {
        return R.layout.activity_onlinelearn;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        ((TextView) findViewById(R.id.tv_top_title)).setText("在线学习");
        findViewById(R.id.rel_top_back).setOnClickListener(v -> finish());
        refreshLayout = findViewById(R.id.refreshLayout);
        tvNodata = findViewById(R.id.tv_learn_nodata);

        labelNames.add("全部");
        labelIds.add("");
        RecyclerView rvLabel = findViewById(R.id.rv_learn_label);
        rvLabel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        labelAdapter = new RecyclerViewAdapter(this, R.layout.item_onlinelearn_label, labelNames);
        labelAdapter.setCallBack(new RecyclerViewAdapter.CallBack() {
            @Override
            public <T> void convert(IViewHolder holder, T t, int position) {
                holder.setText(R.id.tv_learn_label, (String) t);
                ((TextView) holder.getView(R.id.tv_learn_label)).setTextColor(position == select ? getResources().getColor(R.color.main_color) : Color.BLACK);
            }
        });
        // Changing the label restarts at page 1 so the response replaces the list. The full notify
        // repaints both the old and the new highlight.
        labelAdapter.setOnItemClickListner((v, pos) -> {
            select = pos;
            labelAdapter.notifyDataSetChanged();
            pageNo = 1;
            getList();
        });
        rvLabel.setAdapter(labelAdapter);

        RecyclerView recycleview = findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        fileAdapter = new RecyclerViewAdapter(this, R.layout.item_onlinelearn, files);
        fileAdapter.setCallBack(new RecyclerViewAdapter.CallBack() {
            @Override
            public <T> void convert(IViewHolder holder, T t, int position) {
                OnlineLearnBean.Data.ListData item = (OnlineLearnBean.Data.ListData) t;
                holder.setText(R.id.tv_learn_title, item.title);
                holder.setText(R.id.tv_learn_note, item.note);
                holder.getView(R.id.tv_learn_note).setVisibility(TextUtils.isEmpty(item.note) ? View.GONE : View.VISIBLE);
                // Labels are joined with spaces and followed by the creation time. A null labels
                // list gives two spaces and then the time.
                holder.setText(R.id.tv_learn_info, (item.labels == null ? "" : TextUtils.join(" ", item.labels)) + "  " + item.createTime);
            }
        });
        // pos indexes files directly, which stays in step because the adapter holds that same
        // list.
        fileAdapter.setOnItemClickListner((v, pos) -> openFile(files.get(pos)));
        recycleview.setAdapter(fileAdapter);

        refreshLayout.setOnRefreshListener(refresh -> {
            pageNo = 1;
            getList();
        });
        refreshLayout.setOnLoadMoreListener(refresh -> {
            // For example, with total 45 and 40 loaded, page 3 is fetched. With 45 loaded, the
            // footer shows no more data and no request is made.
            if (files.size() < total) {
                pageNo++;
                getList();
            } else {
                refresh.finishLoadMoreWithNoMoreData();
            }
        });

        getLabels();
        getList();
    }

    private void getLabels() {
        addDisposable(Api.getInstance().getLearnLabels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        for (OnlineLearnLabelBean.Data data : bean.data) {
                            labelNames.add(data.label);
                            labelIds.add(data.id);
                        }
                        labelAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> ToastUtils.showToast("出错了")));
    }

    private void getList() {
        // Uses the label at select together with the current pageNo and pageSize.
        addDisposable(Api.getInstance().getLearnList(labelIds.get(select), pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Both spinners are stopped whichever gesture started the load, on success and
                    // on error alike.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    if (bean.code == 0) {
                        // Page 1 clears the list first, so refreshes and label changes replace it;
                        // later pages append.
                        if (pageNo == 1) {
                            files.clear();
                        }
                        files.addAll(bean.data.list);
                        total = bean.data.total;
                        fileAdapter.notifyDataSetChanged();
                        // The empty view shows only when a successful load leaves no files.
                        tvNodata.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, e -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    ToastUtils.showToast("出错了");
                }));
    }

    private void openFile(OnlineLearnBean.Data.ListData item) {
        // The lowercased type must match one whole alternative, so "MP4" plays but "video/mp4"
        // does not and goes to download.
        if (item.fileType != null && item.fileType.toLowerCase().matches("video|mp4|flv|avi|mov|3gp|mkv")) {
            Intent intent = new Intent(this, VideoPlayActivity.class);
            intent.putExtra("palyUrl", item.filePath);
            startActivity(intent);
            return;
        }
        //其他文件先下载到本地再打开
        LoadingUtils.show(this);
        // The loading dialog is hidden in both outcomes; on success the downloaded file's absolute
        // path goes to OpenFileUtils on the main thread.
        addDisposable(Observable.fromCallable(() -> download(item.filePath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    LoadingUtils.hide();
                    OpenFileUtils.openFile(path, this);
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("下载失败");
                }));
    }

    private String download(String url) throws IOException {
        // Files are saved to a fixed subfolder of the app's external files directory. mkdirs
        // returns false, without error, when the folder already exists.
        File dir = new File(getExternalFilesDir(null), "chengtayunnan/file");
        dir.mkdirs();
        // The file name is the text after the last slash, so a URL ending in "/docs/a.pdf" saves
        // as a.pdf. A URL without any slash keeps its whole text, and a file of the same name is
        // overwritten.
        File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
        Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
        // A status outside the success range throws, which the caller turns into the failure
        // toast.
        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
        // Copies the body in 2048-byte chunks; try-with-resources closes both streams even when a
        // read or write throws.
        try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
            byte[] buf = new byte[2048];
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        }
        return file.getAbsolutePath();
    }
}
