/*
 * Checks password change. A wrong old password shows the server's error toast and keeps the
 * screen. The right one finishes the screen, opens login and clears the stored token and password.
 * A fresh login with the new password then answers code 0.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.common.Api;
import com.dratera.utils.FastDataUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 修改密码：原密码错误显示后台的提示；正确则改密、清除登录信息并回到登录页 */
@RunWith(RobolectricTestRunner.class)
public class ModfiyPwdActivityTest {

    @Before
    public void setUp() {
        MineSupport.login();
    }

    /**
     * Fills the old, new and repeat password fields in that order.
     */
    private void fill(ModfiyPwdActivity a, String old, String pwd, String two) {
        ((EditText) a.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.et_pwd)).setText(pwd);
        ((EditText) a.findViewById(R.id.et_pwd_two)).setText(two);
    }

    @Test
    public void wrongOldPasswordIsRefused_thenPasswordChanges() {
        ModfiyPwdActivity a = MineSupport.fromMine(R.id.rel_mine_xgmm, ModfiyPwdActivity.class);
        fill(a, "wrong000", "new123456", "new123456");
        MineSupport.click(a, R.id.btn_modify_pwd);
        // The error text arrives with the backend answer, so the test waits for the toast rather
        // than asserting straight after the click.
        TestBackend.waitFor(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        MineSupport.pastThrottle();
        fill(a, "abc123456", "new123456", "new123456");
        MineSupport.click(a, R.id.btn_modify_pwd);
        TestBackend.waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), MineSupport.next(a).getComponent().getClassName());
        assertEquals("", FastDataUtils.getToken());
        assertEquals("", FastDataUtils.getUserLoginPassword());
        // Calls the login API directly with a JSON body, to prove the backend now accepts the new
        // password.
        int code = Api.getInstance().login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"mobile\":\"" + MineSupport.MOBILE + "\",\"password\":\"new123456\"}")).blockingFirst().code;
        assertEquals(0, code);
    }
}
