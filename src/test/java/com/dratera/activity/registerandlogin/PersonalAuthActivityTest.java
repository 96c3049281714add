/*
 * Tests the personal real-name verification page, launched directly for a user who is already
 * logged in. One test checks that the page pre-fills the user's name and mobile, then submits two
 * ID photos, a signature and a face capture. The other checks a Downloads-picked photo and a
 * camera result with no photo. The private filesMap is read by reflection to follow the uploads.
 */
package com.dratera.activity.registerandlogin;

import static com.dratera.activity.registerandlogin.LoginSupport.click;
import static com.dratera.activity.registerandlogin.LoginSupport.open;
import static com.dratera.activity.registerandlogin.LoginSupport.text;
import static com.dratera.activity.registerandlogin.LoginSupport.type;
import static com.dratera.activity.registerandlogin.LoginSupport.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dratera.R;
import com.dratera.TestBackend;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 个人实名认证（没有页面打开它，直接启动）：预填用户信息，提交身份证照片、签名、人脸 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAuthActivityTest {
    private static final String MOBILE = "13800000001";

    @Before
    public void setUp() {
        LoginSupport.start();
        // Logs in as an existing personal user so the form can pre-fill from that user's data.
        TestBackend.loginAs(MOBILE);
    }

    @Test
    public void prefilledFormSubmitsIdCardPhotosSignatureAndFace() throws Exception {
        PersonalAuthActivity p = open(PersonalAuthActivity.class);
        TestBackend.waitFor(() -> "张检测".equals(text(p, R.id.et_name)));
        assertEquals(MOBILE, text(p, R.id.et_phone_number));
        type(p, R.id.et_idCard_code, "530102199001011234");
        LoginSupport.pickPhoto(p, R.id.image_idCard_front);
        LoginSupport.pickPhoto(p, R.id.image_idCard_back);
        // Reflection returns the page's live map, so later checks see entries added by later
        // uploads.
        Map<?, ?> files = (Map<?, ?>) LoginSupport.field(p, "filesMap");
        TestBackend.waitFor(() -> files.size() == 2);
        LoginSupport.sign(p, R.id.image_sign);
        LoginSupport.face(p, R.id.image_face);
        // Four entries: two ID photos, the signature and the face capture.
        assertEquals(4, files.size());

        // Submission needs the SMS code the backend issues for this mobile.
        LoginSupport.smsCode(p, MOBILE);
        click(p, R.id.rel_xy_select);
        click(p, R.id.btn_sumbit_real_auth);
        waitToast("提交认证成功！请等待审核！");
    }

    @Test
    public void photoFromDownloadsUploads_emptyCameraShotEndsLoadingWithError() throws Exception {
        PersonalAuthActivity p = open(PersonalAuthActivity.class);
        TestBackend.waitFor(() -> "张检测".equals(text(p, R.id.et_name)));
        // true returns a Downloads document URI whose id is a raw path.
        LoginSupport.pickPhoto(p, R.id.image_idCard_front, true);
        Map<?, ?> files = (Map<?, ?>) LoginSupport.field(p, "filesMap");
        TestBackend.waitFor(() -> files.size() == 1);
        // An empty camera result makes that upload fail with the error toast.
        LoginSupport.emptyCamera(p, R.id.image_idCard_back);
        waitToast("出错了");
        // The loading dialog is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
