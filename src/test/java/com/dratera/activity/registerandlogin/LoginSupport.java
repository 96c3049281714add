/*
 * Holds the shared helpers for the login and registration tests, all run under Robolectric. Each
 * helper acts on a page (open, type, click) and then runs the main looper. Waits go through
 * TestBackend.waitFor, which polls a condition: launched intents, toasts or pages finishing. Slot
 * helpers fake the picker, camera, signature and face pages that a form opens for result. They
 * feed each result back with receiveResult, so a form sees the same onActivityResult path as on a
 * device.
 */
package com.dratera.activity.registerandlogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.liveface.LiveLivenessDetectionActivity;
import com.dratera.activity.web.SignNameActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** 登录注册各测试共用：启动页面、输入、点击、等待 */
final class LoginSupport {
    /**
     * Static helpers only.
     */
    private LoginSupport() {
    }

    static void start() {
        TestBackend.start();
        // Granting these up front keeps pages from stopping at permission prompts when they check
        // storage, camera or phone access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume and makes the page visible. idle() then runs what
        // those callbacks posted, such as a first network call.
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) {
        // Builds an explicit intent for the page with no extras.
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** 等到某页面被启动，返回其 Intent */
    static Intent started(Class<?> cls) {
        // A one-element array lets the lambda hand back the matching intent.
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            Intent i;
            // Drains the queue of started activities. Non-matching intents are dropped for good,
            // so a later call for another page cannot see launches that came before this one.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void waitToast(String text) {
        // Only the latest toast counts. An older toast with the same text matches until a newer
        // one replaces it.
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 点发送验证码，等后台发出后填入 */
    static void smsCode(Activity a, String mobile) {
        click(a, R.id.btn_sms_verification);
        // The backend records the last code sent to each mobile. The field is typed only once one
        // exists.
        TestBackend.waitFor(() -> TestBackend.lastSms(mobile) != null);
        type(a, R.id.et_sms_verification, TestBackend.lastSms(mobile));
    }

    /** 从登录页的「注册账号」注册：个人填姓名，单位填单位名/法人/代码 */
    static void register(String mobile, String password, String... org) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterActivity reg = open(RegisterActivity.class, started(RegisterActivity.class));
        // No extra arguments means a personal account. Otherwise exactly three are read in the
        // order organization name, legal person, organization code.
        if (org.length == 0) {
            type(reg, R.id.et_zc_name, "赵个人");
        } else {
            // Switches the form to the organization fields before they are filled.
            click(reg, R.id.btn_zc_select);
            type(reg, R.id.et_organizatio_name, org[0]);
            type(reg, R.id.et_legal_name, org[1]);
            type(reg, R.id.et_organization_code, org[2]);
        }
        type(reg, R.id.et_zc_phone, mobile);
        type(reg, R.id.et_zc_pwd, password);
        smsCode(reg, mobile);
        click(reg, R.id.rel_xy_select);
        click(reg, R.id.btn_register);
        // A successful registration finishes the page.
        TestBackend.waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /** 登录页已填好手机号和密码（保存的账号），等单个租户填入后点登录 */
    static LoginActivity loginSaved(String tenant) {
        LoginActivity login = open(LoginActivity.class);
        // Waits for the single tenant that the lookup on the saved mobile fills in. Clicking
        // earlier would log in without a tenant.
        TestBackend.waitFor(() -> tenant.equals(text(login, R.id.et_tenant_name)));
        click(login, R.id.btn_login);
        return login;
    }

    /** 照片栏：弹出框选「相册」，相册返回一张图片（随后上传） */
    static void pickPhoto(Activity host, int slotId) throws Exception {
        pickPhoto(host, slotId, false);
    }

    /** download 为真时相册交回新系统「下载」里的这张图片：文档 id 是 "raw:文件路径"，不是数字 */
    static void pickPhoto(Activity host, int slotId, boolean download) throws Exception {
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        File photo = new File(host.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 64x48 JPEG into the cache directory, so the returned URI points to a
            // decodable image. The same file is overwritten on each call.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(host, slotId);
        ((PopupWindow) field(host, "mPhotoPopupWindow")).getContentView().findViewById(R.id.tv_album).performClick();
        idle();
        // The next start-for-result intent is the picker request. Its result must be delivered
        // with this exact intent so the page can match it.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        Uri uri = Uri.fromFile(photo);
        if (download) {
            ProviderInfo docs = new ProviderInfo();
            docs.packageName = "com.android.providers.downloads";
            docs.name = "DownloadStorageProvider";
            docs.authority = "com.android.providers.downloads.documents";
            shadowOf(host.getPackageManager()).addOrUpdateProvider(docs);
            // Registers a Downloads documents provider behind the documents provider interface, so
            // the URI built below is treated as a document URI.
            shadowOf(host.getPackageManager()).addIntentFilterForProvider(new ComponentName(docs.packageName, docs.name),
                    new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
            uri = DocumentsContract.buildDocumentUri(docs.authority, "raw:" + photo.getPath());
            // The content resolver serves the photo bytes for that document URI.
            shadowOf(host.getContentResolver()).registerInputStream(uri, new FileInputStream(photo));
        }
        // Hands the picked URI back as if the gallery returned it. The page then shows and uploads
        // it.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** 照片栏：弹出框选「拍照」，相机回 RESULT_OK 却没写入照片（空文件，上传失败） */
    static void emptyCamera(Activity host, int slotId) throws Exception {
        click(host, slotId);
        ((PopupWindow) field(host, "mPhotoPopupWindow")).getContentView().findViewById(R.id.tv_camera).performClick();
        idle();
        // The camera answers RESULT_OK with an empty intent, and nothing was written to where the
        // page expects the shot.
        shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    }

    /** 签名栏：在签名板上画一笔后确定，结果交回 */
    static void sign(Activity host, int slotId) {
        click(host, slotId);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        SignNameActivity sign = open(SignNameActivity.class, request.intent);
        View pad = ((FrameLayout) sign.findViewById(R.id.login_sign_pad)).getChildAt(0);
        // One down-move-up stroke from (10,10) to (80,40) leaves a mark on the pad, so confirming
        // yields a signature.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 80, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 40, 0));
        click(sign, R.id.login_sign_ok);
        // The signature page finishes once its upload is done, and only then is its result passed
        // back.
        returnResult(host, request, sign);
    }

    /** 人脸栏：活体检测页点开始识别，上传后结果交回 */
    static void face(Activity host, int slotId) {
        click(host, slotId);
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        LiveLivenessDetectionActivity live = open(LiveLivenessDetectionActivity.class, request.intent);
        click(live, R.id.capture_btn);
        // Waits for the liveness page to finish after its upload, then forwards the result.
        returnResult(host, request, live);
    }

    private static void returnResult(Activity host, ShadowActivity.IntentForResult request, Activity done) {
        // Waits for the child page to finish so that its result code and data are final. It then
        // delivers them to the host against the original request.
        TestBackend.waitFor(done::isFinishing);
        shadowOf(host).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    static Object field(Object target, String name) throws Exception {
        // getDeclaredField looks only at the target's own class. A field in a superclass or a
        // wrong name throws NoSuchFieldException.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    /** 等过按钮的防连点（RxView throttleFirst 按真实时间） */
    static void pastThrottle() {
        try {
            // Sleeps in real time, because the throttle counts wall-clock time and not the
            // Robolectric clock.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the runner still sees the interruption.
            Thread.currentThread().interrupt();
        }
    }

    static void idle() {
        // Runs every task already queued on the main looper, including those posted from
        // background callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
