/*
 * Robolectric tests of the main screen after a login, against the local backend. Before each test,
 * setUp resets the backend and preferences and logs in the seeded account; each test then opens
 * MainActivity one or more times and checks the tabs, paging, back press, keep-screen-on flag,
 * watermark, finish event, update dialog and floating icon. Results that depend on network calls
 * or posted work are polled with TestBackend.waitFor, since they arrive after the activity is set
 * up.
 */
package com.dratera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratera.activity.cameraphoto.CameraActivity;
import com.dratera.activity.cameraphoto.PhotoRouteActivity;
import com.dratera.activity.evevtbus.PageEvent;
import com.dratera.common.base.eventbus.FinishEvent;
import com.dratera.utils.FastDataUtils;
import com.dratera.view.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J3–J5, J7–J10: the main shell after a login. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // This gives each test seed data, fresh preferences and a stored token before any activity
        // starts.
        ShellTests.loggedIn();
    }

    private MainActivity open() {
        // Each call builds a new activity through its full setup, so a test can open it again to
        // see what persists into the next launch.
        return ShellTests.openMain();
    }

    @Test
    public void tabsOpenOnWorkbench_tabTapAndPageEvent() {
        MainActivity a = open();
        CommonTabLayout tabs = a.findViewById(R.id.m_layout);
        NoScrollViewPager pager = a.findViewById(R.id.m_pager);
        // The three titles are joined to check their order in one assertion.
        assertEquals("消息工作台我的", tabs.getTitleView(0).getText() + "" + tabs.getTitleView(1).getText() + tabs.getTitleView(2).getText());
        // The pager starts on the middle page, and the tab bar agrees.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getCurrentTab());
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The page switch triggered by PageEvent is polled for rather than asserted at once.
        EventBus.getDefault().post(new PageEvent());
        TestBackend.waitFor(() -> pager.getCurrentItem() == 1 && tabs.getCurrentTab() == 1);
        // J5: the first back press only warns
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // J10: screen kept on; J8: the user-name watermark lies over the content
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        ViewGroup content = a.findViewById(android.R.id.content);
        // The watermark is expected to be the last child added to the content view.
        View mark = content.getChildAt(content.getChildCount() - 1);
        assertTrue(mark instanceof FrameLayout && mark.getVisibility() == View.VISIBLE && mark.getAlpha() == 0.35f);
        // J9: a FinishEvent closes every screen
        EventBus.getDefault().post(new FinishEvent());
        assertTrue(a.isFinishing());
    }

    @Test
    public void updateDialogWhenServerIsNewer_cancelRemembered_forcedAlways() {
        open();
        ShellTests.settle();
        // The seeded server version is not newer, so no update dialog appears.
        assertNull(updateDialog());
        // Revision 23 is announced as optional (isForced 0), and the next launch picks it up.
        ShellTests.publishVersion(23, 0);
        open();
        TestBackend.waitFor(() -> updateDialog() != null);
        Dialog dialog = updateDialog();
        // The title shows the version as V2.0 followed by the revision.
        assertEquals("发现新版本 V2.0.23", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("优化拍照上传\n修复已知问题", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // Tapping the negative button dismisses the dialog and stores the choice, so reopening
        // with the same version shows nothing.
        dialog.findViewById(R.id.negtive).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(FastDataUtils.getUpdateApp());
        open();
        ShellTests.settle();
        assertNull(updateDialog());
        // A forced version is shown even though the user dismissed the previous one.
        ShellTests.publishVersion(24, 1);
        MainActivity a = open();
        TestBackend.waitFor(() -> updateDialog() != null);
        // A forced update hides the cancel button.
        assertEquals(View.GONE, updateDialog().findViewById(R.id.negtive).getVisibility());
        updateDialog().findViewById(R.id.positive).performClick();
        // With a forced update the dialog stays showing after the positive tap, while a VIEW
        // intent is started.
        assertTrue(updateDialog() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
    }

    /** the showing update dialog, if any */
    private static Dialog updateDialog() {
        // The update dialog is recognised as the latest dialog that is still showing and has a
        // positive button.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && d.findViewById(R.id.positive) != null ? d : null;
    }

    @Test
    public void floatIconOpensRouteOrCamera() {
        MainActivity a = open();
        // With no stored photo selection, the icon opens the route screen with page "1" and
        // isphoto set.
        floatIcon(a).performClick();
        Intent route = shadowOf(a).getNextStartedActivity();
        assertEquals(PhotoRouteActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("1", route.getStringExtra("page"));
        assertTrue(route.getBooleanExtra("isphoto", false));

        // The permissions are granted up front so the camera path is not stopped by a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // An entry with an empty project name stops at a toast.
        FastDataUtils.setPhotoinfo("[{\"projectName\":\"\",\"info\":\"\",\"equTypeName\":\"\"}]");
        floatIcon(open()).performClick();
        assertEquals("请选择项目！", ShadowToast.getTextOfLatestToast());
        // a category without an equipment type stores no equTypeName
        FastDataUtils.setPhotoinfo("[{\"projectName\":\"P\",\"projectId\":\"9\",\"mainTypeName\":\"M\",\"mainTypeId\":\"3\","
                + "\"minTypeName\":\"S\",\"minTypeId\":\"4\",\"info\":\"\"}]");
        MainActivity c = open();
        floatIcon(c).performClick();
        Intent camera = shadowOf(c).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        // The expected path joins the main and minor type names with an underscore, and sonTypeId
        // comes from minTypeId.
        assertEquals("M_S|P|9|4", camera.getStringExtra("lujing") + "|" + camera.getStringExtra("projectName") + "|"
                + camera.getStringExtra("projectId") + "|" + camera.getStringExtra("sonTypeId"));
        // A static field on CameraActivity records which page started it.
        assertEquals("photoList", CameraActivity.whichPage);
    }

    private static ImageView floatIcon(MainActivity a) {
        // The floating icon is expected to be the last child added to the window's decor view.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return (ImageView) decor.getChildAt(decor.getChildCount() - 1);
    }
}
