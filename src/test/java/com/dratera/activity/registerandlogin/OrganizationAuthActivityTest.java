/*
 * Follows an organization account from registration through verification under Robolectric and
 * TestBackend. Its first login is sent to verification; it then submits four photos, a signature
 * and a face capture, and the next login is told the review is pending. A rejection is simulated
 * by editing the backend record, then the reopened verification page must restore all six
 * attachments. A separate test covers a Downloads-picked photo and a camera result with no photo.
 */
package com.dratera.activity.registerandlogin;

import static com.dratera.activity.registerandlogin.LoginSupport.click;
import static com.dratera.activity.registerandlogin.LoginSupport.open;
import static com.dratera.activity.registerandlogin.LoginSupport.started;
import static com.dratera.activity.registerandlogin.LoginSupport.text;
import static com.dratera.activity.registerandlogin.LoginSupport.type;
import static com.dratera.activity.registerandlogin.LoginSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.liveface.LiveLivenessDetectionActivity;
import com.dratera.activity.registerandlogin.dialog.RealAuthComfirmDialog;
import com.dratera.activity.web.SignNameActivity;

import com.google.gson.JsonElement;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 单位账号：注册、登录被要求认证、提交照片签名人脸、再次登录提示审核中 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationAuthActivityTest {
    /**
     * This mobile is used only here, so registration starts with no existing user.
     */
    private static final String MOBILE = "13900000021";

    @Before
    public void setUp() {
        LoginSupport.start();
    }

    @Test
    public void organisationRegistersIsSentToVerification_submitsIt_nextLoginIsUnderReview() throws Exception {
        // Passing the three organization values selects the organization form.
        LoginSupport.register(MOBILE, "pw123456", "滇中起重有限公司", "周法人", "91530100MA6K000099");
        LoginSupport.loginSaved("云南特检平台");
        // An unverified organization's login raises the verification prompt instead of opening the
        // main page.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealAuthComfirmDialog);
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.btn_verify).performClick();
        OrganizationAuthActivity org = open(OrganizationAuthActivity.class, started(OrganizationAuthActivity.class));
        // 从未提交过（没有 filesMap）也按已有资料预填
        TestBackend.waitFor(() -> "滇中起重有限公司".equals(text(org, R.id.et_organization_name)));
        assertEquals(MOBILE, text(org, R.id.et_pic_phone_number));

        // Photo slots fill keys 1 to 4 in filesMap once each upload returns, hence the wait for
        // four entries.
        for (int slot : new int[]{R.id.image_business_license, R.id.image_pic_idCard_front, R.id.image_pic_idCard_back,
                R.id.image_pic_auth_letter}) {
            LoginSupport.pickPhoto(org, slot);
        }
        TestBackend.waitFor(() -> org.filesMap.size() == 4);
        LoginSupport.sign(org, R.id.image_pic_sign);
        // The signature is stored under key 5 with the file id the signature page produced.
        assertNotNull(org.filesMap.get(5));
        assertEquals(SignNameActivity.signId, org.filesMap.get(5));
        LoginSupport.face(org, R.id.image_pic_face);
        // The face capture goes under key 6 with the liveness page's file id.
        assertNotNull(org.filesMap.get(6));
        assertEquals(LiveLivenessDetectionActivity.faceId, org.filesMap.get(6));

        type(org, R.id.et_legal_person, "周法人");
        type(org, R.id.et_pic_name, "周法人");
        LoginSupport.smsCode(org, MOBILE);
        click(org, R.id.rel_xy_select);
        click(org, R.id.btn_sumbit_real_auth);
        waitToast("提交认证成功！请等待审核！");
        TestBackend.waitFor(org::isFinishing);

        // After submission, logging in again only shows the under-review toast.
        LoginSupport.loginSaved("云南特检平台");
        waitToast("您提交的认证正在审核，请耐心等待！");

        // 审核驳回：再次登录被要求认证，重新打开的认证页取回全部六个附件（人脸照片也按文件 id 取回）
        for (JsonElement u : TestBackend.db().getAsJsonArray("users")) {
            if (MOBILE.equals(u.getAsJsonObject().get("mobile").getAsString())) {
                // Marks only this user as rejected, so the next login prompts for verification
                // again.
                u.getAsJsonObject().addProperty("legalRealAuthStatus", -1);
            }
        }
        LoginSupport.loginSaved("云南特检平台");
        // Excluding the first prompt makes the wait need a newly shown dialog.
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RealAuthComfirmDialog && ShadowDialog.getLatestDialog() != prompt);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_verify).performClick();
        OrganizationAuthActivity again = open(OrganizationAuthActivity.class, started(OrganizationAuthActivity.class));
        // 取回附件的同时点营业执照去相册选图：取回完成后选好的图仍归营业执照一栏
        click(again, R.id.image_business_license);
        ((PopupWindow) LoginSupport.field(again, "mPhotoPopupWindow")).getContentView().findViewById(R.id.tv_album).performClick();
        LoginSupport.idle();
        // The album request is captured while attachments are still being fetched. The result is
        // delivered only after the fetch completes.
        Intent album = shadowOf(again).getNextStartedActivityForResult().intent;
        TestBackend.waitFor(() -> again.filesMap.size() == 6);
        // All six file ids come back exactly as submitted.
        assertEquals(org.filesMap, again.filesMap);
        assertNotNull(((ImageView) again.findViewById(R.id.image_pic_face)).getDrawable());
        // photo.jpg is the file pickPhoto wrote earlier in the shared app cache directory.
        shadowOf(again).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(again.getCacheDir(), "photo.jpg"))));
        // A new id under key 1 shows the late pick landed in the business-licence slot and the
        // fetch did not overwrite it.
        TestBackend.waitFor(() -> !org.filesMap.get(1).equals(again.filesMap.get(1)));
        assertEquals(org.filesMap.get(6), again.filesMap.get(6));
    }

    @Test
    public void photoFromDownloadsUploads_emptyCameraShotEndsLoadingWithError() throws Exception {
        // 13800000003 is an existing organization user, so the form pre-fills without registering.
        TestBackend.loginAs("13800000003");
        OrganizationAuthActivity org = open(OrganizationAuthActivity.class);
        TestBackend.waitFor(() -> "曲靖安装工程有限公司".equals(text(org, R.id.et_organization_name)));
        // Uses the Downloads document URI, whose id is a raw path and not a number.
        LoginSupport.pickPhoto(org, R.id.image_business_license, true);
        TestBackend.waitFor(() -> org.filesMap.size() == 1);
        LoginSupport.emptyCamera(org, R.id.image_pic_idCard_front);
        waitToast("出错了");
        // The loading dialog must be closed after the failed upload, not left spinning.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
