/*
 * Exercises WebViewActivity, the H5 container: the home tiles that open it, the addresses it
 * loads, and the bridge methods a page calls, invoked directly as the page would call them. The
 * static helpers (loggedIn, start, open, page, layout, collect, settle, findText, closeAll) are
 * public or package-level so other tests can use them. start records every controller in OPENED,
 * and tearDown destroys them because screens stay on EventBus until destroyed. Results are read
 * from Robolectric shadows: the last URL or javascript: call the WebView got, the next started
 * activity, dialogs and toasts. Work that goes through the backend is awaited with
 * TestBackend.waitFor or settle before the assertions.
 */
package com.dratera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratera.MainActivity;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.cameraphoto.CameraActivity;
import com.dratera.activity.cameraphoto.ChoosePhotoActivity;
import com.dratera.activity.liveface.LiveLivenessDetectionActivity;
import com.dratera.activity.web.SignNameActivity;
import com.dratera.bean.LoginBean;
import com.dratera.common.Api;
import com.dratera.fragment.HomeFragment;
import com.dratera.greenDao.FileModel;
import com.dratera.pay.PayConfirmDialog;
import com.dratera.utils.FastDataUtils;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cc.shinichi.library.ImagePreview;
import cn.cb.watermarkcamera.bean.CamearBean;
import cn.cb.watermarkcamera.event.WebDoodleEvent;
import cn.cb.watermarkcamera.event.WebPhotoEvent;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 9–11: the H5 container, its routes and its $App bridge (called as the page calls it). */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * Static and shared by every caller of start, including callers in other test classes. Only
     * closeAll empties it, so a caller that never runs closeAll keeps its screens alive across
     * tests.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /**
     * The account that loggedIn logs in with; the paid-download test logs in with it again to get
     * a fresh token after switching tenant.
     */
    static final String MOBILE = "13800000001";

    @Before
    public void setUp() {
        loggedIn();
    }

    /** backend at its seed, the seeded role "1" account logged in (tenant "1") */
    public static void loggedIn() {
        TestBackend.start();
        FastDataUtils.setFirstInApp(false);
        TestBackend.loginAs(MOBILE);
    }

    /** screens stay registered on EventBus until destroyed, so each test closes what it opened */
    @After
    public void tearDown() {
        closeAll();
    }

    public static void closeAll() {
        for (ActivityController<?> c : OPENED) {
            try {
                // Takes each controller through pause, stop and destroy. A RuntimeException means
                // that activity is already gone, for example because it finished itself, and the
                // loop goes on with the rest.
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Cleared after the loop, so the next test starts with an empty list even when some
        // teardowns threw.
        OPENED.clear();
    }

    /**
     * setup() runs create, start, resume and makes the activity visible. The controller is
     * recorded before the activity is returned so that closeAll can destroy it later.
     */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(c);
        return c.get();
    }

    public static WebViewActivity open(String which) {
        // The "which" extra picks the route the container loads. These tests mostly use "10";
        // "999" together with codedContent opens the scan route.
        return start(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("which", which));
    }

    /** the last address or javascript: call the page got */
    public static String page(WebViewActivity a) {
        // Idles the main looper first so that posted work, such as a load or a javascript: call
        // sent through a handler, reaches the WebView before the last URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a.webview).getLastLoadedUrl();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** lays a view out at a large size so that its lists bind their rows */
    public static <V extends View> V layout(V v) {
        // Exact specs of 480 by 4000 pixels make the view tall enough for the RecyclerViews inside
        // it to bind many rows. A list that has not been laid out creates no view holders.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 4000);
        return v;
    }

    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that did not bind even after
        // layout, and this call then throws NullPointerException.
        return layout(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks the tree depth-first with the parent before its children, so out lists the matches in
     * tree order. The photo-list test relies on this order when it ticks the first two check
     * boxes.
     */
    public static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag rather than losing it, so the caller's thread still
            // reports the interruption.
            Thread.currentThread().interrupt();
        }
    }

    /** lets frames, delayed work and background calls run for a moment */
    public static void settle() {
        // Ten rounds of 20 ms looper time plus 30 ms of real sleep. The looper advance runs frames
        // and delayed tasks, and the sleep gives background threads real time, about 300 ms of
        // wall time in all.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(30);
        }
    }

    public static TextView findText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        collect(root, TextView.class, all);
        for (TextView t : all) {
            // Needs an exact match of the whole text and returns the first hit in tree order, or
            // null when nothing matches.
            if (text.equals(t.getText().toString())) {
                return t;
            }
        }
        return null;
    }

    private static String text(Dialog d, int id) {
        // Throws if the id is missing from the dialog or does not belong to a TextView.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * The tall w400dp-h3000dp screen lets the home list bind every group at once, so findText can
     * reach each tile label.
     */
    @Test
    @Config(qualifiers = "w400dp-h3000dp")
    public void homeTilesOpenTheirPages_equipmentTileHandsItsTypeToThePage() {
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        View home = null;
        // Keeps the view of the last HomeFragment among the attached fragments. If there is none,
        // home stays null and the next findViewById throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeFragment ? f.getView() : home;
        }
        RecyclerView groups = home.findViewById(R.id.recycleview);
        // The five groups load from the backend, and their tiles exist only after that; settle
        // then lets the rows bind.
        TestBackend.waitFor(() -> groups.getAdapter().getItemCount() == 5);
        settle();
        String[][] tiles = {{"在线报检", "appnew.portal.example/#/onlinereport"},
                {"一键报检", "appnew.portal.example/#/onlinereport?type=report"},
                {"在线接检", "appnew.portal.example/#/onlinereport?type=receive"},
                {"检查维保", "app.portal.example/#/MaintenanceHomePage"}, {"日报日检", "app.portal.example/#/DailycheckHomePage"},
                {"安装验收", "app.portal.example/#/InstallationHomePage"}, {"进场验收", "app.portal.example/#/SiteHomePage"},
                {"单位", "app.portal.example/#/enterprise"}, {"项目", "app.portal.example/#/article"},
                {"设备", "app.portal.example/#/facility"}, {"塔式起重机", "app.portal.example/#/detection"}};
        WebViewActivity a = null;
        for (String[] tile : tiles) {
            ((View) findText(groups, tile[0]).getParent()).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(tile[0], WebViewActivity.class.getName(), intent.getComponent().getClassName());
            a = start(WebViewActivity.class, intent);
            assertEquals(tile[0], "https://" + tile[1], page(a));
            sleep(1100);
        }
        // the page asks for the token: it gets the login's token, the tenant and the tile's equipment type
        a.openAndroidToken("");
        // Only the last container opened is asked, so the loop order matters: the tower-crane tile
        // comes last, and its type name and ids are what the bridge returns.
        assertEquals("javascript:getAndroidToken('{\"Bearer\":\"" + FastDataUtils.getToken() + "\",\"tenant_id\":\"1\","
                + "\"equTypeName\":\"塔式起重机\",\"equConfigId\":\"101\",\"equTypeId\":\"1\"}')", page(a));
        // a scanned code opens the scan page with the content encoded
        WebViewActivity scan = start(WebViewActivity.class, new Intent(main, WebViewActivity.class)
                .putExtra("which", "999").putExtra("codedContent", "EQ 1&2"));
        // codedContent is form-encoded after the "?": the space becomes "+" and "&" becomes "%26".
        assertEquals("https://appnew.portal.example/#/scan?EQ+1%262", page(scan));
    }

    @Test
    public void location_gpsOffOffersSettings_gpsOnAnswersFromAmap() {
        // Location permissions are granted so that the test reaches the GPS check rather than a
        // permission request.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, getLocationAddress shows the settings dialog instead of locating.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        WebViewActivity a = open("10");
        a.getLocationAddress();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("GPS位置信息未开启，是否前往开启？", text(dialog, R.id.message));
        dialog.findViewById(R.id.positive).performClick();
        // The positive button starts the location settings screen for a result, with request code
        // 1.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(1, settings.requestCode);
        // 取消 closes the page
        a.getLocationAddress();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(a.isFinishing());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WebViewActivity b = open("10");
        // GPS is on here, so the container asks the location client and answers the page later,
        // from another thread.
        b.getLocationAddress();
        // no fix here (AMap answers an error): the page gets the fallback values
        for (int i = 0; i < 300 && shadowOf(b.webview).getLastEvaluatedJavascript() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            sleep(20);
        }
        // Without a fix the page gets latitude "0", longitude "0" and the address "未知".
        assertEquals("setLocationAddress(\"0\",\"0\",\"未知\");", shadowOf(b.webview).getLastEvaluatedJavascript());
    }

    @Test
    public void finishGoBackAndTheBackKey() {
        WebViewActivity a = open("10");
        // finish with an empty argument closes the container at once.
        a.finish("");
        assertTrue(a.isFinishing());
        WebViewActivity b = open("10");
        // A list page with no history set on the WebView closes the container; page() idles the
        // looper first because this work is posted.
        b.goBack("list", "");
        page(b);
        assertTrue(b.isFinishing());
        WebViewActivity c = open("10");
        shadowOf(c.webview).setCanGoBack(true);
        // With history, a list page calls WebView.goBack once; the "undefined" argument, which is
        // what a page sends for a missing value, does not change that.
        c.goBack("list", "undefined");
        page(c);
        assertEquals(1, shadowOf(c.webview).getGoBackInvocations());
        // A form page with history instead hands its argument back to the page through
        // androidGoBack.
        c.goBack("form", "{\"step\":2}");
        assertEquals("javascript:androidGoBack('{\"step\":2}')", page(c));
        shadowOf(c.webview).setCanGoBack(false);
        // Without history, a form page closes the container too.
        c.goBack("form", "{\"step\":2}");
        page(c);
        assertTrue(c.isFinishing());

        // the back key asks the page first: "true" leaves it to the page, "false" goes back, "null" with no history closes
        WebViewActivity d = open("10");
        // onKeyDown consumes the back key and asks the page through evaluateJavascript; the page's
        // answer arrives in the callback read on the next line.
        assertTrue(d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("javascript:phoneBackButton()", shadowOf(d.webview).getLastEvaluatedJavascript());
        ValueCallback<String> answer = shadowOf(d.webview).getLastEvaluatedJavascriptCallback();
        shadowOf(d.webview).setCanGoBack(true);
        // The same callback receives three answers in turn: "true" does nothing, "false" goes back
        // once because history exists, and "null" after history is cleared closes the container.
        answer.onReceiveValue("true");
        answer.onReceiveValue("false");
        assertEquals(1, shadowOf(d.webview).getGoBackInvocations());
        assertFalse(d.isFinishing());
        shadowOf(d.webview).setCanGoBack(false);
        answer.onReceiveValue("null");
        assertTrue(d.isFinishing());
    }

    @Test
    public void signAndFaceComeBackToThePage() {
        WebViewActivity a = open("10");
        a.signInfo("");
        ShadowActivity.IntentForResult sign = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SignNameActivity.class.getName(), sign.intent.getComponent().getClassName());
        // The signature screen returns the image address in the signName extra, and that address
        // goes to the page's getAndroidhumanSign.
        shadowOf(a).receiveResult(sign.intent, Activity.RESULT_OK, new Intent().putExtra("signName", "http://h/sign/s1.png"));
        assertEquals("javascript:getAndroidhumanSign('http://h/sign/s1.png')", page(a));

        a.faceInfo("滇池花园二期", "塔式起重机", "1号楼");
        page(a);
        ShadowActivity.IntentForResult face = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LiveLivenessDetectionActivity.class.getName(), face.intent.getComponent().getClassName());
        // faceInfo passes its three arguments on to the liveness screen as the projectName,
        // deviceType and position extras.
        assertEquals("滇池花园二期|塔式起重机|1号楼", face.intent.getStringExtra("projectName") + "|"
                + face.intent.getStringExtra("deviceType") + "|" + face.intent.getStringExtra("position"));
        // The face result is read from the static bitmap and faceId fields of
        // LiveLivenessDetectionActivity, not from the result intent, so both are set before the
        // result is delivered.
        LiveLivenessDetectionActivity.bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        LiveLivenessDetectionActivity.faceId = "F-9";
        shadowOf(a).receiveResult(face.intent, Activity.RESULT_OK, new Intent());
        String js = page(a);
        // The page gets the encoded image, then "$$$", then the face id, in a single string
        // argument.
        assertTrue(js, js.startsWith("javascript:getAndroidhumanFace('iVBOR") && js.endsWith("$$$F-9')"));
    }

    @Test
    public void photoList_cameraOrStoredPhotos_choiceComesBackAsJson() {
        // Grants every permission the camera and album paths check, so neither path stops to ask
        // for one.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WebViewActivity a = open("10");
        // 项目内相机: the page's photoInfo routes the watermark path
        a.photoList("photo@camear", "[{\"projectName\":\"滇池花园二期\",\"projectId\":\"101\",\"mainTypeName\":\"塔式起重机\","
                + "\"mainTypeId\":\"1\",\"minTypeName\":\"基础\",\"minTypeId\":\"11\",\"info\":\"分部分项\"}]", 3, false, "1");
        // The "photo@camear" route opens the watermark camera, filled from the first entry of the
        // JSON route list.
        page(a);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals("web", CameraActivity.whichPage);
        // lujing joins mainTypeName and minTypeName with an underscore, giving 塔式起重机_基础; projectId
        // and sonTypeName come from the same entry.
        assertEquals("1|塔式起重机_基础|基础|101", camera.getStringExtra("isPhoto") + "|" + camera.getStringExtra("lujing") + "|"
                + camera.getStringExtra("sonTypeName") + "|" + camera.getStringExtra("projectId"));
        CamearBean shot = new CamearBean();
        shot.setPath("/sdcard/a.jpg");
        // The camera posts a WebPhotoEvent when it succeeds (see PhotosTest's Catcher). The
        // container is registered on EventBus and sends the list to GetPhoto as JSON.
        EventBus.getDefault().post(new WebPhotoEvent(Collections.singletonList(shot)));
        String photo = page(a);
        assertTrue(photo, photo.startsWith("javascript:GetPhoto('[{") && photo.contains("\"path\":\"/sdcard/a.jpg\""));

        // stored photos: ChoosePhotoActivity lists the stand-in's photos; two ticked come back as a JSON array of their urls
        a.photoList("photoList@album", "", 2, false, "r8f3k2");
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(ChoosePhotoActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("2|2|r8f3k2", choose.getStringExtra("photoVideo") + "|" + choose.getIntExtra("num", 0) + "|" + choose.getStringExtra("userId"));
        ChoosePhotoActivity c = start(ChoosePhotoActivity.class, choose);
        RecyclerView days = c.findViewById(R.id.recycleview);
        TestBackend.waitFor(() -> days.getAdapter().getItemCount() > 0);
        List<CheckBox> boxes = new ArrayList<>();
        collect(layout(days), CheckBox.class, boxes);
        // Ticks the first two check boxes in tree order; the rel_photo_camera cell then sends the
        // choice back to the container.
        boxes.get(0).setChecked(true);
        boxes.get(1).setChecked(true);
        c.findViewById(R.id.rel_photo_camera).performClick();
        String js = page(a);
        // The page gets a JSON array of exactly two http .jpg addresses inside getAndroidImgUrl.
        assertTrue(js, js.matches("javascript:getAndroidImgUrl\\('\\[\"http[^\"]+\\.jpg\",\"http[^\"]+\\.jpg\"\\]'\\)"));
    }

    @Test
    public void editedPhotoIsUploadedAndItsAddressGoesToThePage() throws Exception {
        WebViewActivity a = open("10");
        a.photoList("photo@album", "", 1, false, "1");
        // Counts the server's jpg records on page 1 with size 50 before the upload, so a count one
        // higher afterwards shows one new record.
        int before = Api.getInstance().getPhoto("", "", "jpg", "", 1, 50, "", "", "", "", "").blockingFirst().data.total;
        File edited = new File(a.getCacheDir(), "edited.jpg");
        // A few bytes are enough content for the upload.
        java.nio.file.Files.write(edited.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        CamearBean bean = new CamearBean();
        bean.setPath(edited.getPath());
        bean.setFileType("jpg");
        bean.setProjectId("101");
        bean.setProjectName("滇池花园二期");
        bean.setPhotoTime("2026-01-05 10:00:00");
        // A WebDoodleEvent carries edited photos. The container uploads the file and sends the
        // address it gets to the page through GetPhoto.
        EventBus.getDefault().post(new WebDoodleEvent(Collections.singletonList(bean)));
        String js = page(a);
        // The address points at the local server's image folder and keeps the .jpg extension of
        // the edited file.
        assertTrue(js, js.matches("javascript:GetPhoto\\('\\[\"http://127\\.0\\.0\\.1:\\d+/dratera-yunnan/image/[^\"]+\\.jpg\"\\]'\\)"));
        // the photo record is sent to the server too
        TestBackend.waitFor(() -> "上传成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, Api.getInstance().getPhoto("", "", "jpg", "", 1, 50, "", "", "", "", "").blockingFirst().data.total);
        // a png keeps its type, in the image folder
        File png = new File(a.getCacheDir(), "edited.png");
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        bean.setPath(png.getPath());
        // The same bean is posted again with only its path changed to the png file.
        EventBus.getDefault().post(new WebDoodleEvent(Collections.singletonList(bean)));
        String pngJs = page(a);
        assertTrue(pngJs, pngJs.matches("javascript:GetPhoto\\('\\[\"http://127\\.0\\.0\\.1:\\d+/dratera-yunnan/image/[^\"]+\\.png\"\\]'\\)"));
    }

    @Test
    public void paidDownloadAndPushAskFirst_unpaidNothingHappens() {
        // a tenant other than "1" pays per file
        FastDataUtils.setTenantId("2");
        LoginBean bean = Api.getInstance().login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"mobile\":\"" + MOBILE + "\",\"password\":\"abc123456\"}")).blockingFirst();
        // Logs in again after the tenant change and stores the new access token for the requests
        // that follow.
        FastDataUtils.setToken(bean.data.accessToken);
        // The dratera.oss system property holds the file server's base address; R2026001.pdf is a
        // file it serves.
        String url = System.getProperty("dratera.oss") + "/dratera-yunnan/report/R2026001.pdf";
        WebViewActivity a = open("10");
        a.payAndDownloadFile(url, "1号楼", "检验报告", "滇池花园二期", "10", "report_download", "501", "7", "R2026001.pdf");
        // For this tenant payAndDownloadFile opens a PayConfirmDialog instead of downloading; the
        // dialog appears only after a backend reply, hence the wait.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("下载确认|R2026001.pdf", text(pay, R.id.comfirm_title) + "|" + text(pay, R.id.pay_something_name));
        // The price shows 5.00, and the discount field holds "/".
        assertEquals("5.00|/", text(pay, R.id.present_price_text) + "|" + text(pay, R.id.discount_text));
        // Lets the dialog's pending work finish before the confirm click.
        settle();
        pay.findViewById(R.id.btn_confirm).performClick();
        // The balance is too low: a toast asks for a top-up, and no screen is started.
        TestBackend.waitFor(() -> "余额不足！请立即充值！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(a).getNextStartedActivity());

        a.purchaseValidate("report_push", "501", "7", "R2026001.pdf");
        // Waits for a PayConfirmDialog other than pay, because getLatestDialog still returns the
        // earlier dialog until the new one is shown.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog() instanceof PayConfirmDialog);
        Dialog push = ShadowDialog.getLatestDialog();
        // discountValue is a rate: 80 shows as 8 (折), 3.00 becomes 2.40
        assertEquals("推送确认|2.40|8", text(push, R.id.comfirm_title) + "|" + text(push, R.id.present_price_text) + "|" + text(push, R.id.discount_text));
        // String.valueOf handles a null last URL. An unpaid push never calls the page's success
        // callback.
        assertFalse(String.valueOf(page(a)).contains("executeAfterPushSuccess"));
    }

    @Test
    public void downloadLandsInMyFiles_andOpens() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WebViewActivity a = open("10");
        String url = System.getProperty("dratera.oss") + "/dratera-yunnan/report/R2026001.pdf";
        // tenant "1" downloads a paid file directly
        a.payAndDownloadFile(url, "1号楼", "检验报告", "滇池花园二期", "10", "report_download", "501", "7", "R2026001.pdf");
        // The download is finished when the dialog with a positive button appears.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.positive) != null);
        List<FileModel> rows = MyApplication.fileModelDao.queryBuilder().list();
        assertEquals(1, rows.size());
        FileModel row = rows.get(0);
        // The single FileModel row stores type "10", the project as its name, and the location as
        // file type, "$", then position.
        assertEquals("10|滇池花园二期|检验报告$1号楼", row.getType() + "|" + row.getName() + "|" + row.getLoaction());
        // The file lands under chengtayunnan/file with the name taken from the address, and it is
        // not empty.
        assertTrue(row.getPath().endsWith("/chengtayunnan/file/R2026001.pdf"));
        assertTrue(new File(row.getPath()).length() > 0);
        // 去查看 opens it
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        // Opening starts exactly one viewer, typed application/pdf; a second
        // getNextStartedActivity returns null.
        assertEquals("application/pdf", shadowOf(a).getNextStartedActivity().getType());
        assertNull("one viewer", shadowOf(a).getNextStartedActivity());
        // the same file again updates its row
        a.downloadFile(url, "2号楼", "检验报告", "滇池花园二期", "10");
        // The same address with a new position rewrites the existing row's location instead of
        // adding a row.
        TestBackend.waitFor(() -> MyApplication.fileModelDao.queryBuilder().list().get(0).getLoaction().equals("检验报告$2号楼"));
        assertEquals(1, MyApplication.fileModelDao.queryBuilder().list().size());
        // a file the server does not have is a failed download, not a new row
        a.downloadFile(url.replace("R2026001", "R404"), "3号楼", "检验报告", "滇池花园二期", "10");
        // An address the server does not have ends in the "下载失败" toast, and the row count stays at
        // one.
        TestBackend.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, MyApplication.fileModelDao.queryBuilder().list().size());
    }

    @Test
    public void viewers_videoPhotosAndLocalFile() {
        WebViewActivity a = open("10");
        a.videoPlay("http://h/v.mp4");
        // The video address is passed on unchanged in the palyUrl extra.
        assertEquals("http://h/v.mp4", shadowOf(a).getNextStartedActivity().getStringExtra("palyUrl"));
        a.openPhoto("http://h/sign/1.png,http://h/sign/2.png", 1);
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName().endsWith("ImagePreviewActivity"));
        // openPhoto splits the comma-separated list into two images, starts at index 1, and sets
        // the preview's sign flag.
        assertEquals(2, ImagePreview.getInstance().getImageList().size());
        assertEquals(1, ImagePreview.getInstance().getIndex());
        assertTrue(ImagePreview.getInstance().isSign());
        File jpg = new File(a.getExternalFilesDir(null), "chengtayunnan/file/a.jpg");
        a.localFileOpen(jpg.getPath());
        Intent view = shadowOf(a).getNextStartedActivity();
        // the viewer gets the file as a content URI it may read
        assertEquals(Intent.ACTION_VIEW + "|image/*|" + FileProvider.getUriForFile(a, "com.dratera.fileprovider", jpg) + "|true", view.getAction() + "|"
                + view.getType() + "|" + view.getData() + "|" + ((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0));
    }

    @Test
    public void browserPlumbing_telLinksGeolocationAndFileInput() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        WebViewActivity a = open("10");
        WebView web = a.webview;
        // tel: is consumed and starts ACTION_DIAL, mailto: is consumed and starts ACTION_SENDTO,
        // and an https address returns false so that the WebView loads it itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:0871123"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(a).getNextStartedActivity().getAction());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mailto:a@b.c"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://app.portal.example/#/x"));

        boolean[] allowed = {false};
        // The callback records the allow flag; with location permission granted, the chrome client
        // allows the page's origin.
        GeolocationPermissions.Callback geo = (origin, allow, retain) -> allowed[0] = allow;
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://app.portal.example", geo);
        assertTrue(allowed[0]);

        Uri[][] chosen = {null};
        // A minimal FileChooserParams in open mode that accepts only PDF; the accept type is the
        // value the check below reads back.
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"application/pdf"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // The chooser wraps an inner intent in EXTRA_INTENT, and that inner intent carries the
        // page's accept type.
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri doc = Uri.parse("content://docs/1");
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(doc));
        // The data URI of the result goes back to the page's file callback as a one-element array.
        assertEquals(doc, chosen[0][0]);
    }
}
