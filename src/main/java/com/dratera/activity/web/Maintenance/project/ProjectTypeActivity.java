/*
 * Shows the project types as a row of tabs over a swipeable pager, with one page per type.
 * initView requests the type list through getProjectName. Its success handler splits the response
 * into parallel name and id lists, builds the tab strip from the names in initMagicIndicator, and
 * creates one ProjectNameFragment per type in initFragments before installing them in the pager.
 * The search button and the Enter key on the search box both store the trimmed query in the static
 * queStr and repeat the whole request. The field indexs follows the selected tab so that a reload
 * reopens the same page.
 */
package com.dratera.activity.web.Maintenance.project;

import android.content.Context;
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

import com.dratera.R;
import com.dratera.activity.web.Maintenance.ExamplePagerAdapter;
import com.dratera.common.Api;
import com.dratera.common.base.BasePresenterActivity;
import com.dratera.utils.AppUtils;
import com.dratera.view.HXLinePagerIndicator;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.leo.utilspro.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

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

public class ProjectTypeActivity extends BasePresenterActivity {


    @BindView(R.id.et_info_search)
    EditText et_info_search;
    @BindView(R.id.tv_top_title)
    TextView tvTopTitle;
    @BindView(R.id.top_tv_right)
    ImageView topTvRight;
    @BindView(R.id.rel_top_right)
    RelativeLayout relTopRight;
    @BindView(R.id.rel_top_back)
    RelativeLayout relTopBack;
    @BindView(R.id.btn_main_architecture)
    RelativeLayout btnMainArchitecture;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.rel_photo_search)
    RelativeLayout relPhotoSearch;
    /**
     * Tab titles from the last successful response; entry i pairs with entry i of mIdDataList, and
     * both lists are replaced together on each reload.
     */
    private List<String> mDataList;
    private List<String> mIdDataList;
    /**
     * Shared with the FragmentAdapter, which keeps this same list object, so initFragments refills
     * it in place rather than assigning a new list.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Position of the selected tab, written by tab clicks and by onEnter and passed to
     * getProjectName so a reload returns to that page; starts at the first tab.
     */
    private int indexs = 0;


    /**
     * Static, so these values can be read without an instance of the activity and outlive it;
     * queStr holds the current search text and is reset in initView.
     */
    public static String queStr = "";
    public static String prjConfigName = "";
    /**
     * Filled from the "which" intent extra in initView.
     */
    public static String which = "";

    @Override
    public int getContentView() {
        return R.layout.activity_projecttype;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; every view field is null until this call.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.main_color)
                .init();
        tvTopTitle.setText("工程名称");
        relTopBack.setOnClickListener(s -> finish());
        et_info_search.setOnKeyListener(onKey);
        // Clears any query left in the static field from an earlier use of this screen.
        queStr = "";
        which = getIntent().getStringExtra("which");
        getProjectName(indexs);

        // throttleFirst passes the first tap and drops further taps for two seconds, so rapid taps
        // start one request rather than several; the subscription is registered through
        // addDisposable.
        addDisposable(RxView
                .clicks(relPhotoSearch)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(s -> {

                    // A blank or whitespace-only box stores an empty query; otherwise the trimmed
                    // text is stored, e.g. "  road " becomes "road".
                    if (AppUtils.isEmpty(et_info_search.getText().toString().trim())) {
                        queStr = "";
                    } else {
                        queStr = et_info_search.getText().toString().trim();
                    }
                    getProjectName(indexs);
                }, error -> Log.e("Error", "error", new Exception(error))));


    }

    /**
     * The parameter hides the field of the same name; both callers pass the field, so the pager
     * returns to the last selected tab after each reload. On a non-zero code the server message is
     * toasted and the current tabs stay; a failed request shows a generic toast.
     */
    private void getProjectName(int indexs) {

        addDisposable(Api.getInstance().getProjectType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    if (bean.code == 0) {

                        // Fresh lists are built each time so titles and ids from an earlier
                        // response never mix with the new ones.
                        mDataList = new ArrayList<>();
                        mIdDataList = new ArrayList<>();
                        for (int i = 0; i < bean.data.size(); i++) {
                            mDataList.add(bean.data.get(i).prjTypeName);
                            mIdDataList.add(bean.data.get(i).id);
                        }

                        ExamplePagerAdapter adapter = new ExamplePagerAdapter(mDataList);

                        mViewPager.setAdapter(adapter);
                        // initMagicIndicator reads mDataList, so it must run after the lists are
                        // filled; the pager's final adapter is the FragmentAdapter set just below.
                        initMagicIndicator();
                        initFragments();

                        FragmentManager fm = getSupportFragmentManager();
                        FragmentAdapter fragmentAdapter = new FragmentAdapter(fm, mFragments);
                        mViewPager.setAdapter(fragmentAdapter);
                        // With 4 types and indexs 2 the third page opens; ViewPager keeps the
                        // position within the page count, so a stale index after the list shrinks
                        // lands on the last page.
                        mViewPager.setCurrentItem(indexs);

                    } else {
                        ToastUtils.showToast(bean.msg);
                    }


                }, error -> {
                    ToastUtils.showToast("出错了");
                }));


    }


    /**
     * Builds the tab strip for mDataList and ties it to the pager; it reads the list's size at
     * once, so it must not run before the first successful response.
     */
    private void initMagicIndicator() {
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With five or fewer types, adjust mode spreads the tabs over the full width; with six or
        // more they keep their own widths and the strip scrolls. For example, 3 types sit side by
        // side and 8 scroll.
        if (mDataList.size() <= 5) {
            commonNavigator.setAdjustMode(true);
        } else {
            commonNavigator.setAdjustMode(false);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 before the first successful response, leaving an empty strip.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Each tab inflates tab_custom and hides its count label, so only the title shows;
                // it is coloured main_color when selected and black otherwise.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(ProjectTypeActivity.this);
                //加载上自定义控件
                commonPagerTitleView.setContentView(R.layout.tab_custom);
                final TextView tv_photo_zp = commonPagerTitleView.findViewById(R.id.tv_photo_zp);

                final TextView tvPhotoZpNum = commonPagerTitleView.findViewById(R.id.tv_photo_zp_num);
                tv_photo_zp.setText(mDataList.get(index));
                tvPhotoZpNum.setVisibility(View.GONE);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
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
                        // Entering a tab during a swipe or jump records it and moves the pager,
                        // keeping indexs equal to the visible page.
                        ProjectTypeActivity.this.indexs = index;
                        mViewPager.setCurrentItem(index);

                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab records its position for the next reload and jumps the
                        // pager there.
                        ProjectTypeActivity.this.indexs = index;
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The underline is a fixed 40dp by 3dp bar with 3dp rounded corners; it speeds up
                // as it leaves one tab and slows down as it reaches the next.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(HXLinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 40));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no colour set is transparent, so this divider only adds a 15dp gap
        // between adjacent titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(ProjectTypeActivity.this, 15);
            }
        });

        // Forwards the pager's scroll and page-change events to the indicator so the underline and
        // the selected title follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    private void initFragments() {
        // the list is rebuilt on every reload so pages are not duplicated
        mFragments.clear();
        // Page i gets the type id under "extra_text" and the type name under "extra_text_name",
        // which relies on both lists having the same order and length.
        for (int i = 0; i < mDataList.size(); i++) {
            ProjectNameFragment fragment = new ProjectNameFragment();
            Bundle bundle = new Bundle();
            bundle.putString("extra_text", mIdDataList.get(i));
            bundle.putString("extra_text_name", mDataList.get(i));
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
    }


    /**
     * Serves the fragments in mFragments to the pager; because it holds that list itself,
     * refilling mFragments changes what it returns.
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

        /**
         * 每次加载的 Fragment 都是新的：按对象给 id，免得按位置找回上一次加载的旧 Fragment
         */
        @Override
        public long getItemId(int position) {
            // For example, page 0 before and after a reload is backed by two different fragment
            // objects and so gets two different ids.
            return System.identityHashCode(fragmentList.get(position));
        }

    }

    /**
     * Hides the keyboard and reloads when Enter is pressed in the search box; returning true
     * consumes Enter, while other keys return false and are typed as usual.
     */
    View.OnKeyListener onKey = new View.OnKeyListener() {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            //如果按下回车键，则隐藏键盘
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The hide call is skipped when the input method reports no active view.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                if (AppUtils.isEmpty(et_info_search.getText().toString().trim())) {
                    queStr = "";
                } else {
                    queStr = et_info_search.getText().toString().trim();
                }
                getProjectName(indexs);
                return true;
            }

            return false;
        }

    };


}
