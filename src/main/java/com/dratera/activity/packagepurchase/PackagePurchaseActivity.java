/*
 * Lists package templates and lets the user switch between templates on offer and purchased ones;
 * each switch clears the adapter and reloads from Api, because loads append. Tapping a row's
 * detail view opens a purchase dialog, whose pay button opens a PayConfirmDialog carrying the
 * package's template id. The back key and the top back button both go through findZeroPackage.
 * When FastDataUtils reports an empty package code, a dialog offers the zero-price package found
 * by the last offer-list load, and cancelling it closes the page.
 */
package com.dratera.activity.packagepurchase;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.R;
import com.dratera.activity.packagepurchase.bean.PackageDataBean;
import com.dratera.activity.packagepurchase.dialog.PackageIntroduceDialog;
import com.dratera.activity.packagepurchase.dialog.PackagePurchaseDialog;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.pay.PayConfirmDialog;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.dratera.utils.MoneyUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 套餐页
 */
public class PackagePurchaseActivity extends BasePresenterActivity {
    /**
     * Handed to PayConfirmDialog as its lifecycle owner; it is this activity itself.
     */
    LifecycleOwner lifecycleOwner = this;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.tv_list_package)
    TextView tvListPackage;
    @BindView(R.id.tv_purchased_package)
    TextView tvPurchasedPackage;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * One adapter serves both tabs; its rows change only through remove() followed by setList.
     */
    private PackageAdapter adapter;
    /**
     * Holds the zero-price entries of the latest non-empty offer list; the purchased list never
     * changes it.
     */
    List<PackageDataBean> zeroPackageList;

    /**
     * Wires the tabs, list and back button; every view field touched here must already have been
     * filled by ButterKnife.
     */
    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        // Created before any load, so findZeroPackage sees an empty list rather than null if the
        // user leaves before the first response.
        zeroPackageList = new LinkedList<>();
        // The top back button shares the back key's path, so both ways out pass the zero-package
        // check.
        relTopBack.setOnClickListener(view -> findZeroPackage());
        recycleview.setNestedScrollingEnabled(false);
        adapter = new PackageAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.setAdapter(adapter);
        getPackageList();
        tvListPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvListPackage.setTextColor(getResources().getColor(R.color.main_color));
                tvPurchasedPackage.setTextColor(getResources().getColor(R.color.text_999));
                // remove() must come before the reload because setList appends; without it the new
                // rows would follow the old ones.
                adapter.remove();
                getPackageList();
            }
        });
        tvPurchasedPackage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvListPackage.setTextColor(getResources().getColor(R.color.text_999));
                tvPurchasedPackage.setTextColor(getResources().getColor(R.color.main_color));
                adapter.remove();
                getPackageListHistory();
            }
        });
    }

    @Override
    public int getContentView() {
        return R.layout.activity_package_purchase;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 只有返回键走0元套餐流程，并消费该事件；其余按键交给默认处理
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findZeroPackage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 弹出0元套餐购买页
     */
    private void findZeroPackage() {
        // 已有套餐时直接离开本页，不再弹框
        if (!"".equals(FastDataUtils.getPackageCode())) {
            finish();
            return;
        }
        // 购买0元套餐，套餐个数是1的时候
        PackageIntroduceDialog alertPayDialog = new PackageIntroduceDialog(this, new PackageIntroduceDialog.OnButtonClickListener() {
            @Override
            public void onPayClicked() {
                // A package can be bought from here only when exactly one has price zero: with
                // prices 0, 0 and 1990 the size is two and the pay button does nothing.
                if (zeroPackageList.size() == 1) {
                    payCustomPackgae(zeroPackageList.get(0).packageName, zeroPackageList.get(0).packagePrice, zeroPackageList.get(0).id, zeroPackageList.get(0).defaultPackage, zeroPackageList.get(0).packageDescription);
                }
            }

            @Override
            public void onCancelClicked() {
                finish();
            }
        }, zeroPackageList.size());
        alertPayDialog.show();
    }

    /**
     * 弹窗给默认套餐
     */
    private void payCustomPackgae(String name, Integer price, Long packageTemplateId, String defaultPackage, String packageDescription) {
        PackagePurchaseDialog alertPayDialog = new PackagePurchaseDialog(this, new PackagePurchaseDialog.OnButtonClickListener() {
            @Override
            public void onPayClicked() {
                // price is passed twice, so the confirmation shows the list price and the amount
                // due as the same value.
                payPackage(name, price, price, packageTemplateId, defaultPackage);
            }

            // Cancelling here does not finish the page, unlike cancelling the zero-package dialog.
            @Override
            public void onCancelClicked() {

            }
        }, packageDescription);
        alertPayDialog.show();
    }

    /**
     * 套餐列表
     */
    private void getPackageList() {
        // The loading indicator is hidden on each path below: success, server error code or stream
        // error.
        LoadingUtils.show(this);
        addDisposable(Api.getInstance().pkgTemplateList(1, 100, 1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    // A non-zero code shows the server message and leaves the current rows
                    // untouched.
                    if (bean.code == 0) {
                        LoadingUtils.hide();
                        if (bean.data.list.size() > 0) {
                            adapter.setList(bean.data.list);
                            adapter.notifyDataSetChanged();
                            if (bean.data.list != null && bean.data.list.size() > 0) {
                                // Rebuilt from scratch on each non-empty load so entries from an
                                // older response do not linger; prices 0, 1990 and 0 leave two
                                // entries.
                                zeroPackageList.clear();
                                for (PackageDataBean packageDataBean:bean.data.list) {
                                    if (packageDataBean.packagePrice == 0) {
                                        zeroPackageList.add(packageDataBean);
                                    }
                                }

                            }
                        } else {

                            ToastUtils.showToast(bean.msg);
                        }
                    } else {

                        ToastUtils.showToast(bean.msg);
                    }
                    LoadingUtils.hide();
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * 历史套餐
     */
    private void getPackageListHistory() {
        LoadingUtils.show(this);
        // Takes the same four arguments as the offer list, but its response carries data directly
        // as a list.
        addDisposable(Api.getInstance().pkgTemplateListHistory(1, 100, 1, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {

                    if (bean.code == 0) {
                        LoadingUtils.hide();
                        if (bean.data.size() > 0) {
                            adapter.setList(bean.data);
                            adapter.notifyDataSetChanged();
                        } else {
                            // With no purchases, the list already emptied by the tab handler is
                            // refreshed and shown empty.
                            adapter.notifyDataSetChanged();
                        }
                    } else {

                        ToastUtils.showToast(bean.msg);
                    }
                    LoadingUtils.hide();
                }, e -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }


    /*
     * 购买套餐请求
     * */
    private void payPackage(String name, Integer price, Integer payPrice, Long packageTemplateid, String defaultPackage) {

        // create() runs before the setters and show(); setPrice receives the amount due.
        PayConfirmDialog payConfirmDialog = new PayConfirmDialog(PackagePurchaseActivity.this);
        payConfirmDialog.create();
        payConfirmDialog.setPrice(payPrice);
        payConfirmDialog.drawConfirmDialog("套餐购买", name, MoneyUtils.fenToYuan(price),
                MoneyUtils.fenToYuan(payPrice), "/", "确定购买");

        // Hands the template id and default-package value to the dialog's purchase handling, with
        // this activity as context; the second argument is null on this path.
        payConfirmDialog.showPackageConfirmDialog(lifecycleOwner, null, packageTemplateid, defaultPackage, PackagePurchaseActivity.this);

        payConfirmDialog.show();

    }

    /*
     * recycleview:关联列表页数据源
     * */
    public class PackageAdapter extends RecyclerView.Adapter {
        /**
         * 行只由 setList 追加；remove() 清空列表并通知刷新，旧行不再显示。
         */
        private List<PackageDataBean> alist = new ArrayList<>();


        void setList(List<PackageDataBean> list) {
            // Does not refresh the view by itself; callers notify afterwards.
            alist.addAll(list);
        }

        void remove() {
            alist.clear();
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, the row loses the layout params of its XML root, so they
            // are set here to fill the list width and wrap the content height.
            View view = LayoutInflater.from(PackagePurchaseActivity.this).inflate(R.layout.item_package, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new PackageItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PackageItemViewHolder viewHolder = (PackageItemViewHolder) holder;
            viewHolder.linePackagName.setText(alist.get(position).packageName);
            // packagePrice is unboxed for display, so each row needs a non-null price.
            viewHolder.linePackagePrice.setText("价格（￥）：" + MoneyUtils.fenToYuan(alist.get(position).packagePrice.intValue()));
            viewHolder.lineAccountNum.setText("人数：" + alist.get(position).accountNum);
            // The listener captures the bound position and reads alist at click time, so it opens
            // the dialog for whichever row then sits at that index.
            viewHolder.linePackageDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String describtion = "";
                    // A null description becomes an empty string before reaching the dialog.
                    if (alist.get(position).packageDescription != null) {
                        describtion = alist.get(position).packageDescription;
                    }
                    payCustomPackgae(alist.get(position).packageName, alist.get(position).packagePrice, alist.get(position).id, alist.get(position).defaultPackage, describtion);
                }
            });

        }


        @Override
        public int getItemCount() {
            return alist.size();
        }
    }

    /**
     * Row holder whose five views are filled by ButterKnife.bind in its constructor.
     */
    public
    class PackageItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.line_icon)
        ImageView lineIcon;
        @BindView(R.id.line_package_name)
        TextView linePackagName;
        @BindView(R.id.line_package_price)
        TextView linePackagePrice;
        @BindView(R.id.line_package_detail)
        TextView linePackageDetail;
        @BindView(R.id.line_account_num)
        TextView lineAccountNum;


        public PackageItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
