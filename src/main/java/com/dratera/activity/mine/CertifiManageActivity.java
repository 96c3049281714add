/*
 * Shows the certificates for the user id held by FastDataUtils in a scrolling list, and lets the
 * user delete one, open one or add a new one. Each time the screen resumes, certificateList
 * fetches the list and replaces the adapter's items. The adapter draws each row and sends a delete
 * request per row. When the server answers with code 0, that item is removed locally. Adding and
 * opening both start CertifiAddActivity, and the "which" extra tells them apart. Every network
 * response is observed on the main thread before it touches the adapter.
 */
package com.dratera.activity.mine;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.bean.CertifiBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.view.SwipeMenuLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class CertifiManageActivity extends BasePresenterActivity {
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.top_text_right)
    TextView topTextRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.btn_add_certifi)
    Button btnAddCertifi;

    /**
     * Created once in initView and reused across reloads. The response handler in certificateList
     * writes into it, so it must be set before any response is handled.
     */
    private CertifiAdapter certifiAdapter;

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        tvTopTitle.setText("我的证书");
        relTopBack.setOnClickListener(v->{
            finish();
        });
        certifiAdapter=new CertifiAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Adds 40 pixels around each row. SpacesItemDecoration decides how the top is handled.
        recycleview.addItemDecoration(new SpacesItemDecoration(40));
        recycleview.setAdapter(certifiAdapter);

        btnAddCertifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CertifiManageActivity.this, CertifiAddActivity.class);
                // Sends which "1" and no id, unlike a row's detail button, which sends "2" plus
                // the certificate id.
                intent.putExtra("which","1");
                startActivity(intent);
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here means the list is loaded again each time the user comes back to this
        // screen, for example from CertifiAddActivity.
        certificateList();

    }
    /*
    * 证书列表*/
    private void certificateList() {
        addDisposable(Api.getInstance()
                .certificateList(FastDataUtils.getUserId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Code 0 counts as success. Any other code shows the server's msg and leaves
                    // the current rows as they are, and a failed request shows a generic error
                    // toast.
                    if (bean.code == 0){
                        // setList appends, so the old items must be cleared first or every
                        // reload would duplicate them. An empty result clears the list.
                        certifiAdapter.remove();
                        certifiAdapter.setList(bean.data);
                        certifiAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showToast(bean.msg);
                    }
                }, throwable -> {
                    ToastUtils.showToast("出错了");
                }));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_certifimanage;
    }

    // 设置适配器
    public class CertifiAdapter extends RecyclerView.Adapter {
        /**
         * Backing list for all rows. Its indexes match adapter positions, so every change to it is
         * followed by a notify call.
         */
        private List<CertifiBean.Data> alist = new ArrayList<>();
        void setList(List<CertifiBean.Data> list) {
            alist.addAll(list);
        }
        void remove(){
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated with no parent, so the next line sets its layout params by hand
            // to make each row full width and as tall as its content.
            View itemView = LayoutInflater.from(CertifiManageActivity.this).inflate(R.layout.item_certifi_list,
                    null);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ViewHolder viewHolder = (ViewHolder) holder;
            // Only the first URL of the comma-separated fileUrls is shown: for "a.jpg,b.jpg" the
            // row displays a.jpg.
            ImageUtils.displayRoundImage(10, alist.get(position).fileUrls.split(",")[0], viewHolder.imagePicture);
            viewHolder.tvListName.setText(alist.get(position).name);
            viewHolder.tvListNum.setText(alist.get(position).serial);
            viewHolder.tvListData.setText(alist.get(position).validEnd);
            // createTime is turned into a string before AppUtils.stampToDate formats it as a date.
            viewHolder.tvListScDate.setText(AppUtils.stampToDate(alist.get(position).createTime+""));
            // Listeners are set again on every bind, because a holder is reused for other rows as
            // the list scrolls.
            viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row is looked up when the button is pressed, not taken from bind
                    // time, because rows shift after removals.
                    CertifiBean.Data item = alist.get(viewHolder.getAdapterPosition());
                    addDisposable(Api.getInstance()
                            .certificateDelete(item.id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bean -> {
                                if (bean.getCode() == 0){
                                    ToastUtils.showToast("删除成功！");
                                    // The row taken at click time is removed when the
                                    // response arrives, and then the whole list is redrawn.
                                    alist.remove(item);
                                    notifyDataSetChanged();
                                }else {
                                    ToastUtils.showToast(bean.getMsg());
                                }
                            }, throwable -> {
                                ToastUtils.showToast("出错了");
                            }));
                }
            });
            viewHolder.tvCkInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CertifiManageActivity.this, CertifiAddActivity.class);
                    // The position is read at click time, as in the delete handler. The row's id
                    // is sent with which "2".
                    intent.putExtra("id",alist.get(viewHolder.getAdapterPosition()).id);
                    intent.putExtra("which","2");
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {

            // With zero items the list is simply empty. No placeholder row is drawn.
            return alist.size();

        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image_picture)
            ImageView imagePicture;
            @BindView(R.id.tv_list_name)
            TextView tvListName;
            @BindView(R.id.tv_list_num)
            TextView tvListNum;
            @BindView(R.id.tv_list_data)
            TextView tvListData;
            @BindView(R.id.tv_list_sc_date)
            TextView tvListScDate;
            @BindView(R.id.tv_ck_info)
            TextView tvCkInfo;
            @BindView(R.id.rel_collect_store)
            RelativeLayout relCollectStore;
            @BindView(R.id.btnDelete)
            Button btnDelete;
            @BindView(R.id.swipe)
            SwipeMenuLayout swipe;

            public ViewHolder(View inflate) {
                super(inflate);
                // Fills the fields above through the ViewHolder_ViewBinding class, which looks the
                // views up under the inflated row.
                ButterKnife.bind(this, inflate);
            }
        }
    }

    // 设置item间距
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels, applied to the left, right and bottom of every row, and to the top of the
         * first row only.
         */
        private int space;
        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;
            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
