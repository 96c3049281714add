/*
 * Holds helpers shared by the mine-page tests. login prepares the backend, the session and runtime
 * permissions. fromMine builds the main screen, waits for user info, clicks a row and launches the
 * started intent through open. The main looper is drained after clicks and launches, so posted
 * work runs before the assertions.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.MainActivity;
import com.dratera.TestBackend;
import com.dratera.utils.FastDataUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 我的页面各测试共用：登录、从「我的」的行打开页面、点击、等待 */
final class MineSupport {
    static final String MOBILE = "13800000001";

    private MineSupport() {
    }

    static void login() {
        TestBackend.start();
        TestBackend.loginAs(MOBILE);
        // Grants storage, camera, audio and location permissions up front, so permission checks in
        // the screens pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** 在主界面「我的」点一行，打开它启动的页面 */
    static <T extends Activity> T fromMine(int rowId, Class<T> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 「我的」显示时读取用户信息（单位 id 等）
        TestBackend.waitFor(() -> !FastDataUtils.getCorporateId().isEmpty());
        main.findViewById(rowId).performClick();
        return open(shadowOf(main).getNextStartedActivity(), cls);
    }

    static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // Fails fast if the intent targets another class, so a wrong navigation shows as an
        // assertion rather than a cast error.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    static Intent next(Activity a) {
        // Idles first so that starts posted to the looper are recorded. Robolectric returns null
        // here if nothing was started.
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 让列表排版后取第 position 行的 View */
    static View row(RecyclerView rv, int position) {
        // Gives the list an exact 720 by 2400 size and lays it out so view holders exist. Without
        // layout, findViewHolderForAdapterPosition has no holder to return.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** 等过按钮的防连点（RxView throttleFirst 按真实时间） */
    static void pastThrottle() {
        try {
            // Sleeps 2.1 s of real time, because the throttle counts wall-clock time and does not
            // follow the paused looper. An interrupt restores the flag and returns early.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
