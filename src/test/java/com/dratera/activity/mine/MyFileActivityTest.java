/*
 * Seeds file.db through the generated DAO with records whose files exist in the app's Download
 * directory. It then opens the my-files screen, which shows one pager page per file type. The main
 * test covers page count and order, opening a PDF, search filtering, deleting one item through a
 * confirm dialog, and delete-all leaving the no-data layout visible. The second test adds 32 more
 * records that share one time or have none, and checks that the list still builds. setUp clears
 * the table first, so every test starts from the same three records.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratera.R;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.FileModel;
import com.dratera.greenDao.FileModelDao;
import com.dratera.greenDao.GreenDaoContext;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的文件：file.db 中的下载文件按类型分页，搜索、打开、删除一个、一键删除 */
@RunWith(RobolectricTestRunner.class)
public class MyFileActivityTest {
    private FileModelDao dao;
    private String dir;

    @Before
    public void setUp() throws Exception {
        MineSupport.login();
        // Files are created under this directory, so each record's path points at a real file.
        dir = RuntimeEnvironment.getApplication().getExternalFilesDir("Download").getAbsolutePath();
        dao = new DaoMaster(new DaoMaster.DevOpenHelper(new GreenDaoContext(), "file.db", null).getWritableDatabase())
                .newSession().getFileModelDao();
        // Clears the table so the counts below depend only on the records added here.
        dao.deleteAll();
        // Two reports and one training file give two types. The second report has the later time,
        // which the ordering check relies on.
        add("检验报告", "起重机检验报告.pdf", "2026-01-02 10:00:00");
        add("检验报告", "电梯检验报告.pdf", "2026-01-03 09:00:00");
        add("培训资料", "安全培训.doc", "2026-01-01 08:00:00");
    }

    /**
     * Creates an empty file, then inserts a record that links the type, the absolute path and the
     * time.
     */
    private void add(String type, String name, String time) throws Exception {
        File f = new File(dir, name);
        f.createNewFile();
        dao.insert(new FileModel(null, "1号厂房起重机", type, f.getAbsolutePath(), time, ""));
    }

    /**
     * Selects the tab and idles so the fragment is attached. It then finds the fragment by the
     * "android:switcher:<pager id>:<index>" tag that FragmentPagerAdapter assigns.
     */
    private RecyclerView page(MyFileActivity a, int index) {
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        MineSupport.idle();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
        return f.getView().findViewById(R.id.recycleview);
    }

    private String name(RecyclerView rv, int position) {
        return ((TextView) MineSupport.row(rv, position).findViewById(R.id.tv_file_name)).getText().toString();
    }

    @Test
    public void filesByType_searchOpenDeleteOneDeleteAll() {
        MyFileActivity a = MineSupport.fromMine(R.id.rel_mine_wdwj, MyFileActivity.class);
        // Two distinct types were seeded, so there are two pages.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
        RecyclerView reports = page(a, 0);
        assertEquals(2, reports.getAdapter().getItemCount());
        // Names show without their extension. The report with the later time comes first.
        assertEquals("电梯检验报告", name(reports, 0));
        assertEquals("起重机检验报告", name(reports, 1));
        assertEquals("安全培训", name(page(a, 1), 0));

        // 打开文件
        MineSupport.row(reports, 1).findViewById(R.id.ll_content).performClick();
        // Clicking a row starts a viewer intent whose MIME type matches the .pdf file.
        Intent open = MineSupport.next(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        // 搜索
        ((EditText) a.findViewById(R.id.et_info_search)).setText("起重机");
        MineSupport.click(a, R.id.rel_photo_search);
        // The page is fetched again after searching, and only the report matching "起重机" remains.
        reports = page(a, 0);
        assertEquals(1, reports.getAdapter().getItemCount());
        assertEquals("起重机检验报告", name(reports, 0));

        // 删除一个
        MineSupport.row(reports, 0).findViewById(R.id.right_menu_content).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, reports.getAdapter().getItemCount());
        // The record is deleted from the database too: three seeded minus one leaves two.
        assertEquals(2, dao.loadAll().size());

        // 一键删除
        MineSupport.click(a, R.id.rel_top_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        assertEquals(0, dao.loadAll().size());
        assertEquals(View.VISIBLE, a.layoutNodata.getVisibility());
    }

    @Test
    public void manyFilesOfOneDayOrWithoutTime_sortWithoutCrash() throws Exception {
        // 32 条同一天或无下载时间的记录
        String days = "1x1111x1x1111x111x1xx111x1x11xxx";
        for (int i = 0; i < days.length(); i++) {
            add("维保记录", "维保" + i + ".pdf", days.charAt(i) == '1' ? "2026-01-01 08:00:00" : "");
        }
        MyFileActivity a = MineSupport.fromMine(R.id.rel_mine_wdwj, MyFileActivity.class);
        // Index 2 is the third page, created by the records of this test.
        RecyclerView records = page(a, 2);
        assertEquals(32, records.getAdapter().getItemCount());
        // With many equal or missing times, building the list must finish with all 32 rows and 维保0
        // first.
        assertEquals("维保0", name(records, 0));
    }
}
