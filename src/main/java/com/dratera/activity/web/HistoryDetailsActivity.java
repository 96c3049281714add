/*
 * Shows a numbered list of process-step records for one item. It picks one of five Api endpoints
 * and a title from the "which" intent extra, and passes the "infoId" extra to that endpoint. A
 * response with code 0 and non-empty data is appended to the adapter and redrawn. The adapter
 * turns each record's step code into a label and a conclusion, hides the sections a step lacks,
 * loads signature and face images, and opens a preview when one is tapped. Requests and click
 * subscriptions are registered through addDisposable from the base class.
 */
package com.dratera.activity.web;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.dratera.R;
import com.dratera.bean.HistoryBean;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HistoryDetailsActivity extends BasePresenterActivity {
    /**
     * Set from the "which" extra; it selects the endpoint and title in getAllHistoryByInfoId.
     */
    private String which;
    /**
     * Created in initView before the request starts, so response callbacks always find it.
     */
    private HistoryDetailsAdapter historyDetailsAdapter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;

    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.top_text_right)
    TextView topTextRight;

    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;

    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;


    @Override
    public int getContentView() {
        return R.layout.activity_historydetails;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        // The caller must supply this extra, since getAllHistoryByInfoId calls equals on it
        // directly.
        which = getIntent().getStringExtra("which");
        relTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter is attached while still empty; rows appear once a response is appended.
        historyDetailsAdapter = new HistoryDetailsAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(layoutManager);
        recycleview.setAdapter(historyDetailsAdapter);

        getAllHistoryByInfoId();

    }

    /**
     * Chooses the endpoint and title from which. Any value other than the five listed leaves the
     * default title and an empty list, and sends no request. Results are switched to the main
     * thread before the adapter is touched.
     */
    private void getAllHistoryByInfoId() {
        if (which.equals("inspection")) {
            tvTopTitle.setText("检验检测流程记录");
            // Code 0 with at least one record fills the list. Code 0 with no records leaves it
            // empty and shows no message. A non-zero code shows the server's msg, and a failed
            // request shows a generic error toast.
            addDisposable(Api.getInstance().getHistoryByInfoIdForGreatBro(getIntent().getStringExtra("infoId")).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        // setList appends, so a second successful response would add its records
                        // after the first ones.
                        historyDetailsAdapter.setList(bean.data);
                        historyDetailsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }, e -> {
                ToastUtils.showToast("出错了");
            }));

        } else if (which.equals("maintenance")) {
            // The adapter compares the shown title against this exact text to label step "3" as
            // closing the order, so the two strings must stay identical.
            tvTopTitle.setText("检测维保流程记录");
            addDisposable(Api.getInstance().maintenancegetHistoryByInfoIdForGreatBro(getIntent().getStringExtra("infoId")).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        historyDetailsAdapter.setList(bean.data);
                        historyDetailsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }, e -> {
                ToastUtils.showToast("出错了");
            }));

        } else if (which.equals("dailycheck")) {
            tvTopTitle.setText("日报日检流程记录");
            addDisposable(Api.getInstance().dailycheckgetAllHistoryByInfoId(getIntent().getStringExtra("infoId")).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        historyDetailsAdapter.setList(bean.data);
                        historyDetailsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }, e -> {
                ToastUtils.showToast("出错了");
            }));
        } else if (which.equals("installation")) {
            tvTopTitle.setText("安装验收流程记录");
            addDisposable(Api.getInstance().installgetAllHistoryByInfoId(getIntent().getStringExtra("infoId")).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        historyDetailsAdapter.setList(bean.data);
                        historyDetailsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }, e -> {
                ToastUtils.showToast("出错了");
            }));
        } else if (which.equals("site")) {
            tvTopTitle.setText("进场验收流程记录");
            addDisposable(Api.getInstance().sitegetAllHistoryByInfoId(getIntent().getStringExtra("infoId")).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (bean.code == 0) {
                    if (bean.data.size() > 0) {
                        historyDetailsAdapter.setList(bean.data);
                        historyDetailsAdapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtils.showToast(bean.msg);
                }
            }, e -> {
                ToastUtils.showToast("出错了");
            }));
        }
    }


    /**
     * Holds the records in response order and builds one row per record, numbered from 1.
     */
    public class HistoryDetailsAdapter extends RecyclerView.Adapter {
        private List<HistoryBean.Data> alist = new ArrayList<>();

        /**
         * Appends without notifying; the caller must call notifyDataSetChanged afterwards.
         */
        void setList(List<HistoryBean.Data> list) {
            alist.addAll(list);
        }

        /**
         * Empties the list without notifying the RecyclerView.
         */
        void remove() {
            alist.clear();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // With no parent, the layout params of the inflated root are dropped. The next line
            // sets full width and wrap-content height explicitly.
            View view = LayoutInflater.from(HistoryDetailsActivity.this).inflate(R.layout.item_historydetails, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder viewHolders = (ViewHolder) viewHolder;
            // Row number is position plus one; for example, the first record shows "1".
            viewHolders.tvRdNum.setText((i + 1) + "");

            //循环列表流程类型 date :1 发布，-1 审核驳回，2 审核，-2签发驳回， 3 签发
            if (alist.get(i).handleStepType.equals("1")) {
                // A code outside the listed ones sets no text, so a recycled row keeps the label
                // from its earlier record.
                viewHolders.tvRdSfj.setText("发布");
            } else if (alist.get(i).handleStepType.equals("2")) {
                viewHolders.tvRdSfj.setText("审核");
            } else if (alist.get(i).handleStepType.equals("3")) {
                // Step "3" reads as closing the order only when the maintenance title is showing;
                // every other record type labels it as issuing.
                if (tvTopTitle.getText().toString().equals("检测维保流程记录")) {
                    viewHolders.tvRdSfj.setText("闭单");
                } else {
                    viewHolders.tvRdSfj.setText("签发");
                }
            } else if (alist.get(i).handleStepType.equals("-1")) {
                viewHolders.tvRdSfj.setText("审核驳回");
            } else if (alist.get(i).handleStepType.equals("-2")) {
                viewHolders.tvRdSfj.setText("签发驳回");
            } else if (alist.get(i).handleStepType.equals("-3")) {
                viewHolders.tvRdSfj.setText("需复检");
            } else if (alist.get(i).handleStepType.equals("11")) {
                viewHolders.tvRdSfj.setText("复检发布");
            } else if (alist.get(i).handleStepType.equals("22")) {
                viewHolders.tvRdSfj.setText("复检审核");
            } else if (alist.get(i).handleStepType.equals("33")) {
                viewHolders.tvRdSfj.setText("复检签发");
            } else if (alist.get(i).handleStepType.equals("-11")) {
                viewHolders.tvRdSfj.setText("复检审核驳回");
            } else if (alist.get(i).handleStepType.equals("-22")) {
                viewHolders.tvRdSfj.setText("复检签发驳回");
            } else if (alist.get(i).handleStepType.equals("99")) {
                viewHolders.tvRdSfj.setText("待复检");
            }

            viewHolders.tvRdRy.setText(alist.get(i).roleName);

            viewHolders.tvRdDw.setText(alist.get(i).companyName);
            viewHolders.tvRdSj.setText(AppUtils.stampToDate(String.valueOf(alist.get(i).createTime)));

            // Only step "-3" hides the conclusion section and its divider.
            if (alist.get(i).handleStepType.equals("-3")) {
                viewHolders.relBjjl.setVisibility(View.GONE);
                viewHolders.viewBjjl.setVisibility(View.GONE);
            } else {
                // Codes outside the three groups below, such as "99", show this section but set no
                // text in it.
                viewHolders.relBjjl.setVisibility(View.VISIBLE);
                viewHolders.viewBjjl.setVisibility(View.VISIBLE);
                // Publish steps ("1", "11") show pass/fail. Review and issue steps, and their
                // rejections ("-1", "-11", "-2", "-22"), show agree/disagree.
                if (alist.get(i).handleStepType.equals("1") || alist.get(i).handleStepType.equals("11")) {
                    // An infoResult of "0" gives the positive wording; any other value gives the
                    // negative one.
                    if (alist.get(i).infoResult.equals("0")) {
                        viewHolders.tvRdJl.setText("合格");
                    } else {
                        viewHolders.tvRdJl.setText("不合格");
                    }
                }
                if (alist.get(i).handleStepType.equals("-1") || alist.get(i).handleStepType.equals("2") || alist.get(i).handleStepType.equals("-11") || alist.get(i).handleStepType.equals("22")) {
                    if (alist.get(i).infoResult.equals("0")) {
                        viewHolders.tvRdJl.setText("同意");
                    } else {
                        viewHolders.tvRdJl.setText("不同意");
                    }
                }
                // Issue steps use the same agree or disagree wording as review steps.
                if (alist.get(i).handleStepType.equals("-2") || alist.get(i).handleStepType.equals("3") || alist.get(i).handleStepType.equals("-22") || alist.get(i).handleStepType.equals("33")) {
                    if (alist.get(i).infoResult.equals("0")) {
                        viewHolders.tvRdJl.setText("同意");
                    } else {
                        viewHolders.tvRdJl.setText("不同意");
                    }
                }
            }

            // Issue steps "3" and "33" hide the next-handler row; every other code shows
            // nextHandleName.
            if (alist.get(i).handleStepType.equals("3") || alist.get(i).handleStepType.equals("33")) {
                viewHolders.relSdry.setVisibility(View.GONE);
                viewHolders.viewSdry.setVisibility(View.GONE);
            } else {
                viewHolders.relSdry.setVisibility(View.VISIBLE);
                viewHolders.viewSdry.setVisibility(View.VISIBLE);
                viewHolders.tvRdSdry.setText(alist.get(i).nextHandleName);
            }

            viewHolders.tvRdBzsm.setText(alist.get(i).infoResultNote);
            // The signature section appears only when the main URL is non-empty, and the second
            // image only when the synthesized URL is also set. For example, a signatureUrl with an
            // empty signatureSynUrl shows the section with just the first image.
            if (AppUtils.isEmpty(alist.get(i).signatureUrl)) {
                viewHolders.relSign.setVisibility(View.GONE);
            } else {
                viewHolders.relSign.setVisibility(View.VISIBLE);
                ImageUtils.displayRoundImage(10, alist.get(i).signatureUrl, viewHolders.imageSignA);
                if (AppUtils.isEmpty(alist.get(i).signatureSynUrl)) {
                    viewHolders.imageSignB.setVisibility(View.GONE);
                } else {
                    viewHolders.imageSignB.setVisibility(View.VISIBLE);
                    ImageUtils.displayRoundImage(10, alist.get(i).signatureSynUrl, viewHolders.imageSignB);
                }
            }
            // Face photos follow the same rule as signatures: the section needs the main URL, and
            // the second image needs facePhotoSynUrl.
            if (AppUtils.isEmpty(alist.get(i).facePhotoUrl)) {
                viewHolders.relFace.setVisibility(View.GONE);
            } else {
                viewHolders.relFace.setVisibility(View.VISIBLE);
                ImageUtils.displayRoundImage(10, alist.get(i).facePhotoUrl, viewHolders.imageFaceA);
                if (AppUtils.isEmpty(alist.get(i).facePhotoSynUrl)) {
                    viewHolders.imageFaceB.setVisibility(View.GONE);
                } else {
                    viewHolders.imageFaceB.setVisibility(View.VISIBLE);
                    ImageUtils.displayRoundImage(10, alist.get(i).facePhotoSynUrl, viewHolders.imageFaceB);
                }
            }


            // Each bind adds a fresh subscription per image to the activity's disposables.
            // throttleFirst passes the first tap and ignores any further taps for two seconds. The
            // record is looked up by the holder's current adapter position when tapped, so a
            // recycled holder opens its current record's image.
            addDisposable(RxView.clicks(viewHolders.imageSignA).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                List<String> imgList = new ArrayList<>();
                imgList.add(alist.get(viewHolders.getAdapterPosition()).signatureUrl);
                // "1" is passed as isSign for signature images and "0" for face photos, both in
                // the same positional slot of setContext.
                openImage(imgList, "1");
            }, er -> {
                Log.e("Error", "error", new Exception(er));
            }));

            addDisposable(RxView.clicks(viewHolders.imageSignB).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                List<String> imgList = new ArrayList<>();
                imgList.add(alist.get(viewHolders.getAdapterPosition()).signatureSynUrl);
                openImage(imgList, "1");
            }, er -> {
                Log.e("Error", "error", new Exception(er));
            }));

            addDisposable(RxView.clicks(viewHolders.imageFaceA).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                List<String> imgList = new ArrayList<>();
                imgList.add(alist.get(viewHolders.getAdapterPosition()).facePhotoUrl);
                openImage(imgList, "0");
            }, er -> {
                Log.e("Error", "error", new Exception(er));
            }));

            addDisposable(RxView.clicks(viewHolders.imageFaceB).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
                List<String> imgList = new ArrayList<>();
                imgList.add(alist.get(viewHolders.getAdapterPosition()).facePhotoSynUrl);
                openImage(imgList, "0");
            }, er -> {
                Log.e("Error", "error", new Exception(er));
            }));

        }

        @Override
        public int getItemCount() {
            return alist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_rd_num)
            TextView tvRdNum;

            @BindView(R.id.tv_rd_sfj)
            TextView tvRdSfj;

            @BindView(R.id.tv_rd_ry)
            TextView tvRdRy;

            @BindView(R.id.tv_rd_dw)
            TextView tvRdDw;

            @BindView(R.id.tv_rd_sj)
            TextView tvRdSj;

            @BindView(R.id.tv_rd_jl)
            TextView tvRdJl;

            @BindView(R.id.rel_bjjl)
            RelativeLayout relBjjl;

            @BindView(R.id.view_bjjl)
            View viewBjjl;

            @BindView(R.id.tv_rd_sdry)
            TextView tvRdSdry;

            @BindView(R.id.rel_sdry)
            RelativeLayout relSdry;

            @BindView(R.id.view_sdry)
            View viewSdry;

            @BindView(R.id.tv_rd_bzsm)
            TextView tvRdBzsm;

            @BindView(R.id.image_sign_a)
            ImageView imageSignA;

            @BindView(R.id.image_sign_b)
            ImageView imageSignB;

            @BindView(R.id.rel_sign)
            RelativeLayout relSign;

            @BindView(R.id.image_face_a)
            ImageView imageFaceA;

            @BindView(R.id.image_face_b)
            ImageView imageFaceB;

            @BindView(R.id.rel_face)
            RelativeLayout relFace;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * 打开图片浏览
     */

    private void openImage(List<String> imgList, String isSign) {
        // Every caller passes a single-image list, so index 0 is that image. The preview is also
        // given the current user name and the isSign flag. Its download and close buttons are
        // hidden and the original-image button is shown.
        ImagePreview.getInstance()
                .setContext(this, FastDataUtils.getUserName(), isSign)
                // 当前预览的图片位置
                .setIndex(0)

                //所有需要预览的图片
                .setImageList(imgList)
                // 是否显示下载按钮
                .setShowDownButton(false)
                //修改下载图标
                .setDownIconResId(R.mipmap.icon_edit)
                //是否显示关闭按钮
                .setShowCloseButton(false)
                // 是否显示原图按钮
                .setShowOriginButton(true)
                //下载存放地址
                .setFolderName("BigImageViewDownload")
                //缩放级别
                .setScaleLevel(1, 3, 8)
                //缩放动画时长
                .setZoomTransitionDuration(500)
                .start();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view. initView dereferences relTopBack,
        // recycleview and tvTopTitle, so binding must come before initView runs.
        ButterKnife.bind(this);
    }
}
