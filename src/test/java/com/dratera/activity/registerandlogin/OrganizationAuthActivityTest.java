package com.dratera.activity.registerandlogin;

import static com.dratera.activity.registerandlogin.LoginSupport.click;
import static com.dratera.activity.registerandlogin.LoginSupport.open;
import static com.dratera.activity.registerandlogin.LoginSupport.started;
import static com.dratera.activity.registerandlogin.LoginSupport.text;
import static com.dratera.activity.registerandlogin.LoginSupport.type;
import static com.dratera.activity.registerandlogin.LoginSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.liveface.LiveLivenessDetectionActivity;
import com.dratera.activity.registerandlogin.dialog.RealAuthComfirmDialog;
import com.dratera.activity.web.SignNameActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 单位账号：注册、登录被要求认证、提交照片签名人脸、再次登录提示审核中 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationAuthActivityTest {
    private static final String MOBILE = "13900000021";
    private File photo;

    @Before
    public void setUp() throws Exception {
        LoginSupport.start();
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), gallery);
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** 照片栏：弹出框选「相册」，相册返回图片后上传 */
    private void pickPhoto(OrganizationAuthActivity org, int slotId) throws Exception {
        click(org, slotId);
        java.lang.reflect.Field f = OrganizationAuthActivity.class.getDeclaredField("mPhotoPopupWindow");
        f.setAccessible(true);
        ((PopupWindow) f.get(org)).getContentView().findViewById(R.id.tv_album).performClick();
        LoginSupport.idle();
        Intent request = shadowOf(org).getNextStartedActivityForResult().intent;
        shadowOf(org).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** 签名/人脸：打开的页面完成后把结果交回 */
    private void returnResult(OrganizationAuthActivity org, ShadowActivity.IntentForResult request, Activity done) {
        TestBackend.waitFor(done::isFinishing);
        shadowOf(org).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    private static void touch(View v, int action, float x, float y) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void organisationRegistersIsSentToVerification_submitsIt_nextLoginIsUnderReview() throws Exception {
        LoginSupport.register(MOBILE, "pw123456", "滇中起重有限公司", "周法人", "91530100MA6K000099");
        LoginSupport.loginSaved("云南特检平台");
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealAuthComfirmDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_verify).performClick();
        OrganizationAuthActivity org = open(OrganizationAuthActivity.class, started(OrganizationAuthActivity.class));
        TestBackend.waitFor(() -> "滇中起重有限公司".equals(text(org, R.id.et_organization_name)));
        assertEquals(MOBILE, text(org, R.id.et_pic_phone_number));

        for (int slot : new int[]{R.id.image_business_license, R.id.image_pic_idCard_front, R.id.image_pic_idCard_back,
                R.id.image_pic_auth_letter}) {
            pickPhoto(org, slot);
        }
        TestBackend.waitFor(() -> org.filesMap.size() == 4);

        click(org, R.id.image_pic_sign);
        ShadowActivity.IntentForResult signRequest = shadowOf(org).getNextStartedActivityForResult();
        SignNameActivity sign = open(SignNameActivity.class, signRequest.intent);
        View pad = ((FrameLayout) sign.findViewById(R.id.login_sign_pad)).getChildAt(0);
        touch(pad, MotionEvent.ACTION_DOWN, 10, 10);
        touch(pad, MotionEvent.ACTION_MOVE, 80, 40);
        touch(pad, MotionEvent.ACTION_UP, 80, 40);
        click(sign, R.id.login_sign_ok);
        returnResult(org, signRequest, sign);
        assertNotNull(org.filesMap.get(5));
        assertEquals(SignNameActivity.signId, org.filesMap.get(5));

        click(org, R.id.image_pic_face);
        ShadowActivity.IntentForResult faceRequest = shadowOf(org).getNextStartedActivityForResult();
        LiveLivenessDetectionActivity live = open(LiveLivenessDetectionActivity.class, faceRequest.intent);
        click(live, R.id.capture_btn);
        returnResult(org, faceRequest, live);
        assertEquals(LiveLivenessDetectionActivity.faceId, org.filesMap.get(6));

        type(org, R.id.et_legal_person, "周法人");
        type(org, R.id.et_pic_name, "周法人");
        LoginSupport.smsCode(org, MOBILE);
        click(org, R.id.rel_xy_select);
        click(org, R.id.btn_sumbit_real_auth);
        waitToast("提交认证成功！请等待审核！");
        TestBackend.waitFor(org::isFinishing);

        LoginSupport.loginSaved("云南特检平台");
        waitToast("您提交的认证正在审核，请耐心等待！");
    }
}
