/*
 * Shows the history records of one problem. initView reads which from the launching intent and
 * starts one of five Api queries chosen by it, passing the infoId extra. The returned records go
 * into a RecyclerView whose rows show an index, creatorName, companyName, createTime,
 * nowConclusion and handleNote. Each row also has photo, video and file grids filled by
 * GvAdapter1, GvAdapter2 and GvAdapter3. The field which is shared by both steps: it selects the
 * request, and the adapter reads it again for every row to decide whether rel_record is shown.
 */
package com.dratera.activity.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.bean.RecordDetailBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.AppUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.view.NoScrollGridView;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RecordDetailsActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * This header in the activity layout shows the first returned record's problemName, and is
     * hidden when the reply holds no records.
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    private RecordDetailsAdapter recordDetailsAdapter;
    /**
     * Values "1" to "5" each pick one query, and only "1" makes rows show rel_record.
     */
    private String which="";

    /**
     * Sets the status bar colour and the title, and makes the back area finish the activity. It
     * then attaches an empty adapter to the list before the request starts, so a reply only has to
     * append data and call notifyDataSetChanged.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        tvTopTitle.setText("记录详情");
        relTopBack.setOnClickListener(view -> finish());
        // which must be read before the request, because getProblemHistoryByProblemId branches on
        // it and onBindViewHolder reads it for every row.
        which=getIntent().getStringExtra("which");
        recordDetailsAdapter=new RecordDetailsAdapter();
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(recordDetailsAdapter);

        getProblemHistoryByProblemId();

    }


    /**
     * Picks one endpoint by which and subscribes to it, handing the subscription to addDisposable.
     * A value other than "1" to "5" sends no request, and the list stays empty.
     */
    private void getProblemHistoryByProblemId() {
        if(which.equals("1")){
            String infoId=getIntent().getStringExtra("infoId");
            // observeOn moves the reply onto the Android main thread before either lambda runs.
            // This is needed because both lambdas change views or show toasts. An error from the
            // call shows a fixed toast and changes nothing on screen.
            addDisposable(
                    Api.getInstance().getProblemHistoryByProblemId(infoId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(recordDetailBean -> {
                                // code 0 marks success. Any other code shows the reply's msg as a
                                // toast and leaves the list and header untouched.
                                if(recordDetailBean.code==0){
                                    // For example, a reply with three records puts the first
                                    // record's problemName in tvName, appends all three to the
                                    // adapter and shows rows numbered 1 to 3. A reply with zero
                                    // records hides tvName instead.
                                    if(recordDetailBean.data.size()>0){
                                        tvName.setText(recordDetailBean.data.get(0).problemName);
                                        recordDetailsAdapter.setList(recordDetailBean.data);
                                        recordDetailsAdapter.notifyDataSetChanged();
                                    }else{
                                        tvName.setVisibility(View.GONE);
                                    }
                                }else {
                                    ToastUtils.showToast(recordDetailBean.msg);
                                }
                            }, throwable -> ToastUtils.showToast("出错了"))
            );
        }else if(which.equals("2")){
            // Branches "2" to "5" repeat branch "1" step for step and differ only in the Api
            // method they call.
            String infoId=getIntent().getStringExtra("infoId");
            addDisposable(
                    Api.getInstance().maintenancegetProblemHistoryByProblemId(infoId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(recordDetailBean -> {
                                if(recordDetailBean.code==0){
                                    if(recordDetailBean.data.size()>0){
                                        tvName.setText(recordDetailBean.data.get(0).problemName);
                                        recordDetailsAdapter.setList(recordDetailBean.data);
                                        recordDetailsAdapter.notifyDataSetChanged();
                                    }else{
                                        tvName.setVisibility(View.GONE);
                                    }
                                }else {
                                    ToastUtils.showToast(recordDetailBean.msg);
                                }
                            }, throwable -> ToastUtils.showToast("出错了"))
            );
        }else if(which.equals("3")){
            String infoId=getIntent().getStringExtra("infoId");
            addDisposable(
                    Api.getInstance().dailycheckProblemHistoryByProblemId(infoId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(recordDetailBean -> {
                                if(recordDetailBean.code==0){
                                    if(recordDetailBean.data.size()>0){
                                        tvName.setText(recordDetailBean.data.get(0).problemName);
                                        recordDetailsAdapter.setList(recordDetailBean.data);
                                        recordDetailsAdapter.notifyDataSetChanged();
                                    }else{
                                        tvName.setVisibility(View.GONE);
                                    }
                                }else {
                                    ToastUtils.showToast(recordDetailBean.msg);
                                }
                            }, throwable -> ToastUtils.showToast("出错了"))
            );
        }else if(which.equals("4")){
            String infoId=getIntent().getStringExtra("infoId");
            addDisposable(
                    Api.getInstance().installProblemHistoryByProblemId(infoId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(recordDetailBean -> {
                                if(recordDetailBean.code==0){
                                    if(recordDetailBean.data.size()>0){
                                        tvName.setText(recordDetailBean.data.get(0).problemName);
                                        recordDetailsAdapter.setList(recordDetailBean.data);
                                        recordDetailsAdapter.notifyDataSetChanged();
                                    }else{
                                        tvName.setVisibility(View.GONE);
                                    }
                                }else {
                                    ToastUtils.showToast(recordDetailBean.msg);
                                }
                            }, throwable -> ToastUtils.showToast("出错了"))
            );
        }else if(which.equals("5")){
            String infoId=getIntent().getStringExtra("infoId");
            addDisposable(
                    Api.getInstance().siteProblemHistoryByProblemId(infoId)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(recordDetailBean -> {
                                if(recordDetailBean.code==0){
                                    if(recordDetailBean.data.size()>0){
                                        tvName.setText(recordDetailBean.data.get(0).problemName);
                                        recordDetailsAdapter.setList(recordDetailBean.data);
                                        recordDetailsAdapter.notifyDataSetChanged();
                                    }else{
                                        tvName.setVisibility(View.GONE);
                                    }
                                }else {
                                    ToastUtils.showToast(recordDetailBean.msg);
                                }
                            }, throwable -> ToastUtils.showToast("出错了"))
            );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind runs only after super.onCreate returns, so the @BindView fields are
        // null until then. It searches the window's decor view, so the layout from getContentView
        // must already be in place, or the required lookups throw.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        // Every @BindView id declared above must exist in this layout with a matching view type.
        return R.layout.activity_recorddetails;
    }

    /**
     * setList appends to the items already held, and remove empties them. Neither method notifies
     * the RecyclerView, so callers must call notifyDataSetChanged themselves, as the request
     * handlers do.
     */
    public class RecordDetailsAdapter extends RecyclerView.Adapter{
        private List<RecordDetailBean.Data> alist = new ArrayList<>();

       void setList(List<RecordDetailBean.Data> list){
           alist.addAll(list);
       }

       void remove(){
            alist.clear();
       }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflating with a null parent leaves the row without layout params, so full-width,
            // wrap-content params are set on it before it is handed to the ViewHolder.
            View view= LayoutInflater.from(RecordDetailsActivity.this).inflate(R.layout.item_recorddetails, null);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new RecordDetailsActivity.RecordDetailsAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RecordDetailsActivity.RecordDetailsAdapter.ViewHolder viewHolder=(RecordDetailsActivity.RecordDetailsAdapter.ViewHolder) holder;
            // Rows are numbered from 1, so position 0 shows "1" and position 4 shows "5".
            viewHolder.tvRdNum.setText((position+1)+"");

            // Both branches set the visibility because a recycled holder keeps whatever value its
            // previous row left behind.
            if(which.equals("1")){
                viewHolder.rel_record.setVisibility(View.VISIBLE);
            }else{
                viewHolder.rel_record.setVisibility(View.GONE);
            }

            viewHolder.tvRdRy.setText(alist.get(position).creatorName);

            viewHolder.tvRdDw.setText(alist.get(position).companyName);

            // createTime is turned into a string and then formatted by AppUtils.stampToDate.
            viewHolder.tvRdSj.setText(AppUtils.stampToDate(alist.get(position).createTime+""));


            // nowConclusion "1" and "2" each map to their own fixed label, and any other value
            // gets the third label.
            if(alist.get(position).nowConclusion.equals("1")){
                viewHolder.tvRdJl.setText("符合");
            }else if(alist.get(position).nowConclusion.equals("2")){
                viewHolder.tvRdJl.setText("不符合");
            }else{
                viewHolder.tvRdJl.setText("无此项");
            }

            viewHolder.tvRdBz.setText(alist.get(position).handleNote);

            // The media block is hidden only when the photo, video and file lists are all empty.
            // If any one of them has items, all three grids get new adapters, and an empty list
            // simply yields an empty grid. For example, 2 photos, 0 videos and 1 file show the
            // block with grids of 2, 0 and 1 cells.
            if(alist.get(position).setPhoto.size()<=0&&alist.get(position).setVideo.size()<=0&&alist.get(position).setFile.size()<=0){
                viewHolder.relativelayout.setVisibility(View.GONE);
            }else{
                viewHolder.relativelayout.setVisibility(View.VISIBLE);

                GvAdapter1 gvAdapter1=new GvAdapter1(alist.get(position).setPhoto);
                viewHolder.photoGridview.setAdapter(gvAdapter1);

                GvAdapter2 gvAdapter2=new GvAdapter2(alist.get(position).setVideo);
                viewHolder.videoGridview.setAdapter(gvAdapter2);

                GvAdapter3 gvAdapter3=new GvAdapter3(alist.get(position).setFile);
                viewHolder.fileGridview.setAdapter(gvAdapter3);
            }
        }

        @Override
        public int getItemCount() {
            return alist.size();
        }

        /**
         * Holds one row's views. Its constructor binds them against itemView, so every field is
         * set as soon as the holder exists.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_rd_num)
            TextView tvRdNum;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_rd_sfj)
            TextView tvRdSfj;

            @BindView(R.id.rel_record)
            RelativeLayout rel_record;

            @BindView(R.id.tv_rd_ry)
            TextView tvRdRy;

            @BindView(R.id.tv_rd_dw)
            TextView tvRdDw;
            @BindView(R.id.tv_rd_sj)
            TextView tvRdSj;
            @BindView(R.id.tv_rd_jl)
            TextView tvRdJl;
            @BindView(R.id.tv_rd_bz)
            TextView tvRdBz;
            @BindView(R.id.photo_gridview)
            NoScrollGridView photoGridview;
            @BindView(R.id.video_gridview)
            NoScrollGridView videoGridview;
            @BindView(R.id.file_gridview)
            NoScrollGridView fileGridview;
            @BindView(R.id.relativelayout)
            RelativeLayout relativelayout;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Grid adapter over one record's photo list. It keeps the list it is given rather than a copy,
     * and inflates a new cell on every getView call without using convertView.
     */
    private class GvAdapter1 extends BaseAdapter {


        List<RecordDetailBean.Data.SetPhoto> children = new ArrayList<>();

        public GvAdapter1(List<RecordDetailBean.Data.SetPhoto> children) {
            this.children = children;
        }

        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int position) {
            return children.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply positions, so an id means the same item only while the list is
            // unchanged.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView = LayoutInflater.from(RecordDetailsActivity.this).inflate(R.layout.item_recorddetail_image, null);
            RelativeLayout product = gridView.findViewById(R.id.product);
            ImageView image = gridView.findViewById(R.id.image);


            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // Cells are square, with sides of 70/375 of the screen width in pixels using integer
            // division. For example, a 1080-pixel-wide screen gives 1080*70/375 = 75600/375 = 201
            // pixels per side.
            params.height = params.width = screenWidth * 70 / 375;


            image.setLayoutParams(params);


            // The photo URL from the list entry is loaded into the image through
            // ImageUtils.displayRoundImage, with 10 passed as its first argument.
            ImageUtils.displayRoundImage(10, children.get(position).photo, image);

            return gridView;
        }
    }

    /**
     * Same cell sizing as GvAdapter1, but over a record's video list. Each cell loads an image
     * from the video URL with a query string appended.
     */
    private class GvAdapter2 extends BaseAdapter {


        List<RecordDetailBean.Data.SetVideo> children = new ArrayList<>();

        public GvAdapter2(List<RecordDetailBean.Data.SetVideo> children) {
            this.children = children;
        }

        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int position) {
            return children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView = LayoutInflater.from(RecordDetailsActivity.this).inflate(R.layout.item_recorddetail_video, null);
            RelativeLayout product = gridView.findViewById(R.id.product);
            ImageView image = gridView.findViewById(R.id.image);

            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            // Uses the same 70/375 square sizing as the photo grid, so photo and video cells line
            // up at equal size.
            params.height = params.width = screenWidth * 70 / 375;


            image.setLayoutParams(params);

            // Thumbnail taken from the first video frame
            ImageUtils.displayRoundImage(10, children.get(position).video + "?x-oss-process=video/snapshot,t_0,f_jpg,w_512,h_512,m_fast,ar_auto", image);
            return gridView;
        }
    }

    /**
     * File cells show a fixed icon and the file's name instead of a loaded image. The image's
     * params are cast to LinearLayout.LayoutParams, so in item_recorddetail_file the image must
     * sit inside a LinearLayout.
     */
    private class GvAdapter3 extends BaseAdapter {


        List<RecordDetailBean.Data.SetFile> children = new ArrayList<>();

        public GvAdapter3(List<RecordDetailBean.Data.SetFile> children) {
            this.children = children;
        }

        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public Object getItem(int position) {
            return children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View gridView = LayoutInflater.from(RecordDetailsActivity.this).inflate(R.layout.item_recorddetail_file, null);
            LinearLayout product = gridView.findViewById(R.id.product);
            ImageView image = gridView.findViewById(R.id.image);
            TextView filename = gridView.findViewById(R.id.tv_filename);
            filename.setVisibility(View.VISIBLE);


            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();// 屏幕宽（像素，如：480px）
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
            // Same square size as the other grids, for example 89 pixels per side on a
            // 480-pixel-wide screen (33600/375).
            params.height = params.width = screenWidth * 70 / 375;

            image.setLayoutParams(params);
            image.setBackgroundResource(R.mipmap.icon_file);
            // The label is the text after the last '/'. A file value of a/b/report.pdf splits into
            // three parts and shows report.pdf, while a value with no '/' is shown whole.
            String[] fileName = children.get(position).file.split("/");
            filename.setText(fileName[fileName.length - 1]);
            return gridView;
        }
    }
}
