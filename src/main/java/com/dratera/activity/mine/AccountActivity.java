/*
 * Lists the login accounts saved in a local GreenDao database and lets the user switch to one by
 * logging in with its stored name and password, delete entries, or go to the login screen to add
 * another. The list is loaded only after storage permission is granted; that callback opens
 * account.db, keeps the DAO in MyApplication.accountModelDao and fills the adapter. login, Logout
 * and the adapter's row listeners share that DAO, the isEdit flag and the session values held in
 * FastDataUtils. login writes the new session values only when the server returns code 0 and puts
 * the earlier ones back otherwise.
 */
package com.dratera.activity.mine;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebStorage;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.dratera.MainActivity;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.common.base.eventbus.FinishEvent;
import com.dratera.greenDao.AccountModel;
import com.dratera.greenDao.AccountModelDao;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.DataCleanManagerUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.ImageUtils;
import com.dratera.utils.LoadingUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 我的账户
 */
public class AccountActivity extends BasePresenterActivity {
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.rel_add_account)
    RelativeLayout relAddAccount;

    /**
     * Created only inside the permission callback, so it stays null if a permission is denied; the
     * header toggle reaches it only when accountModelList is non-empty, which also requires that
     * callback.
     */
    private AccountAdapter accountAdapter;
    /**
     * Null until the permission callback runs. The adapter copies these rows into its own list, so
     * deleting rows there leaves this list, and the size check in the header toggle, unchanged.
     */
    private List<AccountModel> accountModelList;

    /**
     * True is the normal mode, where only the logged-in account's row gets a label; false is
     * delete mode, where every row shows 删除 and its right-hand area deletes it.
     */
    private boolean isEdit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        tvTopTitle.setText("账号管理");
        // Shows the header's right button, which flips isEdit below.
        relTopRight.setVisibility(View.VISIBLE);
        relTopBack.setOnClickListener(v -> {
            finish();
        });

        // Requests read and write external storage; the stored accounts are read only in the
        // granted branch of the callback.
        XXPermissions.with(this)
                .permission(PermissionLists.getReadExternalStoragePermission())
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {
                    @Override
                    public void onResult(List<IPermission> granted, List<IPermission> denied) {
                        // With any permission denied nothing is loaded, so the list stays empty
                        // and accountModelList stays null.
                        if (!denied.isEmpty()) {

                        } else {
                            try {
                                accountModelList = new ArrayList<>();
                                GreenDaoContext context = new GreenDaoContext();
                                // Opens account.db through the GreenDaoContext and stores the DAO
                                // statically in MyApplication.accountModelDao, which login and
                                // both delete handlers use later.
                                SQLiteDatabase db = new DaoMaster.DevOpenHelper(context, "account.db", null).getWritableDatabase();
                                MyApplication.accountModelDao = new DaoMaster(db).newSession().getAccountModelDao();
                                // Loads every stored row, without a filter or ordering.
                                accountModelList = MyApplication.accountModelDao.queryBuilder().build().list();
                                accountAdapter = new AccountAdapter();
                                recycleview.setLayoutManager(new LinearLayoutManager(AccountActivity.this));
                                // 40 px around each row; see SpacesItemDecoration.
                                recycleview.addItemDecoration(new SpacesItemDecoration(40));
                                recycleview.setAdapter(accountAdapter);
                                // setList appends, so calling it once on this new adapter yields
                                // exactly the loaded rows.
                                accountAdapter.setList(accountModelList);
                                accountAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    }

                });

        // throttleFirst ignores further taps within 2 seconds of a handled one, so a double tap
        // opens the login screen only once.
        addDisposable(RxView.clicks(relAddAccount).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            // Posts FinishEvent and empties the tenant id and token before LoginActivity opens, so
            // the added login starts without the current session.
            EventBus.getDefault().post(new FinishEvent());
            FastDataUtils.setTenantId("");
            FastDataUtils.setToken("");
            LoginActivity.open(AccountActivity.this, false);
            finish();
        }, e -> {
            Log.e("Error", "error", new Exception(e));
        }));

        // Does nothing while accountModelList is null or empty. Each tap flips isEdit, swaps the
        // label between 完成 and 编辑, hides the add-account row while in delete mode, and rebinds
        // every row so its label follows the new mode.
        relTopRight.setOnClickListener(v -> {
            if (accountModelList != null && accountModelList.size() > 0) {
                if (isEdit) {
                    isEdit = false;
                    topTvRight.setText("完成");
                    relAddAccount.setVisibility(View.GONE);
                } else {
                    isEdit = true;
                    topTvRight.setText("编辑");
                    relAddAccount.setVisibility(View.VISIBLE);
                }
                accountAdapter.notifyDataSetChanged();

            }

        });
    }

    /**
     * Switches to a stored account. The current token, tenant id, role and balance are saved first
     * and written back if the server rejects the login or the request fails. While the request runs,
     * FastDataUtils holds the chosen tenant id, an empty token and role, and a balance of "0.00".
     */
    private void login(AccountModel accountModel) {
        JSONObject jsonObject = new JSONObject();
        String TenantId = FastDataUtils.getTenantId();
        String Token = FastDataUtils.getToken();
        String RoleType = FastDataUtils.getUserRoleType();
        String Balance = FastDataUtils.getPayWalletBalance();
        try {
            jsonObject.put("mobile", accountModel.getLoginName());
            jsonObject.put("password", accountModel.getLoginPwd());
            FastDataUtils.setTenantId(accountModel.getTenantId());
        } catch (Exception e) {
            e.getMessage();
        }
        FastDataUtils.setToken("");
        FastDataUtils.setUserRoleType("");
        FastDataUtils.setPayWalletBalance("0.00");
        // The body is the JSON text holding mobile and password from the stored account.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        addDisposable(Api.getInstance().login(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // Code 0 is the only success value; any other code restores the four saved
                    // values and shows the server's msg.
                    if (data.code == 0) {
                        LoadingUtils.hide();
                        FastDataUtils.setIsFirstLoad(true);
                        FastDataUtils.setToken(data.data.accessToken);
                        FastDataUtils.setTenantId(accountModel.getTenantId());
                        FastDataUtils.setTenantName(accountModel.getTenantName());
                        FastDataUtils.setUserId(data.data.userId);
                        FastDataUtils.setUserRoleType(data.data.roleType);
                        FastDataUtils.setUserLoginName(accountModel.getLoginName());
                        FastDataUtils.setUserLoginPassword(accountModel.getLoginPwd());
                        FastDataUtils.setFirstInApp(true);
                        // Stored as login name, three spaces, nick name: login "u1" with nick
                        // "Nick" gives "u1   Nick".
                        FastDataUtils.setUserName(accountModel.getLoginName()+"   "+accountModel.getNickName());
                        //当前的
                        List<AccountModel> accountLoginModelList = MyApplication.accountModelDao.queryBuilder().where(AccountModelDao.Properties.LoginName.eq(accountModel.getLoginName())).build().list();
                        if (accountLoginModelList.size() > 0) {
                            // Only the first match is compared. If its password equals the
                            // account's, nothing is written; otherwise a new row is inserted and
                            // the older row stays. New rows copy only name, password, tenant id
                            // and tenant name, not nick name or avatar.
                            if (accountLoginModelList.get(0).getLoginName().equals(accountModel.getLoginName()) &&
                                    accountLoginModelList.get(0).getLoginPwd().equals(accountModel.getLoginPwd())) {

                            } else {
                                AccountModel newAccountModel = new AccountModel();
                                newAccountModel.setLoginName(accountModel.getLoginName());
                                newAccountModel.setLoginPwd(accountModel.getLoginPwd());
                                newAccountModel.setTenantId(accountModel.getTenantId());
                                newAccountModel.setTenantName(accountModel.getTenantName());
                                MyApplication.accountModelDao.insert(newAccountModel);
                            }

                        } else {
                            AccountModel newAccountModel = new AccountModel();
                            newAccountModel.setLoginName(accountModel.getLoginName());
                            newAccountModel.setLoginPwd(accountModel.getLoginPwd());
                            newAccountModel.setTenantId(accountModel.getTenantId());
                            newAccountModel.setTenantName(accountModel.getTenantName());
                            MyApplication.accountModelDao.insert(newAccountModel);
                        }
                        // Photo info values and all WebView storage are cleared before
                        // MainActivity opens and this screen closes.
                        FastDataUtils.setPhotoinfo("");
                        FastDataUtils.setSearchPhotoinfo("");
                        WebStorage.getInstance().deleteAllData();
                        MainActivity.open(AccountActivity.this);
                        finish();
                    } else {
                        // Only the four values saved at the start are restored; values written
                        // only on success, such as user id, are not touched here.
                        FastDataUtils.setToken(Token);
                        FastDataUtils.setTenantId(TenantId);
                        FastDataUtils.setUserRoleType(RoleType);
                        FastDataUtils.setPayWalletBalance(Balance);
                        LoadingUtils.hide();
                        ToastUtils.showToast(data.msg);
                    }
                }, error -> {
                    // A failed request restores the same four values; both callbacks hide the
                    // loading indicator that the row click showed.
                    FastDataUtils.setTenantId(TenantId);
                    FastDataUtils.setToken(Token);
                    FastDataUtils.setUserRoleType(RoleType);
                    FastDataUtils.setPayWalletBalance(Balance);
                    LoadingUtils.hide();
                    ToastUtils.showToast("出错了");
                }));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_account;
    }

    /**
     * 适配器
     */
    public class AccountAdapter extends RecyclerView.Adapter {

        /**
         * The adapter's own copy of the rows: setList appends and a confirmed delete removes,
         * without touching accountModelList.
         */
        private List<AccountModel> alist = new ArrayList<>();

        void setList(List<AccountModel> accountModelList) {
            alist.addAll(accountModelList);
        }

        /**
         * Clears the rows without notifying, so a caller must call notifyDataSetChanged itself.
         */
        void remove() {
            alist.clear();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Inflating with a null parent drops the root's XML layout params, so the next line
            // makes the row match the parent's width and wrap its height.
            view = LayoutInflater.from(AccountActivity.this).inflate(R.layout.item_myaccount, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The first text shows the nick name and the second the login name.
            viewHolder.tvAccountName.setText(alist.get(pos).getNickName());
            viewHolder.tvAccountPwd.setText(alist.get(pos).getLoginName());
            ImageUtils.displayPhotoImage(alist.get(pos).getAvatar(), viewHolder.img);
            // Normal mode labels only the row whose name and password both equal the logged-in
            // values, as 当前账号; delete mode labels every row 删除.
            if (isEdit) {
                if (alist.get(pos).getLoginName().equals(FastDataUtils.getUserLoginName()) &&
                        alist.get(pos).getLoginPwd().equals(FastDataUtils.getUserLoginPassword())) {
                    viewHolder.tvNameDqzh.setVisibility(View.VISIBLE);
                    viewHolder.tvNameDqzh.setText("当前账号");
                } else {
                    viewHolder.tvNameDqzh.setVisibility(View.GONE);
                }
            } else {
                viewHolder.tvNameDqzh.setVisibility(View.VISIBLE);
                viewHolder.tvNameDqzh.setText("删除");
            }
            // Listeners are set again on every bind, and the position is read at click time so it
            // follows later removals. A row tap logs in whether or not isEdit is set.
            viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows the loading indicator and clears the app's internal cache; every login
                    // callback hides the indicator.
                    LoadingUtils.show(AccountActivity.this);
                    DataCleanManagerUtils.cleanInternalCache(AccountActivity.this);
                    int mposition = viewHolder.getAdapterPosition();
                    login(alist.get(mposition));
                }
            });
            viewHolder.rightMenuContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!isEdit) {
                        int mposition = viewHolder.getAdapterPosition();
                        // A new model carrying only id, name and password is passed to deleteInTx;
                        // GreenDao deletes by key, so the id selects the row.
                        AccountModel accountModel = new AccountModel();
                        accountModel.setId(alist.get(mposition).getId());
                        accountModel.setLoginName(alist.get(mposition).getLoginName());
                        accountModel.setLoginPwd(alist.get(mposition).getLoginPwd());

                        // Deleting the logged-in account asks first and then calls Logout; alist
                        // is not changed in this branch.
                        if (alist.get(mposition).getLoginName().equals(FastDataUtils.getUserLoginName()) &&
                                alist.get(mposition).getLoginPwd().equals(FastDataUtils.getUserLoginPassword())) {
                            CommonDialogView dialog = new CommonDialogView(AccountActivity.this);
                            dialog.setMessage("删除当前登录账号将退出登录？")
                                    .setTitle("提示")
                                    .setPositive("是")
                                    .setNegtive("否")
                                    .setSingle(false)
                                    .setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                            //删除数据
                                            MyApplication.accountModelDao.deleteInTx(accountModel);
                                            Logout();

                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();

                        } else {
                            CommonDialogView dialog = new CommonDialogView(AccountActivity.this);
                            dialog.setMessage("确定删除账号？")
                                    .setTitle("提示")
                                    .setPositive("是")
                                    .setNegtive("否")
                                    .setSingle(false)
                                    .setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            dialog.dismiss();
                                            //删除数据
                                            MyApplication.accountModelDao.deleteInTx(accountModel);
                                            // mposition was read at tap time; removing it and
                                            // notifying redraws every row with the shorter list.
                                            alist.remove(mposition);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return alist.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img)
            CircleImageView img;
            @BindView(R.id.tv_account_name)
            TextView tvAccountName;
            @BindView(R.id.tv_account_pwd)
            TextView tvAccountPwd;
            @BindView(R.id.tv_name_dqzh)
            TextView tvNameDqzh;
            @BindView(R.id.ll_content)
            RelativeLayout llContent;
            @BindView(R.id.right_menu_content)
            RelativeLayout rightMenuContent;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * 退出登录
     */
    private void Logout() {
        // Sends "1" to the logout call. Code 0 clears the token, photo info and WebView storage,
        // then opens LoginActivity and closes this screen; any other code or an error only shows a
        // message.
        addDisposable(Api.getInstance().logout("1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.getCode() == 0) {
                        FastDataUtils.setToken("");
                        FastDataUtils.setPhotoinfo("");
                        FastDataUtils.setSearchPhotoinfo("");
                        WebStorage.getInstance().deleteAllData();
                        LoginActivity.open(AccountActivity.this, false);
                        finish();
                    } else {
                        ToastUtils.showToast(data.getMsg());
                    }
                }, error -> {
                    ToastUtils.showToast("出错了");
                }));
    }

    /**
     * Gives each row a fixed gap. With space 40, every row gets 40 left, right and bottom, and
     * only the first also gets 40 on top.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Offsets are used as raw pixels, not scaled for screen density.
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
