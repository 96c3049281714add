/*
 * Shows the stored file records as tabs, one tab per distinct record type, each tab backed by a
 * MyFileFragment in a ViewPager, and lets the user search and delete every record. initView wires
 * the back button, the search field and search button, and the delete-all dialog, then asks for
 * storage permissions; it calls getFileData only when none are denied. getFileData reopens
 * file.db, stores the DAO in MyApplication.fileModelDao, reads all records and rebuilds the type
 * list, the tab indicator, the fragments and the pager adapter in that order. The static queStr
 * holds the trimmed search text and is set before each reload.
 */
package com.dratera.activity.mine;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cb.watermarkcamera.widget.CommonDialogView;

import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.activity.web.Maintenance.ExamplePagerAdapter;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.DaoSession;
import com.dratera.greenDao.FileModel;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.permission.PermissionDescription;
import com.dratera.permission.PermissionInterceptor;
import com.dratera.utils.AppUtils;
import com.dratera.view.HXLinePagerIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.greendao.query.QueryBuilder;

public class MyFileActivity extends BasePresenterActivity {

    /**
     * One fragment per entry of list, in the same order; initFragments refills it and
     * FragmentAdapter holds this same list object.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Distinct record types in first-seen order, one per tab; stays null until a load finds
     * records, which is why the navigator adapter guards against null.
     */
    private List<String> list;
    /**
     * Index of the last tab entered or clicked; each reload reapplies it so the pager keeps its
     * position.
     */
    private int indexs = 0;

    /**
     * Static, so the value is shared by every instance; an empty string means no search text.
     */
    public static String queStr = "";
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    TextView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.et_info_search)
    EditText etInfoSearch;
    @BindView(R.id.rel_photo_search)
    RelativeLayout relPhotoSearch;
    @BindView(R.id.btn_main_architecture)
    RelativeLayout btnMainArchitecture;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.layout_nodata)
    RelativeLayout layoutNodata;

    /**
     * Handles Enter in the search field: hides the keyboard, stores the query and reloads. It
     * returns true to consume Enter and false for other keys so normal typing still reaches the
     * EditText.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                //隐藏软键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Whitespace-only input becomes "", otherwise the trimmed text is kept, e.g. "
                // pump " gives "pump".
                if (AppUtils.isEmpty(etInfoSearch.getText().toString().trim())) {
                    queStr = "";
                }else {
                    queStr = etInfoSearch.getText().toString().trim();
                }
                getFileData();
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        tvTopTitle.setText("我的文件");
        relTopBack.setOnClickListener(view->finish());
        etInfoSearch.setOnKeyListener(onKey);
        // Because queStr is static, it is reset here so text from an earlier visit does not carry
        // over.
        queStr = "";
        // throttleFirst drops taps that come within 2 seconds of an accepted one, so a double tap
        // triggers only one reload.
        addDisposable(RxView.clicks(relPhotoSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(obj -> {
                            if (AppUtils.isEmpty(etInfoSearch.getText().toString().trim())) {
                                queStr = "";
                            }else {
                                queStr = etInfoSearch.getText().toString().trim();
                            }
                            getFileData();
                        },
                        e -> Log.e("Error", "error", new Exception(e))));

        // The first load waits for both storage permissions; if any is denied, getFileData is not
        // called and the page stays as the layout shows it.
        XXPermissions.with(this)
                .permission(PermissionLists.getReadExternalStoragePermission())
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .interceptor(new PermissionInterceptor())
                .description(new PermissionDescription())
                .request(new OnPermissionCallback() {

                    @Override
                    public void onResult(List<IPermission> granted, List<IPermission> denied) {
                        if (!denied.isEmpty()) {
                            return;
                        }
                        getFileData();
                    }
                });

        // Delete-all button, with the same 2-second throttle as search.
        addDisposable(RxView.clicks(relTopRight)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(obj -> {
                            CommonDialogView view = new CommonDialogView(MyFileActivity.this);
                            view.setMessage("确定一键删除所有文件，删除后将不可恢复？").setTitle("提示")
                                    .setPositive("确定").setNegtive("取消")
                                    .setSingle(false)
                                    .setOnClickBottomListener(new CommonDialogView.OnClickBottomListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            try {
                                                // Uses the DAO that getFileData stored, then
                                                // switches straight to the empty state without
                                                // reloading. If deleteAll throws, only the toast
                                                // appears and the dialog stays open.
                                                MyApplication.fileModelDao.deleteAll();
                                                magicIndicator.setVisibility(View.GONE);
                                                layoutNodata.setVisibility(View.VISIBLE);
                                                relTopRight.setVisibility(View.GONE);
                                                view.dismiss();
                                            }catch (Exception e) {
                                                ToastUtils.showToast("删除失败！");
                                            }
                                        }

                                        @Override
                                        public void onNegtiveClick() {
                                            view.dismiss();
                                        }
                                    }).show();
                        },
                        e -> Log.e("Error", "error", new Exception(e))));
    }

    /**
     * Rebuilds the whole tab UI from the database; the shared DAO is replaced on every call and
     * the query has no filter, so all rows are returned.
     */
    private void getFileData() {
        List<FileModel> nameList;
        try {
            DaoMaster.DevOpenHelper helper=new DaoMaster.DevOpenHelper(new GreenDaoContext(),"file.db",null);
            SQLiteDatabase db=helper.getWritableDatabase();
            DaoMaster daoMaster=new DaoMaster(db);
            DaoSession daoSession=daoMaster.newSession();
            MyApplication.fileModelDao=daoSession.getFileModelDao();
            QueryBuilder<FileModel> query = MyApplication.fileModelDao.queryBuilder();
            // Loads every FileModel row into memory.
            nameList = query.build().list();
        }catch (Exception e) {
            // A broken database file is removed so it can be recreated next time
            if (e.toString().contains("android.database.sqlite.SQLiteException")) {
                String DB_NAME = "file.db";
                // Builds the path <external files dir>/chengtayunnan/file.db and deletes that file
                // if present.
                String path = getExternalFilesDir(null).getAbsolutePath() + "/chengtayunnan";
                String allpath = path + "/" + DB_NAME;
                File file = new File(allpath);
                if (file.exists()) {
                    file.delete();
                }
            }
            e.getMessage();
            // Returning here leaves the tabs and empty view exactly as they were before the call.
            return;
        }

        // No records at all goes straight to the empty state.
        if (nameList.size() > 0) {
            list = new ArrayList<>();
            for (int i = 0; i < nameList.size(); i++) {
                // Keeps each type once and skips "设备标签"; e.g. types A, B, A, 设备标签 give list [A,
                // B].
                if (!list.contains(nameList.get(i).getType()) && !nameList.get(i).getType().equals("设备标签")) {
                    list.add(nameList.get(i).getType());
                }
            }
            // All records being "设备标签" still yields an empty list, which also shows the empty
            // state.
            if (list.size() > 0) {
                // This adapter is replaced by the FragmentAdapter a few steps below.
                ExamplePagerAdapter adapter = new ExamplePagerAdapter(list);
                mViewPager.setAdapter(adapter);

                // The indicator reads list, so list must be filled before this call; it also binds
                // to mViewPager.
                initMagicIndicator();
                initFragments();
                FragmentManager fm = getSupportFragmentManager();
                FragmentAdapter fragmentAdapter = new FragmentAdapter(fm, mFragments);
                mViewPager.setAdapter(fragmentAdapter);
                // After a reload, the previously selected tab is selected again.
                mViewPager.setCurrentItem(indexs);

                magicIndicator.setVisibility(View.VISIBLE);
                relTopRight.setVisibility(View.VISIBLE);
                topTvRight.setText("一键删除");
                layoutNodata.setVisibility(View.GONE);
            }else {
                magicIndicator.setVisibility(View.GONE);
                relTopRight.setVisibility(View.GONE);
                layoutNodata.setVisibility(View.VISIBLE);
            }
        }else {
            magicIndicator.setVisibility(View.GONE);
            relTopRight.setVisibility(View.GONE);
            layoutNodata.setVisibility(View.VISIBLE);
        }
    }

    private void initMagicIndicator() {
        // The local variable shadows the bound field, though both come from the same view id.
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);

        // Five or fewer tabs share the width evenly; more tabs keep their natural width and
        // scroll, e.g. 3 types turn adjust mode on.
        if (list.size() <= 5) {
            commonNavigator.setAdjustMode(true);
        }else {
            commonNavigator.setAdjustMode(false);
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is inflated from tab_custom, showing the type name with its count
                // view hidden.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(MyFileActivity.this);
                commonPagerTitleView.setContentView(R.layout.tab_custom);
                TextView tv_photo_zp = commonPagerTitleView.findViewById(R.id.tv_photo_zp);
                TextView tv_photo_zp_num = commonPagerTitleView.findViewById(R.id.tv_photo_zp_num);
                tv_photo_zp.setText(list.get(index));
                tv_photo_zp_num.setVisibility(View.GONE);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The selected title takes the main color and deselected titles turn
                        // black.
                        tv_photo_zp.setTextColor(getResources().getColor(R.color.main_color));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tv_photo_zp.setTextColor(Color.BLACK);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        // Entering a title during a scroll records it and moves the pager there,
                        // keeping indexs in step with swipes as well as clicks.
                        indexs = index;
                        mViewPager.setCurrentItem(index);
                    }

                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        indexs = index;
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed 40dp by 3dp rounded line, accelerating at the start and
                // decelerating at the end of each move.
                HXLinePagerIndicator linePagerIndicator = new HXLinePagerIndicator(context);
                linePagerIndicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 40));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return linePagerIndicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // ColorDrawable has no color set, so the divider is a transparent 15dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(MyFileActivity.this, 15);
            }
        });

        // Links pager scroll and selection events to the indicator.
        ViewPagerHelper.bind(magicIndicator, mViewPager);

    }

    /**
     * Clearing first keeps mFragments aligned with list across reloads; each fragment receives its
     * type under "extra_text".
     */
    private void initFragments() {
        mFragments.clear();
        for (int i = 0; i < list.size(); i++) {
            MyFileFragment simpleFragment = new MyFileFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_text", list.get(i));
            simpleFragment.setArguments(bundle);
            mFragments.add(simpleFragment);
        }
    }

    /**
     * Serves fragments from the shared list, so getCount follows whatever initFragments last put
     * there.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragmentList;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_myfile;
    }

}
