/*
 * Tests the certificate add and edit screen under Robolectric, reached from the certificate list
 * on the Mine screen. A fake MediaStore provider serves two small JPEGs that setUp writes, so the
 * image picker shows exactly two photos. fromManage opens the screen in add mode or for a listed
 * row, and pickBoth runs the picker and hands its result back by hand. Each test saves through the
 * screen and then reads the record back through Api to check the stored name, dates and file URL
 * list.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.mine.imgpick.SelectImageActivity;
import com.dratera.bean.CertifiBean;
import com.dratera.bean.CertifiInfoBean;
import com.dratera.common.Api;
import com.dratera.utils.FastDataUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 添加证书（相册多选两张照片、截止日期、OSS 上传、certificateCreate），已通过的证书只读，编辑后 updateCertificate */
@RunWith(RobolectricTestRunner.class)
public class CertifiAddActivityTest {

    /** 相册：两张图片 */
    public static class Gallery extends ContentProvider {
        /**
         * Static so setUp can fill it before the provider is created. query returns one row per
         * path in this array.
         */
        static String[] paths;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Only the DATA column is provided, holding each file's absolute path.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) {
                c.addRow(new Object[]{p});
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        MineSupport.login();
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM");
        dir.mkdirs();
        // The two files use different bitmap sizes, so their contents differ. The upload test
        // relies on getting two distinct URLs back.
        Gallery.paths = new String[]{jpg(new File(dir, "cert-a.jpg"), 8), jpg(new File(dir, "cert-b.jpg"), 9)};
        // Registered under MediaStore.AUTHORITY, so the picker's image query reaches Gallery
        // instead of a real media store.
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
    }

    /**
     * Writes a size-by-size ARGB bitmap compressed as JPEG at quality 90. It returns the absolute
     * path that Gallery reports.
     */
    private static String jpg(File f, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f.getAbsolutePath();
    }

    /**
     * A negative row taps the add button. Otherwise the list must first load its two entries, and
     * that row's info button is tapped. Either way, the next started intent is opened as the
     * screen under test.
     */
    private CertifiAddActivity fromManage(int row) {
        CertifiManageActivity m = MineSupport.fromMine(R.id.rel_mine_wdzs, CertifiManageActivity.class);
        // Any value below zero means add mode. Index 0 and up selects an existing certificate.
        if (row < 0) {
            MineSupport.click(m, R.id.btn_add_certifi);
        } else {
            RecyclerView rv = m.findViewById(R.id.recycleview);
            // Waits for exactly two rows. Index 0 is certificate 401 and index 1 is 402, as the
            // getCertificate calls in the tests show.
            TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
            MineSupport.row(rv, row).findViewById(R.id.tv_ck_info).performClick();
        }
        return MineSupport.open(MineSupport.next(m), CertifiAddActivity.class);
    }

    /** 加号格（第 addTile 格）打开相册，多选两张并返回 */
    private static void pickBoth(CertifiAddActivity a, RecyclerView grid, int addTile) {
        MineSupport.row(grid, addTile).performClick();
        Intent pick = MineSupport.next(a);
        SelectImageActivity picker = MineSupport.open(pick, SelectImageActivity.class);
        RecyclerView images = picker.findViewById(R.id.rv);
        TestBackend.waitFor(() -> images.getAdapter().getItemCount() == 2);
        MineSupport.row(images, 0).performClick();
        MineSupport.row(images, 1).performClick();
        // The checkmark on the second image shows that both taps registered as selections.
        assertEquals(View.VISIBLE, MineSupport.row(images, 1).findViewById(R.id.tv_check).getVisibility());
        // The counter shows two selected out of a limit of 8.
        assertEquals("完成(2/8)", ((TextView) picker.findViewById(R.id.tv_ok)).getText().toString());
        MineSupport.click(picker, R.id.tv_ok);
        assertTrue(picker.isFinishing());
        // The picker's result is not routed back automatically, so it is passed to the screen
        // through receiveResult with the original pick intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        MineSupport.idle();
    }

    @Test
    public void addWithTwoPickedPhotos_endDateRequired() {
        // Add mode, so the photo grid starts with only the add tile, at index 0.
        CertifiAddActivity a = fromManage(-1);
        ((EditText) a.findViewById(R.id.et_zs_name)).setText("压力容器检验员证");
        ((EditText) a.findViewById(R.id.et_zs_num)).setText("YLRQ-2026-0009");
        // Submitting before a date is chosen must stop with the end-date toast.
        MineSupport.click(a, R.id.btn_submit);
        assertEquals("请选择证书截止日期！", ShadowToast.getTextOfLatestToast());

        MineSupport.click(a, R.id.rel_date_end);
        // Confirming the date picker without changing it gives today's date, formatted yyyy-MM-dd.
        MineSupport.click(a, R.id.btnSubmit);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, ((TextView) a.findViewById(R.id.tv_date_end)).getText().toString());

        RecyclerView grid = a.findViewById(R.id.recycleview);
        pickBoth(a, grid, 0);
        // Three items are the two picked photos plus the add tile.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.drag_tip).getVisibility());

        // Called because btn_submit was already tapped once in this test. It runs before the
        // second tap so that tap is acted on.
        MineSupport.pastThrottle();
        MineSupport.click(a, R.id.btn_submit);
        TestBackend.waitFor(a::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        List<CertifiBean.Data> list = Api.getInstance().certificateList(FastDataUtils.getUserId()).blockingFirst().data;
        // The new certificate is taken from the end of the list returned for this user.
        CertifiBean.Data added = list.get(list.size() - 1);
        assertEquals("压力容器检验员证", added.name);
        // The date entered as yyyy-MM-dd comes back with a midnight time appended.
        assertEquals(today + " 00:00:00", added.validEnd);
        String[] urls = added.fileUrls.split(",");
        assertEquals(2, urls.length);
        // Both uploaded files come back as distinct http URLs ending in .jpg, joined by commas in
        // fileUrls.
        assertTrue(urls[0].startsWith("http") && urls[0].endsWith(".jpg") && !urls[0].equals(urls[1]));
    }

    @Test
    public void approvedOpensReadOnly_otherIsEditedAndUpdated() {
        // Sets certificate 402 to status 2 on the backend before the screen opens, so it loads as
        // approved.
        Api.getInstance().updateCertificate(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"id\":\"402\",\"status\":2}")).blockingFirst();
        CertifiAddActivity approved = fromManage(1);
        TestBackend.waitFor(() -> "已通过".equals(((EditText) approved.findViewById(R.id.et_zs_shzt)).getText().toString()));
        // An approved certificate is read-only: the submit button is hidden.
        assertEquals(View.GONE, approved.findViewById(R.id.btn_submit).getVisibility());
        RecyclerView grid = approved.findViewById(R.id.recycleview);
        // Two items with no add tile. Every grid item here is an existing photo, and tapping one
        // opens the image preview.
        assertEquals(2, grid.getAdapter().getItemCount());
        MineSupport.row(grid, 1).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), MineSupport.next(approved).getComponent().getClassName());

        CertifiAddActivity edit = fromManage(0);
        EditText name = edit.findViewById(R.id.et_zs_name);
        TestBackend.waitFor(() -> "特种设备检验员证".equals(name.getText().toString()));
        // Certificate 401 is unreviewed, so it stays editable.
        assertEquals("未审核", ((EditText) edit.findViewById(R.id.et_zs_shzt)).getText().toString());
        name.setText("特种设备检验员证（复审）");
        MineSupport.click(edit, R.id.btn_submit);
        TestBackend.waitFor(edit::isFinishing);
        CertifiInfoBean.Data saved = Api.getInstance().getCertificate("401").blockingFirst().data;
        assertEquals("特种设备检验员证（复审）", saved.name);
        // Only the name is changed on screen. The stored start and end dates and the photo list
        // must survive the update.
        assertEquals("2024-01-01 00:00:00", saved.validStart);
        assertEquals("2028-01-01 00:00:00", saved.validEnd);
        assertFalse(saved.fileUrls.isEmpty());
    }

    @Test
    public void editAfterSwipingAwayEveryPhoto_keepsNewlyPickedOnes() {
        // Certificate 402 is not approved in this test, so its grid shows its two photos plus the
        // add tile.
        CertifiAddActivity edit = fromManage(1);
        RecyclerView grid = edit.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // 左滑移除两张已有照片
        for (int i = 0; i < 2; i++) {
            View v = MineSupport.row(grid, 0);
            // Each swipe starts at the centre of the first grid item.
            float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            // The short 60-pixel move starts the horizontal drag before the long 500-pixel move
            // carries the item off to the left.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x - 60, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x - 500, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x - 500, y, 0));
            // Idling one second lets the removal animation finish before the next item is read
            // from position 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Only the add tile is left once both existing photos are swiped away.
        assertEquals(1, grid.getAdapter().getItemCount());

        // The add tile is now at index 0, the same as in add mode.
        pickBoth(edit, grid, 0);
        assertEquals(3, grid.getAdapter().getItemCount());
        MineSupport.click(edit, R.id.btn_submit);
        TestBackend.waitFor(edit::isFinishing);
        String urls = Api.getInstance().getCertificate("402").blockingFirst().data.fileUrls;
        assertEquals(2, urls.split(",").length);
        // The saved list has exactly two entries and none contains /cert/, which shows it holds
        // only the newly picked photos.
        assertFalse(urls.contains("/cert/"));
    }
}
