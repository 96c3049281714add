/*
 * Hosts the app's three main screens in a pager driven by a bottom tab bar, and checks the server
 * for a newer version on start. initView fills parallel lists of icons, titles and fragments and
 * hands them to the tab bar and the pager. It then wires each view to follow the other. The update
 * result is handled on the main thread, where it may send the user to notification settings or
 * show an update dialog. Back presses and PageEvent messages also move the pager or close the app.
 */
package com.dratera;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratera.activity.evevtbus.PageEvent;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.fragment.HomeFragment;
import com.dratera.fragment.MineFragment;
import com.dratera.fragment.MsgFragment;
import com.dratera.pay.RechargeUtils;
import com.dratera.update.UpdateVersion;
import com.dratera.utils.AppUtils;
import com.dratera.utils.FastDataUtils;
import com.dratera.view.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.leo.utilspro.utils.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BasePresenterActivity {

    /**
     * Time in milliseconds of the last back press that showed the exit hint; it starts at 0, so
     * the first press always falls outside the two-second window.
     */
    private long mExitTime;
    @BindView(R.id.m_layout)
    CommonTabLayout mLayout;
    @BindView(R.id.m_pager)
    NoScrollViewPager mPager;

    /**
     * The icon lists and titleRes are parallel: position i in each describes tab i, and fsRes
     * holds that tab's fragment at the same position, so all four must be changed together.
     */
    private ArrayList<Integer> selectedIconRes = new ArrayList<>();
    private ArrayList<Integer> unselectedIconRes = new ArrayList<>();
    private ArrayList<String> titleRes = new ArrayList<>();
    private ArrayList<Fragment> fsRes = new ArrayList<>();
    private List<CustomTabEntity> data = new ArrayList<>();

    private RechargeUtils rechargeUtils = new RechargeUtils();

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity context, such as the application
     * context.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mPager.setScanScroll(false);
        initData();
        initListener();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        // The result is moved to the main thread before the callback runs, because the callback
        // may show dialogs or toasts.
        addDisposable(Api.getInstance().updateVersion().observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {
                        // Joins the three server parts into a dotted string, so 2, 0, 23 gives
                        // "2.0.23". This is passed with the fixed "2.0.22" to
                        // AppUtils.checkVersion, and no prompt is considered unless that returns
                        // true.
                        String newVersion = bean.data.majorNo + "." + bean.data.minorNo + "." + bean.data.revisionNo;
                        if (AppUtils.checkVersion("2.0.22", newVersion)) {
                            try {
                                // When notifications are disabled, the user is sent to
                                // notification settings instead, and no update dialog appears in
                                // this pass.
                                boolean isOpened = NotificationManagerCompat.from(this).areNotificationsEnabled();
                                if (!isOpened) {
                                    AppUtils.openNotification(this);
                                } else {
                                    String url = bean.data.url;
                                    // A null description becomes empty, paragraph tags are
                                    // stripped and each semicolon becomes a line break, so "<p>Fix
                                    // A;Fix B</p>" shows as two lines.
                                    String updataInfo = (bean.data.updateContent == null ? "" : bean.data.updateContent).replace("<p>", "").replace("</p>", "").replace(";", "\n");
                                    if (AppUtils.isEmpty(url)) {
                                        return;
                                    } else {
                                        UpdateVersion uv = new UpdateVersion(this, newVersion, updataInfo, url, bean.data.isForced, true);
                                        // A forced update (isForced == 1) always shows the dialog;
                                        // any other value shows it only while
                                        // FastDataUtils.getUpdateApp() returns false.
                                        if (bean.data.isForced == 1) {
                                            uv.showUpdateDialog();
                                        } else if (!FastDataUtils.getUpdateApp()) {
                                            uv.showUpdateDialog();
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.getMessage();
                            }
                        }
                    } else {
                        // A non-zero code shows the server's message instead of any prompt.
                        ToastUtils.showToast(bean.msg);
                    }
                }, throwable -> {
                }));
    }


    private void initData() {
        selectedIconRes.add(R.mipmap.icon_tab_msg_click);
        selectedIconRes.add(R.mipmap.icon_tab_gzt_click);
        selectedIconRes.add(R.mipmap.icon_tab_my_click);

        unselectedIconRes.add(R.mipmap.icon_tab_msg_unclick);
        unselectedIconRes.add(R.mipmap.icon_tab_gzt_unclick);
        unselectedIconRes.add(R.mipmap.icon_tab_my_unclick);

        titleRes.add("消息");
        titleRes.add("工作台");
        titleRes.add("我的");

        fsRes.add(new MsgFragment());
        fsRes.add(new HomeFragment());
        fsRes.add(new MineFragment());

        for (int i = 0; i < titleRes.size(); i++) {
            final int index = i;
            data.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titleRes.get(index);
                }

                @Override
                public int getTabSelectedIcon() {
                    return selectedIconRes.get(index);
                }

                @Override
                public int getTabUnselectedIcon() {
                    return unselectedIconRes.get(index);
                }
            });
        }
        // The cast succeeds because data is created as an ArrayList, even though it is declared as
        // a List.
        mLayout.setTabData((ArrayList<CustomTabEntity>) data);
        // With three pages, a limit of 3 covers every other page from any position, so no fragment
        // is torn down when switching tabs.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(new MyPagerAdapter(this.getSupportFragmentManager(),
                fsRes));
    }

    private void initListener() {
        mLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Jumps without animation. The page listener below calls setCurrentTab, which
                // keeps the tab bar in line even when code changes the page.
                mPager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the middle page once both listeners are attached, so onPageSelected updates
        // the tab bar to match.
        mPager.setCurrentItem(1);
    }


    /**
     * Serves fragments in list order from the caller's own list, so the page count is that list's
     * current size.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fs;

        public MyPagerAdapter(FragmentManager fm,
                              ArrayList<Fragment> fs) {
            super(fm);
            this.fs = fs;
        }

        @Override
        public Fragment getItem(int position) {
            return fs.get(position);
        }

        @Override
        public int getCount() {
            return fs.size();
        }
    }

    /**
     * 双击退出
     */
    @Override
    public void onBackPressed() {
        // A press more than 2000 ms after the last hinted press shows the hint and restarts the
        // window. A press inside the window finishes the activity and ends the process. For
        // example, presses at 0 ms and 1500 ms exit, while a second press at 2500 ms only shows
        // the hint again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception while tearing down floatIconView is caught, so onDestroy still completes.
        try {
            floatIconView.destory();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Runs on the main thread because it moves the pager; the event's contents are ignored, and
     * every PageEvent returns to page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PageEvent pageEvent) {
        mPager.setCurrentItem(1);
    }
}
