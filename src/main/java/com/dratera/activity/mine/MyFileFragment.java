/*
 * Lists downloaded file records stored in a local greenDAO database, filtered by a type id from
 * the fragment arguments and a search string from MyFileActivity.queStr, and sorted newest first.
 * initView must run first: it marks the fragment ready and creates the adapter. After that, each
 * time the page becomes visible, setUserVisibleHint leads to onLazyLoadData, which re-reads the
 * filter and queries the whole list again. Tapping a row passes its path to
 * OpenFileUtils.openFile. The right-hand menu asks for confirmation, then deletes the record
 * through MyApplication.fileModelDao, which getData replaces on every load, and drops the record
 * from the adapter.
 */
package com.dratera.activity.mine;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.common.base.BasePresenterFragment;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.FileModel;
import com.dratera.greenDao.FileModelDao;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.utils.AppUtils;
import com.dratera.utils.OpenFileUtils;
import com.leo.utilspro.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MyFileFragment extends BasePresenterFragment {
    /**
     * Argument key whose value becomes prjConfigId, the value compared with each record's Type
     * column.
     */
    public static final String EXTRA_TEXT = "extra_text";
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_nodata)
    RelativeLayout layout_nodata;
    Unbinder unbinder;
    /**
     * Set in initView and cleared in onDestroyView. While false, visibility changes load nothing,
     * so no query runs against views or an adapter that don't exist.
     */
    protected boolean isInit = false;
    /**
     * True once a load has run. Only then does losing visibility call stopLoad.
     */
    protected boolean isLoad = false;

    private FileAdapter fileAdapter;
    private String prjConfigId = "";
    /**
     * Search text copied from MyFileActivity.queStr on each load and matched anywhere inside the
     * record's path.
     */
    private String queStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myfile, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    /**
     * Visible and initialised: query, then mark as loaded. Hidden after a load: call stopLoad. Not
     * initialised: do nothing.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }

        if (getUserVisibleHint()) {
            onLazyLoadData();
            isLoad = true;
        } else {
            if (isLoad) {
                stopLoad();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both flags are reset so that a visibility change between now and the next initView does
        // nothing.
        isInit = false;
        isLoad = false;
    }

    @Override
    protected void onLazyLoadData() { //获取数据
        Bundle arguments = getArguments();
        if (null != arguments) {
            prjConfigId = arguments.getString(EXTRA_TEXT);
            queStr = MyFileActivity.queStr;
        }
        getData();
    }

    private void getData() {
        // Opens file.db on every call and stores a fresh DAO in the shared
        // MyApplication.fileModelDao, which the delete handler in FileAdapter uses later.
        SQLiteDatabase db = new DaoMaster.DevOpenHelper(new GreenDaoContext(), "file.db", null).getWritableDatabase();
        MyApplication.fileModelDao = new DaoMaster(db).newSession().getFileModelDao();
        // The two where clauses are combined with AND. Type must equal prjConfigId and Path must
        // contain queStr, so queStr "report" matches "/files/report_a.pdf".
        List<FileModel> list = MyApplication.fileModelDao.queryBuilder().where(FileModelDao.Properties.Type.eq(prjConfigId))
                .where(FileModelDao.Properties.Path.like("%" + queStr + "%")).
                        build().list();
        // Sorts by the date parsed from getNum, the download time, with later dates first. Equal
        // dates return 0 and keep their order. If either date is null, compareTo throws, and the
        // catch puts records without a date last.
        Collections.sort(list, new Comparator<FileModel>() {
            @Override
            public int compare(FileModel o1, FileModel o2) {
                Date begin = AppUtils.stringToDate(o1.getNum());
                Date end = AppUtils.stringToDate(o2.getNum());
                try {
                    return end.compareTo(begin);
                } catch (Exception e) {
                    return begin == null ? (end == null ? 0 : 1) : -1;
                }
            }
        });
        // The list is cleared before filling because setList appends. Without remove, every reload
        // would show each record again.
        fileAdapter.remove();
        fileAdapter.setList(list);
        fileAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        isInit = true;
        // Pull-to-refresh and load-more are both turned off, so new data arrives only through
        // visibility changes.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        fileAdapter = new FileAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds 20 px of space around each row; see SpacesItemDecoration for how the top edge is
        // handled.
        recycleview.addItemDecoration(new SpacesItemDecoration(20));
        recycleview.setAdapter(fileAdapter);

    }

    protected void stopLoad() {

    }

    /**
     * Keeps its own list of records. setList appends and remove clears, so callers pair the two to
     * replace the contents.
     */
    public class FileAdapter extends RecyclerView.Adapter {
        private List<FileModel> alist = new ArrayList<>();

        void setList(List<FileModel> list) {
            alist.addAll(list);
        }

        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout params of the XML root are not applied. The
            // next line sets full width and content height explicitly.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_myfile, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            String path = alist.get(position).getPath();
            // Strips the directory and the last extension for display: "/a/b/report.v2.pdf"
            // becomes "report.v2". A name without a dot is shown whole, and a path without a slash
            // is used whole.
            String name = path.substring(path.lastIndexOf("/") + 1);
            int dotIndex = name.lastIndexOf(".");
            viewHolder.tv_file_name.setText(dotIndex < 0 ? name : name.substring(0, dotIndex));
            viewHolder.tv_project_name.setText("项目名称：" + alist.get(position).getName() + "");
            viewHolder.tv_file_num.setText("下载时间：" + alist.get(position).getNum() + "");
            viewHolder.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than taken from the bind
                    // call, because a delete shifts the rows after it.
                    int position = viewHolder.getAdapterPosition();
                    OpenFileUtils.openFile(alist.get(position).getPath(), getActivity());
                }
            });
            viewHolder.right_menu_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the menu is tapped, and the dialog callbacks
                    // below use it.
                    final int mposition = viewHolder.getAdapterPosition();
                    CommonDialogView dialog = new CommonDialogView(getActivity());
                    dialog.setMessage("文件删除后将无法展示!")
                            .setTitle("提示")
                            .setPositive("删除")
                            .setNegtive("取消")
                            .setSingle(false)
                            .setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    dialog.dismiss();
                                    List<FileModel> fileModelList = new ArrayList<>();
                                    // A new FileModel carrying only the chosen record's id and
                                    // path is passed to the DAO, inside a one-element list.
                                    FileModel fileModel = new FileModel();
                                    fileModel.setId(alist.get(mposition).getId());
                                    fileModel.setPath(alist.get(mposition).getPath());
                                    fileModelList.add(fileModel);
                                    // The database row is deleted first, then the entry is removed
                                    // from alist by index. notifyDataSetChanged rebinds every row,
                                    // so the rows after it are shown at their new positions.
                                    MyApplication.fileModelDao.deleteInTx(fileModelList);
                                    alist.remove(mposition);
                                    notifyDataSetChanged();
                                    ToastUtils.showToast("删除成功！");
                                }

                                @Override
                                public void onNegtiveClick() {
                                    dialog.dismiss();
                                }
                            }).show();
                }
            });

        }


            @Override
        public int getItemCount() {
            return alist.size();
        }

        /**
         * The constructor binds the annotated fields through ButterKnife, which fills them by
         * resource id from the row view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_project_name)
            TextView tv_project_name;
            @BindView(R.id.tv_file_name)
            TextView tv_file_name;
            @BindView(R.id.tv_file_num)
            TextView tv_file_num;
            @BindView(R.id.right_menu_content)
            RelativeLayout right_menu_content;
            @BindView(R.id.ll_content)
            RelativeLayout ll_content;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }




    /**
     * Puts space on the left, right and bottom of every row, and on the top of the first row only.
     * Neighbouring rows are therefore separated by one space, not two.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }


}
