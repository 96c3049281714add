/*
 * Drives the certificate list screen opened from the mine page against the test backend. Each test
 * logs in, then waits for the two seeded certificates to load. The first test checks row text. It
 * then checks that the view button and the add button both start CertifiAddActivity, with "which"
 * set to "2" and "1". Last, it checks that a left swipe reveals the delete button and that
 * deleting removes the row on screen and on the server. The second test fires two deletes back to
 * back and waits for an empty list.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.common.Api;
import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 我的证书：列出后台的两个证书，删除一个；添加和查看都进 CertifiAddActivity */
@RunWith(RobolectricTestRunner.class)
public class CertifiManageActivityTest {

    @Before
    public void setUp() {
        // Starts the backend and logs in before each test, so fromMine can read user info on the
        // main screen.
        MineSupport.login();
    }

    @Test
    public void listsTwoCertificates_deleteOne_rowsOpenAddScreen() {
        CertifiManageActivity a = MineSupport.fromMine(R.id.rel_mine_wdzs, CertifiManageActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // The list fills asynchronously from the backend, so the test polls the adapter count
        // instead of asserting right away.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("特种设备检验员证", ((TextView) MineSupport.row(rv, 0).findViewById(R.id.tv_list_name)).getText().toString());
        assertEquals("QZJY-2023-0002", ((TextView) MineSupport.row(rv, 1).findViewById(R.id.tv_list_num)).getText().toString());

        // Clicking view on the second row opens the add screen in edit mode, which the "which"
        // extra of "2" below confirms.
        MineSupport.row(rv, 1).findViewById(R.id.tv_ck_info).performClick();
        CertifiAddActivity edit = MineSupport.open(MineSupport.next(a), CertifiAddActivity.class);
        assertEquals("2", edit.getIntent().getStringExtra("which"));

        // 左滑露出删除按钮
        View swipe = MineSupport.row(rv, 0);
        // All three events share one down time. The pointer drags 300 px to the left (x 600 to
        // 300) at a fixed y on the first row.
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300, 60, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300, 60, 0));
        assertTrue(swipe.getScrollX() > 0);
        // After release the row snaps to exactly the delete button's width, not to the 300 px
        // dragged.
        assertEquals(swipe.findViewById(R.id.btnDelete).getWidth(), swipe.getScrollX());
        swipe.findViewById(R.id.btnDelete).performClick();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        // Reads the list back from the server as well, so the delete is proven beyond the adapter:
        // two seeded minus one leaves one.
        assertEquals(1, Api.getInstance().certificateList(FastDataUtils.getUserId()).blockingFirst().data.size());

        MineSupport.click(a, R.id.btn_add_certifi);
        assertEquals("1", MineSupport.next(a).getStringExtra("which"));
    }

    @Test
    public void twoDeletesInFlight_eachRemovesItsOwnRow() {
        CertifiManageActivity a = MineSupport.fromMine(R.id.rel_mine_wdzs, CertifiManageActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The second row's view is captured before the first delete, so its button still belongs
        // to that row after the list shrinks. The two deletes then run concurrently, and the list
        // must end at zero.
        View second = MineSupport.row(rv, 1);
        MineSupport.row(rv, 0).findViewById(R.id.btnDelete).performClick();
        second.findViewById(R.id.btnDelete).performClick();
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
    }
}
