/*
 * Lists the tenants the signed-in user belongs to and lets the user switch to one, join one from a
 * scanned invite code, or open a document from a scanned code. initView wires a RecyclerView to
 * TenantAdapter and fetches rows with Api.listTenant; tapping a row clears the internal cache and
 * calls switchTenant. switchTenant saves the new tenant id, name and token through FastDataUtils,
 * updates the matching stored AccountModel, resets cached values, wipes WebView storage and
 * restarts MainActivity. The scan path runs from scan to CaptureActivity with request code 111,
 * then onActivityResult sends invite codes to joinSwitchTenant and any other text to getPdf. Every
 * request result is observed on the main thread and registered with addDisposable.
 */
package com.dratera.activity.registerandlogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.MainActivity;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.AccountModel;
import com.dratera.greenDao.AccountModelDao;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.utils.DataCleanManagerUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.LoadingUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.leo.utilspro.utils.ToastUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//租户选择
public class TantentActivity extends BasePresenterActivity {

    /**
     * These four fields are filled by ButterKnife.bind in onCreate through
     * TantentActivity_ViewBinding.
     */
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rel_add_tenant)
    RelativeLayout relAddTenant;

    /**
     * Created in initView and filled by getListTentant; onBindViewHolder and the row clicks read
     * from it.
     */
    private TenantAdapter tenantAdapter;
    private String which = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding searches the decor view for required ids, so the layout from getContentView
        // must already be on the window when bind runs.
        super.onCreate(savedInstanceState);
        //绑定黄油刀注解
        ButterKnife.bind(this);
    }

    @Override
    public int getContentView() {
        // This layout must contain the four ids bound above, or binding throws.
        return R.layout.activity_tantent;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.main_color).init();
        // Fixed title text; this screen does not read it from an intent.
        tvTopTitle.setText("服务主体列表");
        //返回
        relTopBack.setOnClickListener(v -> finish());

        // Keeps the list from taking part in nested scrolling with an enclosing scrolling parent.
        recycleview.setNestedScrollingEnabled(false);
        tenantAdapter = new TenantAdapter();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the fetch, so a reply always has an adapter to fill.
        recycleview.setAdapter(tenantAdapter);
        getListTentant();

        // initView hides the add row, and the scan listener below fires only while the row is
        // visible.
        relAddTenant.setVisibility(View.GONE);
        relAddTenant.setOnClickListener(v -> {
            scan();
        });
    }


    /**
     * 扫码
     */
    private void scan() {
        // Requests storage read and write plus camera permission together, using the app's own
        // interceptor and description for the prompts.
        XXPermissions.with(this)
                .permission(PermissionLists.getReadExternalStoragePermission())
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(@NonNull List<IPermission> grantedList, @NonNull List<IPermission> deniedList) {
                        // If any permission is denied, the method returns without a message and no
                        // scanner opens.
                        boolean allGranted = deniedList.isEmpty();
                        if (!allGranted) {
                            return;
                        }
                        // The row's context is this activity, so the scanner result comes back to
                        // onActivityResult here.
                        Intent intent = new Intent(relAddTenant.getContext(), CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setFullScreenScan(false);//设为false则只会在扫描框中扫描
                        intent.putExtra("zxingConfig", config);
                        // 111 is the request code that onActivityResult checks; a change here must
                        // also be made there.
                        startActivityForResult(intent, 111);
                    }
                });
    }

    /**
     * 处理二维码结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        //处理扫描结果
        if (requestCode == 111) {
            // A cancelled scan, another result code or a missing intent leaves the screen
            // unchanged.
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String result = data.getStringExtra("codedContent");
                    // Invite codes contain "genInviteCode" and a '?'. The text between the first
                    // and second '?' is JSON whose "params" field is itself a JSON string holding
                    // tenantId. For example, x?genInviteCode... is not matched this way;
                    // a?{"params":"{\"tenantId\":\"7\"}"} joins tenant "7". A malformed payload is
                    // ignored.
                    if (result.contains("genInviteCode") && result.contains("?")) {
                        try {
                            // Because the '?' is regex-escaped, split cuts at each literal
                            // question mark. Trailing empty parts are dropped, so a code ending in
                            // its only '?' has no index 1 and ends in the catch.
                            String[] split = result.split("\\?");
                            JSONObject jsonObject = new JSONObject(split[1]);
                            String paramsStr = jsonObject.getString("params");
                            jsonObject = new JSONObject(paramsStr);
                            joinSwitchTenant(jsonObject.getString("tenantId"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Text without both the marker and a '?' is passed whole to getPdf as the
                        // document id.
                        getPdf(result);
                    }
                }
            }
        }
    }

    private void getPdf(String result) {
        // No loading indicator is shown here; a request error shows a toast. On code 0, the file
        // path opens in the web view with page "3"; otherwise the server message is shown.
        addDisposable(Api.getInstance().getPdfId(result)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {

                    if (bean.code==0){

                        // Only a code-0 reply opens the viewer, passing the returned file path as
                        // "content".
                        Intent intent = new Intent(TantentActivity.this, WebViewHtmlActivity.class);
                        intent.putExtra("page", "3");
                        intent.putExtra("content", bean.data.filePath);
                        startActivity(intent);

                    }else {
                        ToastUtils.showToast(bean.msg);
                    }

                }, throwable -> {
                    ToastUtils.showToast("出错了");
                })
        );

    }

    //查询服务主体
    private void getListTentant() {
        // The indicator shown here is hidden on every path below, including the error callback.
        LoadingUtils.show(this);
        addDisposable(Api.getInstance().listTenant()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    // A code-0 reply with an empty list shows the server message instead of
                    // filling the adapter.
                    if (bean.code == 0) {
                        LoadingUtils.hide();
                        if (bean.data.size() > 0) {
                            // setList appends to the rows already held, so a second fetch without
                            // remove would list every tenant twice.
                            tenantAdapter.setList(bean.data);
                            tenantAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(bean.msg);
                        }
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }

                    // Runs after either branch, so the indicator is hidden whatever the reply
                    // code.
                    LoadingUtils.hide();

                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                })
        );

    }

    /**
     * Joins the tenant named in an invite code. It stores the tenantId it was given, the tenant
     * name from the reply and the new token, then clears WebView storage and restarts
     * MainActivity. Unlike switchTenant, it does not update the stored AccountModel or reset the
     * cached photo and balance values.
     */
    private void joinSwitchTenant(String tenantId) {
        LoadingUtils.show(this);
        addDisposable(Api.getInstance().joinSwitchTenant(tenantId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    if (bean.code == 0) {
                        // A code-0 reply with an empty token shows no message and keeps the user
                        // on this screen.
                        if (!AppUtils.isEmpty(bean.data.accessToken)) {
                            FastDataUtils.setTenantId(tenantId);
                            FastDataUtils.setTenantName(bean.data.tenantName);
                            FastDataUtils.setToken(bean.data.accessToken);
                            //删除WebView缓存数据
                            WebStorage.getInstance().deleteAllData();
                            MainActivity.open(TantentActivity.this);
                            finish();
                        } else {
                            LoadingUtils.hide();
                        }

                    } else {
                        // The indicator is hidden on failure and when no token came back; the
                        // success path leaves the screen instead.
                        LoadingUtils.hide();
                        ToastUtils.showToast(bean.msg);
                    }

                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                })
        );

    }

    /**
     * Switches to a listed tenant. The name stored comes from the tapped row, not from the reply,
     * and the row's click handler has already shown the loading indicator that this method hides.
     */
    private void switchTenant(String tenantId, String tenantName) {
        addDisposable(Api.getInstance().switchTenant(tenantId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    if (bean.code == 0) {

                        // Tenant id, name and token are stored only when a token came back;
                        // otherwise the earlier values stay.
                        if (!AppUtils.isEmpty(bean.data.accessToken)) {
                            FastDataUtils.setTenantId(tenantId);
                            FastDataUtils.setTenantName(tenantName);
                            FastDataUtils.setToken(bean.data.accessToken);
                            //修改数据库中的记录
                            List<AccountModel> list = MyApplication.accountModelDao.queryBuilder().where(AccountModelDao.Properties.LoginName.eq(FastDataUtils.getUserLoginName())).build().list();
                            if (list.size() > 0) {
                                list.get(0).setTenantName(tenantName);
                                list.get(0).setTenantId(tenantId);
                                MyApplication.accountModelDao.update(list.get(0));
                            }
                        }

                        // These resets, the storage wipe and the restart run for every code-0
                        // reply, including one without a token.
                        FastDataUtils.setPhotoinfo("");
                        FastDataUtils.setSearchPhotoinfo("");
                        FastDataUtils.setPayWalletBalance("0.00");
                        FastDataUtils.setIsFirstLoad(true);
                        //删除WebView缓存数据
                        WebStorage.getInstance().deleteAllData();

                        // Inside this lambda, this is the activity itself.
                        MainActivity.open(this);
                        finish();
                    } else {
                        ToastUtils.showToast(bean.msg);
                    }

                    // Also runs on the success path, after finish has been requested.
                    LoadingUtils.hide();

                }, throwable -> {
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                })
        );

    }

    /**
     * Raw RecyclerView.Adapter over the fetched tenant rows; onBindViewHolder therefore casts each
     * holder to the inner ViewHolder.
     */
    public class TenantAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own list. setList copies rows into it and remove empties it, and neither
         * call notifies the RecyclerView.
         */
        private List<TantentBean.Data> alist = new ArrayList<>();

        void setList(List<TantentBean.Data> list) {
            alist.addAll(list);
        }

        void remove() {
            alist.clear(); //清空数据
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's layout params from the XML, so the
            // next line sets full width and content height explicitly.
            View view = LayoutInflater.from(TantentActivity.this).inflate(R.layout.item_tenant, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.lineTenantName.setText(alist.get(position).name);//名称

            // The row id is compared with the stored tenant id and must not be null. For example,
            // with a stored id of "7", only the row whose id is "7" shows the current-tenant
            // label.
            if (alist.get(position).id.equals(FastDataUtils.getTenantId())) {
                viewHolder.tvNowTenant.setVisibility(View.VISIBLE);
                viewHolder.tvNowTenant.setText("当前服务主体");
            } else {
                // Hidden explicitly because recycled holders may still carry the label from
                // another row.
                viewHolder.tvNowTenant.setVisibility(View.GONE);
            }

            //用户点击布局切换服务主体
            viewHolder.lineTenantContent.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Shows the indicator that switchTenant hides once its request finishes.
                    LoadingUtils.show(TantentActivity.this);
                    DataCleanManagerUtils.cleanInternalCache(TantentActivity.this);
                    // The position is read at click time, not bind time, so the click acts on the
                    // row's current place in the list.
                    switchTenant(alist.get(viewHolder.getAdapterPosition()).id, alist.get(viewHolder.getAdapterPosition()).name);
                }
            });

        }

        @Override
        public int getItemCount() {
            return alist.size();
        }


        /**
         * Holds one row's views; ButterKnife.bind in the constructor fills them through
         * TantentActivity$TenantAdapter$ViewHolder_ViewBinding.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.line_tenant_img)
            CircleImageView lineTenantImg;
            @BindView(R.id.line_tenant_name)
            TextView lineTenantName;
            @BindView(R.id.tv_account_pwd)
            TextView tvAccountPwd;
            @BindView(R.id.line_tenant_content)
            RelativeLayout lineTenantContent;
            @BindView(R.id.tv_now_tenant)
            TextView tvNowTenant;
            @BindView(R.id.right_menu_content)
            RelativeLayout rightMenuContent;

            public ViewHolder(@NonNull View itemView) {
                // The item view must be passed up first, because the bind call below looks up ids
                // inside it.
                super(itemView);
                //绑定黄油刀注解
                ButterKnife.bind(ViewHolder.this, itemView);
            }
        }
    }
}
