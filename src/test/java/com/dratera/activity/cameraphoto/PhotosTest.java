/*
 * Covers the photo flows: picking a route of project, type and sub type, shooting with the
 * watermark camera, the photo list grouped by day, retrying failed uploads, editing a photo in the
 * doodle editor, and choosing photos for the H5 container. Each screen is built with Robolectric
 * from the intent the previous screen started (next). Lists fill from the backend in the
 * background, so checks wait with waitFor. Static flags on PhotoListActivity and CameraActivity
 * keep their values between tests and are reset in setUp. Catcher records the EventBus events that
 * screens post for the H5 page.
 */
package com.dratera.activity.cameraphoto;

import static com.dratera.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.view.ImagePreviewActivity;
import cn.cb.watermarkcamera.bean.CamearBean;
import cn.cb.watermarkcamera.event.WebDoodleEvent;
import cn.cb.watermarkcamera.event.WebPhotoEvent;
import cn.hzw.doodle.DoodleActivity;

import com.dratera.R;
import com.dratera.ShellTests;
import com.dratera.TestBackend;
import com.dratera.activity.cameraphoto.bean.CameraBean;
import com.dratera.activity.evevtbus.PhotoListEvent;
import com.dratera.common.Api;
import com.dratera.utils.FastDataUtils;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * 拍照（issue 8）：路线选择、水印相机、照片列表、上传失败重传、编辑照片
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    /**
     * Today's date in the yyyy-MM-dd form that the list uses for its day headers, computed once
     * when the class loads.
     */
    static final String TODAY = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.loginAs("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Static fields keep their values across tests; whichPage "photoList" makes the camera
        // report to the list unless a test sets "web".
        PhotoListActivity.isRefresh = true;
        CameraActivity.isShow = true;
        CameraActivity.whichPage = "photoList";
    }

    @Test
    public void routeFromServerThenTwoPhotosListedUnderToday() {
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        // The two day rows come from the backend's data before any photo is taken.
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 2);
        // With no route stored yet, the camera cell first opens the route screen.
        list.relPhotoCamera.performClick();
        PhotoRouteActivity route = next(list, PhotoRouteActivity.class);
        // Project, main type and sub type must be clicked in this order; each click loads the next
        // level before the next row can be found.
        clickRow(route.recycleview, "滇池花园二期");
        clickRow(route.recycleview, "塔式起重机");
        clickRow(route.recycleview, "基础");
        route.btnOk.performClick();
        // Confirming stores the route in FastDataUtils as JSON, including the project's category
        // name.
        assertTrue(FastDataUtils.getPhotoinfo(), FastDataUtils.getPhotoinfo().contains("\"prjName\":\"房屋建筑工程\""));
        CameraActivity camera = next(route, CameraActivity.class);
        assertEquals("滇池花园二期", camera.style_projectNmae.getText().toString());
        assertEquals("塔式起重机_基础", camera.style_shebei.getText().toString());

        // Two shots, each waiting for its own success toast.
        shoot(camera, "上传成功！");
        shoot(camera, "上传成功！");
        waitFor(() -> "(2)".equals(dayCount(list, TODAY)));
        // Query arguments: today, jpg, tower_crane, page 1 with size 20, project 101 and sub type
        // 11.
        List<CameraBean.Data.ListBean> rows = Api.getInstance().getPhoto(TODAY, "", "jpg", "tower_crane", 1, 20, "101", "11", "", "", "").blockingFirst().data.list;
        assertEquals(2, rows.size());
        // The stored name begins with project, type and sub type joined by underscores, followed
        // by a trailing underscore and more.
        assertTrue(rows.get(0).path, rows.get(0).path.startsWith("滇池花园二期_塔式起重机_基础_"));

        // 搜索后再点拍照：已存的路线不改列表的搜索条件，再载入仍只有搜出的照片
        list.relPhotoSearch.performClick();
        ShadowActivity.IntentForResult search = shadowOf(list).getNextStartedActivityForResult();
        PhotoRouteActivity filter = Robolectric.buildActivity(PhotoRouteActivity.class, search.intent).setup().get();
        // The spinner holds two columns; selecting index 1 switches to the column whose projects
        // include 环湖东路改造.
        waitFor(() -> filter.tvSpinner.getCount() == 2);
        filter.tvSpinner.setSelection(1);
        clickRow(filter.recycleview, "环湖东路改造");
        filter.btnOk.performClick();
        // The filter's result intent is handed back to the list, which reloads to one day row.
        shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 1);
        ShellTests.sleep(2100); // 拍照按钮的防连点（throttleFirst 2 秒，按真实时间）
        list.relPhotoCamera.performClick();
        // With a route already stored, the camera cell opens CameraActivity directly and skips the
        // route screen.
        next(list, CameraActivity.class);
        list.relPhotoPz.performClick();
        // The photo tab reload still shows only the searched project's day, so the stored route
        // did not replace the search condition.
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 1 && find(list.recycleview, "2026-01-02") != null);
    }

    @Test
    public void recordedVideoIsListedUnderVideoTab() {
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 2);
        // Switches to the video tab, which starts at zero.
        list.relPhotoSp.performClick();
        waitFor(() -> "0".equals(list.tvPhotoSpNum.getText().toString()));
        // isPhoto "2" opens the camera in video mode: the first click starts recording and shows
        // the timer, the second stops it, and confirming uploads the video.
        CameraActivity camera = openCamera("2");
        camera.relRecord.performClick();
        assertEquals(View.VISIBLE, camera.timer.getVisibility());
        camera.relRecord.performClick();
        camera.tvConfirm.performClick();
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "1".equals(list.tvPhotoSpNum.getText().toString()) && "(1)".equals(dayCount(list, TODAY)));
    }

    @Test
    public void confirmingRouteWithoutProjectAsksForOne() {
        // The "page" extra "1" opens the route screen for the camera route, with no project chosen
        // yet.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoRouteActivity.class).putExtra("page", "1");
        PhotoRouteActivity route = Robolectric.buildActivity(PhotoRouteActivity.class, intent).setup().get();
        route.btnOk.performClick();
        assertEquals("请选择项目！", ShadowToast.getTextOfLatestToast());
        // Without a project the confirm click only shows the toast and starts nothing.
        assertNull(shadowOf(route).getNextStartedActivity());
    }

    @Test
    public void failedUploadsWaitUnderUploadButtonThenUploadOrDelete() {
        CameraActivity camera = openCamera("1");
        // 服务器停了：Api 每次调用都读 dratera.api，指向无人监听的端口
        String api = System.getProperty("dratera.api");
        // Port 1 refuses connections, so every upload fails while the property is set.
        System.setProperty("dratera.api", "http://127.0.0.1:1/");
        shoot(camera, "上传失败");
        shoot(camera, "上传失败");
        // Restored right after the two shots so that the list and upload screens reach the backend
        // again.
        System.setProperty("dratera.api", api);

        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 2);
        // Failed photos stay stored on the device, and that makes the upload button visible.
        assertEquals(View.VISIBLE, list.imageUpload.getVisibility());
        list.imageUpload.performClick();
        UploadPhotoActivity upload = next(list, UploadPhotoActivity.class);
        assertEquals("2", upload.tvPhotoZpNum.getText().toString());
        waitFor(() -> upload.recycleview.getChildCount() == 2);
        // Ticks the first of the two failed photos and deletes it, leaving one.
        upload.recycleview.getChildAt(0).findViewById(R.id.cb_item).performClick();
        upload.btnPhotoDelete.performClick();
        assertEquals("1", upload.tvPhotoZpNum.getText().toString());
        upload.relPhotoCamera1.performClick();
        upload.btnPhotoUpload.performClick();
        waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful upload nothing is left waiting, so the count drops to 0 and the
        // list's button hides.
        assertEquals("0", upload.tvPhotoZpNum.getText().toString());
        waitFor(() -> "(1)".equals(dayCount(list, TODAY)) && list.imageUpload.getVisibility() == View.GONE);
    }

    @Test
    public void editedPhotoIsUploadedAsNewPhotoOrKeptWhenOssFails() {
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 2);
        shoot(openCamera("1"), "上传成功！");
        waitFor(() -> "(1)".equals(dayCount(list, TODAY)));
        // 离线时 OSS 上传失败：编辑后的照片存入本地等待重传
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the OSS upload fails, and the edited photo is kept on the device,
        // so the upload button appears.
        shadowOf(network).setActiveNetworkInfo(null);
        editFirstPhoto(list, TODAY);
        waitFor(() -> list.imageUpload.getVisibility() == View.VISIBLE);
        shadowOf(network).setActiveNetworkInfo(online);
        // Back online, the same edit is uploaded as a second photo under today.
        editFirstPhoto(list, TODAY);
        waitFor(() -> "(2)".equals(dayCount(list, TODAY)));
        List<CameraBean.Data.ListBean> rows = Api.getInstance().getPhoto(TODAY, "", "jpg", "tower_crane", 1, 20, "101", "11", "", "", "").blockingFirst().data.list;
        assertEquals(2, rows.size());
        // The edited copy's path is digits, an underscore, then the original's path, as in "123_"
        // followed by the first path.
        assertTrue(rows.get(1).path, rows.get(1).path.matches("\\d+_" + rows.get(0).path));
    }

    /**
     * 在照片列表预览那天的第一张照片，点编辑，涂一笔后保存，结果交回照片列表
     */
    static void editFirstPhoto(PhotoListActivity list, String day) {
        // The day title's grandparent is that day's row, which holds the rv_item grid of photos.
        RecyclerView grid = ((View) find(list.recycleview, day).getParent().getParent()).findViewById(R.id.rv_item);
        waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        Activity preview = next(list, ImagePreviewActivity.class);
        // The preview was started for a result, so it also sits in the for-result queue; popping
        // it here leaves that queue to the editor started next.
        shadowOf(list).getNextStartedActivityForResult();
        // Calls the preview's download-button listener directly; here it starts the editor for a
        // result from the list, which is awaited next.
        ImagePreview.getInstance().getDownloadClickListener().onClick(preview, null, 0);
        waitFor(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class, edit.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) doodle.findViewById(android.R.id.content)).getChildAt(0);
        // A down at (10,10) and a move to (90,60) draw one stroke on the editor's first child; the
        // arguments are down time, event time, action, x, y and meta state.
        root.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        root.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 90, 60, 0));
        find(root, "保存").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(doodle).getResultCode());
        // The editor's result goes back to the list as if the editor had returned, and the list
        // then uploads or keeps the edited photo.
        shadowOf(list).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(doodle).getResultIntent());
    }

    @Test
    public void photoEditedInChooserIsHandedToH5Container() {
        shoot(openCamera("1"), "上传成功！");
        // The chooser allows one photo; photoVideo "3" is the value these tests use for photos
        // chosen for the H5 page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePhotoActivity.class).putExtra("num", 1).putExtra("photoVideo", "3");
        ChoosePhotoActivity choose = Robolectric.buildActivity(ChoosePhotoActivity.class, intent).setup().get();
        waitFor(() -> find(choose.recycleview, TODAY) != null);
        RecyclerView grid = ((View) find(choose.recycleview, TODAY).getParent().getParent()).findViewById(R.id.rv_item);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.image).performClick();
        Activity preview = next(choose, ImagePreviewActivity.class);
        // Drops the preview's entry from the for-result queue so that the next entry is the
        // editor.
        shadowOf(choose).getNextStartedActivityForResult();
        ImagePreview.getInstance().getDownloadClickListener().onClick(preview, null, 0);
        waitFor(() -> shadowOf(choose).peekNextStartedActivityForResult() != null);
        DoodleActivity doodle = Robolectric.buildActivity(DoodleActivity.class, shadowOf(choose).getNextStartedActivityForResult().intent).setup().get();
        // Registered only around the save click; EventBus's default posting mode delivers on the
        // posting thread, so the WebDoodleEvent is caught before unregistering.
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        find(doodle.findViewById(android.R.id.content), "保存").performClick();
        EventBus.getDefault().unregister(catcher);
        CamearBean edited = catcher.edited.getCamearBeanList().get(0);
        assertEquals("101", edited.getProjectId());
        assertEquals("tower_crane", edited.getMainType());
        // The edited file keeps the original's project and type and is written to disk before the
        // event is posted.
        assertTrue(edited.getPath(), new File(edited.getPath()).length() > 0);
        assertTrue(choose.isFinishing());
    }

    /**
     * A phone's height, as the qualifier's comment says, so that both type rows show under the
     * search bars.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's height: the type list shows both rows under the search bars
    public void searchFilterNarrowsMyPhotoList() {
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 2);
        list.relPhotoSearch.performClick();
        ShadowActivity.IntentForResult search = shadowOf(list).getNextStartedActivityForResult();
        PhotoRouteActivity route = Robolectric.buildActivity(PhotoRouteActivity.class, search.intent).setup().get();
        clickRow(route.recycleview, "滇池花园二期");
        route.relDateEnd.performClick();
        // Opening the end-date picker and submitting at once picks today's date.
        route.findViewById(R.id.btnSubmit).performClick();
        assertEquals(TODAY, route.tvDateEnd.getText().toString());
        route.btnOk.performClick();
        Intent filter = shadowOf(route).getResultIntent();
        // The end time gets 23:59:59 appended so that photos from any time that day are included.
        assertEquals(TODAY + " 23:59:59", filter.getStringExtra("endCreateTime"));
        shadowOf(list).receiveResult(search.intent, Activity.RESULT_OK, filter);
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 1 && find(list.recycleview, "2026-01-01") != null);

        // 市政工程 → 环湖东路改造 → 施工升降机 → 吊笼: the seeded photo of that type, whose picture the preview and editor load
        ShellTests.sleep(2100);
        list.relPhotoSearch.performClick();
        ShadowActivity.IntentForResult byType = shadowOf(list).getNextStartedActivityForResult();
        PhotoRouteActivity types = Robolectric.buildActivity(PhotoRouteActivity.class, byType.intent).setup().get();
        waitFor(() -> types.tvSpinner.getCount() == 2);
        types.tvSpinner.setSelection(1);
        clickRow(types.recycleview, "环湖东路改造");
        clickRow(types.recycleview, "施工升降机");
        clickRow(types.recycleview, "吊笼");
        types.btnOk.performClick();
        shadowOf(list).receiveResult(byType.intent, Activity.RESULT_OK, shadowOf(types).getResultIntent());
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 1 && find(list.recycleview, "2026-01-02") != null);
        // Editing the filtered older photo adds a new photo under today.
        editFirstPhoto(list, "2026-01-02");
        waitFor(() -> "(1)".equals(dayCount(list, TODAY)));

        // 再打开搜索：恢复到子项类别一级，吊笼仍记作子项；栏目仍是所存的市政工程
        PhotoRouteActivity again = Robolectric.buildActivity(PhotoRouteActivity.class, byType.intent).setup().get();
        clickRow(again.recycleview, "吊笼");
        again.btnOk.performClick();
        // Choosing 吊笼 from the restored level returns the main type construction_lift.
        assertEquals("construction_lift", shadowOf(again).getResultIntent().getStringExtra("mainType"));
        PhotoRouteActivity column = Robolectric.buildActivity(PhotoRouteActivity.class, byType.intent).setup().get();
        waitFor(() -> column.tvSpinner.getCount() == 2 && find(column.recycleview, "吊笼") != null);
        // Tapping the project tab goes back to the project level, where 环湖东路改造 is listed again.
        column.tvTabInfoXmmc.performClick();
        clickRow(column.recycleview, "环湖东路改造");
    }

    @Test
    public void photosChosenForH5PageWithProjectFilter() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoosePhotoActivity.class)
                .putExtra("num", 2).putExtra("photoVideo", "3").putExtra("page", "3");
        ChoosePhotoActivity choose = Robolectric.buildActivity(ChoosePhotoActivity.class, intent).setup().get();
        waitFor(() -> find(choose.recycleview, "2026-01-02") != null);
        choose.relPhotoSearch.performClick();
        ShadowActivity.IntentForResult search = shadowOf(choose).getNextStartedActivityForResult();
        PhotoRouteActivity route = Robolectric.buildActivity(PhotoRouteActivity.class, search.intent).setup().get();
        clickRow(route.recycleview, "滇池花园二期");
        route.btnOk.performClick();
        assertTrue(FastDataUtils.getWebphotoinfo().contains("\"projectId\":\"101\""));
        shadowOf(choose).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(route).getResultIntent());
        waitFor(() -> find(choose.recycleview, "2026-01-02") == null && find(choose.recycleview, "2026-01-01") != null);
        // The header shows the chosen project with the 项目名称： prefix.
        assertEquals("项目名称：滇池花园二期", choose.tvInfoXmmc.getText().toString());

        RecyclerView grid = ((View) find(choose.recycleview, "2026-01-01").getParent().getParent()).findViewById(R.id.rv_item);
        waitFor(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).findViewById(R.id.cb_item).performClick();
        // The label counts chosen photos against the limit: 1 of 2.
        assertEquals("确定  已选(1/2)张", choose.tvDjpz.getText().toString());
        // 下拉刷新重载第 1 页：勾选丢了，已选数也归零
        choose.refreshLayout.autoRefresh();
        waitFor(() -> "确定  已选(0/2)张".equals(choose.tvDjpz.getText().toString()));
        RecyclerView reloaded = ((View) find(choose.recycleview, "2026-01-01").getParent().getParent()).findViewById(R.id.rv_item);
        waitFor(() -> reloaded.getChildCount() == 1);
        reloaded.getChildAt(0).findViewById(R.id.cb_item).performClick();
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        choose.relPhotoCamera.performClick();
        EventBus.getDefault().unregister(catcher);
        // Only the ticked photo's address comes back, in a JSON array posted as a PhotoListEvent.
        assertTrue(catcher.chosen.getImageList(), catcher.chosen.getImageList().matches("\\[\"http://127.0.0.1:\\d+/dratera-yunnan/image/20260101/a1.jpg\"]"));
        assertTrue(choose.isFinishing());
    }

    @Test
    public void cameraOpenedByH5HandsUploadedPhotoToThePage() {
        // "web" makes the camera post the uploaded photo as a WebPhotoEvent and close itself,
        // instead of reporting to the photo list.
        CameraActivity.whichPage = "web";
        Catcher catcher = new Catcher();
        EventBus.getDefault().register(catcher);
        CameraActivity camera = openCamera("1");
        shoot(camera, "上传成功！");
        EventBus.getDefault().unregister(catcher);
        CamearBean photo = catcher.taken.getCamearBeanList().get(0);
        // The posted path is the uploaded address, not the local file.
        assertTrue(photo.getPath(), photo.getPath().matches("http://127.0.0.1:\\d+/dratera-yunnan/image/.*\\.jpg"));
        assertEquals("101", photo.getProjectId());
        assertTrue(camera.isFinishing());
    }

    /**
     * Each field keeps the last event of its type and stays null until one is posted while the
     * Catcher is registered.
     */
    public static class Catcher {
        PhotoListEvent chosen;
        WebPhotoEvent taken;
        WebDoodleEvent edited;

        @Subscribe
        public void on(PhotoListEvent event) {
            chosen = event;
        }

        @Subscribe
        public void on(WebPhotoEvent event) {
            taken = event;
        }

        @Subscribe
        public void on(WebDoodleEvent event) {
            edited = event;
        }
    }

    /**
     * Fixed route extras for project 101, tower_crane and sub type 11; isPhoto "1" shoots photos
     * and "2" records video.
     */
    static CameraActivity openCamera(String isPhoto) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("isPhoto", isPhoto).putExtra("projectName", "滇池花园二期").putExtra("projectId", "101")
                .putExtra("mainTypeId", "tower_crane").putExtra("sonTypeId", "11").putExtra("lujing", "塔式起重机_基础");
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /**
     * 拍一张并确认上传，等上传的结果提示
     */
    static void shoot(CameraActivity camera, String toast) {
        // Reset first so that a toast from an earlier shot cannot satisfy the wait.
        ShadowToast.reset();
        camera.relRecord.performClick();
        camera.tvConfirm.performClick();
        // Waits for the exact toast text, so a test that expects failure fails if the upload
        // succeeds.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Idles the looper so that a posted startActivity has run, checks the intent's class, then
        // builds that screen through setup.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * 等列表出现该文字的一行并点它
     */
    static void clickRow(RecyclerView rv, String text) {
        // Rows bind in the background, so the text is awaited first; the label's parent is the
        // clickable row.
        waitFor(() -> find(rv, text) != null);
        ((View) find(rv, text).getParent()).performClick();
    }

    /**
     * Depth-first search for an exact whole-text match; returns the first hit, or null.
     */
    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 照片列表中某天那一行的张数，如 "(2)"
     */
    static String dayCount(PhotoListActivity list, String day) {
        TextView title = find(list.recycleview, day);
        // The tv_num count sits beside the day title in the same parent; null when that day is not
        // listed.
        return title == null ? null : ((TextView) ((View) title.getParent()).findViewById(R.id.tv_num)).getText().toString();
    }
}
