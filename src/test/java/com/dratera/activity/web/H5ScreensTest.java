/*
 * Drives each native screen that the H5 page in WebViewActivity opens through a bridge method,
 * checks what that screen shows from the backend data, and checks the JavaScript that comes back
 * to the page. A test opens the web screen with open and calls the bridge method on it. It then
 * uses next to take the start Robolectric recorded, assert its class and start that activity from
 * the same intent. Screens fill their lists asynchronously, so TestBackend.waitFor polls an
 * adapter count or a finishing flag before anything is read. setUp calls
 * WebViewActivityTest.loggedIn before each test and tearDown calls closeAll after it.
 */
package com.dratera.activity.web;

import static com.dratera.activity.WebViewActivityTest.findText;
import static com.dratera.activity.WebViewActivityTest.layout;
import static com.dratera.activity.WebViewActivityTest.open;
import static com.dratera.activity.WebViewActivityTest.page;
import static com.dratera.activity.WebViewActivityTest.row;
import static com.dratera.activity.WebViewActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.WebViewActivity;
import com.dratera.activity.WebViewActivityTest;
import com.dratera.activity.web.Maintenance.job.JobContentActivity;
import com.dratera.activity.web.Maintenance.project.ProjectTypeActivity;
import com.dratera.activity.web.Maintenance.superunit.SuperUnitActivity;
import com.dratera.activity.web.Maintenance.unit.UnitTypeActivity;
import com.dratera.common.Api;
import com.dratera.utils.AppUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12–18: the screens the H5 pages open, each from its bridge call and back to the page. */
@RunWith(RobolectricTestRunner.class)
public class H5ScreensTest {

    @Before
    public void setUp() {
        WebViewActivityTest.loggedIn();
    }

    @After
    public void tearDown() {
        WebViewActivityTest.closeAll();
    }

    /**
     * Returns the text of the TextView with this id under v; a missing id makes getText throw
     * NullPointerException, and a view of another type causes a ClassCastException.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next start Robolectric recorded on a and fails unless its component class is type.
     * It then builds that activity from the very same intent, so it receives the extras the bridge
     * call set. With no recorded start, getComponent throws NullPointerException.
     */
    private static <T extends Activity> T next(WebViewActivity a, Class<T> type) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    @Test
    public void history_listsTheStepsOfTheRecord() {
        // two retest rejections after the seeded steps
        for (String[] step : new String[][]{{"-11", "1"}, {"-22", "0"}}) {
            // Each copy clones the second seeded history record and only changes its step type and
            // result, so the seeded two plus these two give the four rows awaited below; deepCopy
            // keeps the seeded record itself unchanged.
            JsonObject copy = TestBackend.db().getAsJsonArray("history").get(1).getAsJsonObject().deepCopy();
            copy.addProperty("handleStepType", step[0]);
            copy.addProperty("infoResult", step[1]);
            TestBackend.db().getAsJsonArray("history").add(copy);
        }
        WebViewActivity a = open("10");
        a.OpenHistory("501", "inspection");
        HistoryDetailsActivity h = next(a, HistoryDetailsActivity.class);
        RecyclerView list = h.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("检验检测流程记录", ((TextView) h.findViewById(R.id.tv_top_title)).getText().toString());
        View first = row(list, 0);
        // All eight fields of the first row are joined with | into one string, so a failure shows
        // every field at once; the time is expected exactly as AppUtils.stampToDate formats the
        // seeded timestamp.
        assertEquals("1|发布|检验员|云南特检平台|" + AppUtils.stampToDate("1765900000000") + "|合格|李审核|资料齐全",
                text(first, R.id.tv_rd_num) + "|" + text(first, R.id.tv_rd_sfj) + "|" + text(first, R.id.tv_rd_ry) + "|"
                        + text(first, R.id.tv_rd_dw) + "|" + text(first, R.id.tv_rd_sj) + "|" + text(first, R.id.tv_rd_jl) + "|"
                        + text(first, R.id.tv_rd_sdry) + "|" + text(first, R.id.tv_rd_bzsm));
        View second = row(list, 1);
        assertEquals("审核|同意", text(second, R.id.tv_rd_sfj) + "|" + text(second, R.id.tv_rd_jl));
        // The second row hides its signature block, while the first row's image_sign_a is clicked
        // below.
        assertEquals(View.GONE, second.findViewById(R.id.rel_sign).getVisibility());
        // Traced from the loop above: row 2, step -11 with result 1, reads 复检审核驳回|不同意, and row 3,
        // step -22 with result 0, reads 复检签发驳回|同意.
        assertEquals("复检审核驳回|不同意|复检签发驳回|同意", text(row(list, 2), R.id.tv_rd_sfj) + "|" + text(row(list, 2), R.id.tv_rd_jl)
                + "|" + text(row(list, 3), R.id.tv_rd_sfj) + "|" + text(row(list, 3), R.id.tv_rd_jl));
        // the signature thumbnail opens the preview as a signature
        first.findViewById(R.id.image_sign_a).performClick();
        assertTrue(shadowOf(h).getNextStartedActivity().getComponent().getClassName().endsWith("ImagePreviewActivity"));
    }

    @Test
    public void recordDetail_listsTheProblemsHistory_onlyWithAnId() {
        WebViewActivity a = open("10");
        // An empty record id starts nothing, so getNextStartedActivity returns null; only the call
        // with 701 opens the screen.
        a.openRecordDetail("", "1");
        assertNull(shadowOf(a).getNextStartedActivity());
        a.openRecordDetail("701", "1");
        RecordDetailsActivity r = next(a, RecordDetailsActivity.class);
        RecyclerView list = r.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("标准节螺栓松动", ((TextView) r.findViewById(R.id.tv_name)).getText().toString());
        View first = row(list, 0);
        assertEquals("张检测|云南特检平台|不符合|要求三日内整改", text(first, R.id.tv_rd_ry) + "|" + text(first, R.id.tv_rd_dw) + "|"
                + text(first, R.id.tv_rd_jl) + "|" + text(first, R.id.tv_rd_bz));
        // The first record carries one photo in its grid, and the second row hides its
        // relativelayout block.
        assertEquals(1, ((GridView) first.findViewById(R.id.photo_gridview)).getAdapter().getCount());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.relativelayout).getVisibility());
    }

    @Test
    public void jobContent_choiceGoesToThePage_reselectDeletesTheRecord() {
        WebViewActivity a = open("10");
        // The third argument is false here; the second call below passes true, which takes the
        // reselect path with a confirmation dialog.
        a.OpenJobContent("1", "Maintenance", false, "502", "201", "101");
        JobContentActivity j = next(a, JobContentActivity.class);
        RecyclerView list = j.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("塔机月度维保|塔机季度维保", text(row(list, 0), R.id.tv_ry_name) + "|" + text(row(list, 1), R.id.tv_ry_name));
        // One tap finishes the screen at once and hands the chosen item to the page as a
        // one-element JSON array inside GetjobContentData, compared here field by field in
        // serialized order.
        row(list, 0).performClick();
        assertTrue(j.isFinishing());
        assertEquals("javascript:GetjobContentData('[{\"deviceType\":\"1\",\"appShowName\":\"塔机月度维保\",\"companyName\":\"云南建投\","
                + "\"id\":801,\"ruleId\":\"r1\",\"activityId\":\"a1\",\"companyId\":\"1\",\"createTime\":1765900000000,"
                + "\"startTime\":1765900000000,\"endTime\":1799000000000,\"notify\":\"0\",\"isUsed\":\"1\"}]')", page(a));

        a.OpenJobContent("1", "Maintenance", true, "502", "201", "101");
        JobContentActivity k = next(a, JobContentActivity.class);
        RecyclerView again = k.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> again.getAdapter().getItemCount() == 2);
        row(again, 0).performClick();
        // Confirming the dialog deletes the record. The screen finishes only once that is done,
        // hence the wait, and the page then receives GOMaintenanceHomePage instead of the item.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        TestBackend.waitFor(k::isFinishing);
        assertEquals("javascript:GOMaintenanceHomePage()", page(a));
        // The server's history for 502 is now empty, which shows the deletion reached the backend.
        assertTrue(Api.getInstance().maintenancegetHistoryByInfoIdForGreatBro("502").blockingFirst().data.isEmpty());

        // evaluation: its own list, sent as module=eva
        a.OpenJobContent("1", "eva", false, "", "", "101");
        // With module eva and empty ids, the screen lists one evaluation instead of the two jobs.
        JobContentActivity e = next(a, JobContentActivity.class);
        RecyclerView evas = e.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> evas.getAdapter().getItemCount() == 1);
        assertEquals("季度评价", text(row(evas, 0), R.id.tv_ry_name));
        row(evas, 0).performClick();
        String js = page(a);
        // Only a few fields are checked, so the order and remaining content of the eva record's
        // JSON are left open.
        assertTrue(js, js.startsWith("javascript:GetjobContentData('[{") && js.contains("\"id\":803") && js.contains("\"evaRuleId\":\"e1\""));
    }

    @Test
    public void projectType_tabsPerType_projectGoesToThePage() {
        WebViewActivity a = open("10");
        a.OpenProjectType("", "Maintenance");
        ProjectTypeActivity p = next(a, ProjectTypeActivity.class);
        ViewPager pager = p.findViewById(R.id.view_pager);
        // The pager adapter is set only once the types arrive, so the poll checks it for null
        // first; two types give two tabs.
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        WebViewActivityTest.settle();
        assertTrue(findText(p.findViewById(R.id.magic_indicator), "市政工程") != null);
        List<RecyclerView> lists = new ArrayList<>();
        // Collects every RecyclerView under the pager's layout; the first one found is taken as
        // the first tab's project list.
        WebViewActivityTest.collect(layout(pager), RecyclerView.class, lists);
        RecyclerView list = lists.get(0);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        View second = row(list, 1);
        // Rows are numbered from 1 with a trailing dot, so index 1 shows 2.
        assertEquals("2.|呈贡新区学校", text(second, R.id.tv_ry_num) + "|" + text(second, R.id.tv_ry_name));
        second.performClick();
        assertTrue(p.isFinishing());
        String js = page(a);
        // The chosen project goes back with its type, here 房屋建筑工程 for the first tab, and its id
        // 102.
        assertTrue(js, js.startsWith("javascript:GetProjectTypeData('[{") && js.contains("\"project_name\":\"呈贡新区学校\"")
                && js.contains("\"prjConfigName\":\"房屋建筑工程\"") && js.contains("\"id\":102"));
    }

    @Test
    public void projectType_searchReloadsTheTypesTheServerHasNow() {
        WebViewActivity a = open("10");
        a.OpenProjectType("", "Maintenance");
        ProjectTypeActivity p = next(a, ProjectTypeActivity.class);
        ViewPager pager = p.findViewById(R.id.view_pager);
        TestBackend.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // the server now lists 市政工程 first: after a search the first page lists its projects
        JsonArray types = TestBackend.db().getAsJsonArray("projectTypes");
        // Moving the first type to the end makes 市政工程 first on the server. The search must fetch
        // the types again rather than reuse the old tabs, so the first page then lists that type's
        // one project.
        types.add(types.remove(0));
        p.findViewById(R.id.rel_photo_search).performClick();
        List<RecyclerView> lists = new ArrayList<>();
        // The list is cleared and collected again on every poll, so only the views under the pager
        // at that moment are checked.
        TestBackend.waitFor(() -> {
            lists.clear();
            WebViewActivityTest.collect(layout(pager), RecyclerView.class, lists);
            return !lists.isEmpty() && lists.get(0).getAdapter().getItemCount() == 1;
        });
        assertEquals("环湖东路改造", text(row(lists.get(0), 0), R.id.tv_ry_name));
    }

    @Test
    public void superUnit_unitGoesToThePage() {
        WebViewActivity a = open("10");
        a.OpenSuperUnit();
        SuperUnitActivity s = next(a, SuperUnitActivity.class);
        RecyclerView list = s.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The name is read from the row rather than fixed, and the page must receive that same
        // name as company_name.
        String name = text(row(list, 1), R.id.tv_ry_name);
        row(list, 1).performClick();
        String js = page(a);
        assertTrue(js, js.startsWith("javascript:GetSuperUnitData('[{") && js.contains("\"company_name\":\"" + name + "\""));
    }

    @Test
    public void unitType_tabsPerType_searchAndChoice() {
        WebViewActivity a = open("10");
        a.OpenUnitType("", "Maintenance");
        UnitTypeActivity u = next(a, UnitTypeActivity.class);
        RecyclerView tabs = u.findViewById(R.id.rv_unit_type);
        RecyclerView list = u.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> tabs.getAdapter().getItemCount() == 2 && list.getAdapter().getItemCount() == 2);
        assertEquals("施工单位|云南建投", ((TextView) row(tabs, 0)).getText() + "|" + text(row(list, 0), R.id.tv_ry_name));
        // Selecting the second tab reloads the list with that type's units, seen when the first
        // row's name changes.
        row(tabs, 1).performClick();
        TestBackend.waitFor(() -> "云南监理公司".equals(text(row(list, 0), R.id.tv_ry_name)));
        ((EditText) u.findViewById(R.id.et_info_search)).setText("滇中");
        // The search runs within the selected type: the typed term under the second tab leaves one
        // unit, id 904, whose full record is sent to GetUnitTypeData.
        u.findViewById(R.id.rel_photo_search).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        assertTrue(u.isFinishing());
        assertEquals("javascript:GetUnitTypeData('[{\"id\":904,\"createTime\":1765900000000,\"creator\":1,\"updateTime\":1765900000000,"
                + "\"updater\":1,\"uniStatus\":1,\"company_name\":\"滇中工程监理\",\"uniConfigId\":2,\"uniConfigName\":\"监理单位\"}]')", page(a));
    }

    @Test
    public void localFile_pickedFileIsUploadedAndItsAddressGoesToThePage() throws Exception {
        WebViewActivity a = open("10");
        a.fileList("");
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        // The web screen starts the file screen for a result with request code 5; the same intent
        // is used below to return the result.
        assertEquals(5, opened.requestCode);
        LocalFileActivity l = start(LocalFileActivity.class, opened.intent);
        // The file screen in turn asks the system for content with ACTION_GET_CONTENT, answered
        // here with a file URI to a cache file.
        Intent pick = shadowOf(l).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File file = new File(l.getCacheDir(), "notice.pdf");
        Files.write(file.toPath(), "%PDF-1.4 整改通知".getBytes(StandardCharsets.UTF_8));
        shadowOf(l).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The upload is asynchronous; the screen finishes once it has the address, which it
        // returns under the extra key uploaduel.
        TestBackend.waitFor(l::isFinishing);
        Intent result = shadowOf(l).getResultIntent();
        String url = result.getStringExtra("uploaduel");
        assertTrue(url, url.startsWith("http") && url.endsWith("/notice.pdf"));
        // the OSS stand-in serves the uploaded file back
        assertEquals("%PDF-1.4 整改通知", new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string());
        // Handing that result to the web screen makes it pass the address to the page through
        // GetFile.
        shadowOf(a).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals("javascript:GetFile('" + url + "')", page(a));
    }

    @Test
    public void localFile_sameNamedFilesKeepTheirOwnAddress_aPercentSignIsPartOfTheName() throws Exception {
        WebViewActivity a = open("10");
        File one = new File(a.getCacheDir(), "notice.pdf");
        File two = new File(a.getCacheDir(), "b/notice.pdf");
        File three = new File(a.getCacheDir(), "rate100%.pdf");
        // Two files share the name notice.pdf in different folders, and one has a % in its name;
        // each must come back with an address that serves its own bytes.
        two.getParentFile().mkdirs();
        Files.write(one.toPath(), "一".getBytes(StandardCharsets.UTF_8));
        Files.write(two.toPath(), "二".getBytes(StandardCharsets.UTF_8));
        Files.write(three.toPath(), "三".getBytes(StandardCharsets.UTF_8));
        String first = pickFile(a, one);
        String second = pickFile(a, two);
        String third = pickFile(a, three);
        // Each address serves its own text, so a same-named upload does not overwrite another and
        // the % is not read as a URL escape.
        assertEquals("一|二|三", fetch(first) + "|" + fetch(second) + "|" + fetch(third));
    }

    /** the page opens the local file screen and the user picks file; returns the address the screen hands back */
    private static String pickFile(WebViewActivity a, File file) {
        a.fileList("");
        LocalFileActivity l = start(LocalFileActivity.class, shadowOf(a).getNextStartedActivityForResult().intent);
        Intent pick = shadowOf(l).getNextStartedActivityForResult().intent;
        shadowOf(l).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waiting for the screen to finish ensures the upload is done and the result intent is set
        // before it is read.
        TestBackend.waitFor(l::isFinishing);
        return shadowOf(l).getResultIntent().getStringExtra("uploaduel");
    }

    /**
     * A plain GET with a fresh OkHttpClient; string() reads the whole body and decodes it as UTF-8
     * when the response names no charset.
     */
    private static String fetch(String url) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
    }
}
