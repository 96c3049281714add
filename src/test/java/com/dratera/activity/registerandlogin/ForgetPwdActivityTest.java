/*
 * Drives the forgotten-password flow end to end under Robolectric against TestBackend. It opens
 * the reset page from the login page, has the backend issue an SMS code, sets a new password, and
 * then logs in with it. Each page is picked up with LoginSupport.started, which waits for the
 * matching launch intent, so pages are opened in the same order the app starts them.
 */
package com.dratera.activity.registerandlogin;

import static com.dratera.activity.registerandlogin.LoginSupport.click;
import static com.dratera.activity.registerandlogin.LoginSupport.open;
import static com.dratera.activity.registerandlogin.LoginSupport.started;
import static com.dratera.activity.registerandlogin.LoginSupport.type;
import static com.dratera.activity.registerandlogin.LoginSupport.waitToast;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 忘记密码：短信验证码重置后用新密码登录 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Before
    public void setUp() {
        // Starts the test backend and grants storage, camera and phone permissions before every
        // test.
        LoginSupport.start();
    }

    @Test
    public void resetBySmsCodeThenLogInWithNewPassword() {
        LoginActivity login = open(LoginActivity.class);
        // Tapping the link only queues the launch; started() then waits for that intent and the
        // page is built from it.
        click(login, R.id.tv_login_forgetpwd);
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, started(ForgetPwdActivity.class));
        type(forget, R.id.et_phone_number, "13800000001");
        LoginSupport.smsCode(forget, "13800000001");
        type(forget, R.id.et_pwd, "new123456");
        type(forget, R.id.et_pwd_two, "new123456");
        click(forget, R.id.btn_modify_pwd);
        waitToast("密码已重置，请使用新密码进行登录！");

        Intent back = started(LoginActivity.class);
        // 重置后回登录页，不提示“账号已在其他设备登录”
        assertFalse(back.getBooleanExtra("isShowDialog", true));
        LoginActivity again = open(LoginActivity.class, back);
        type(again, R.id.et_phone, "13800000001");
        type(again, R.id.et_pwd, "new123456");
        // This mobile belongs to two tenants, so the tenant line appears and the name is typed by
        // hand. With a single tenant the name would fill itself in.
        TestBackend.waitFor(() -> again.findViewById(R.id.et_tenant_line).isShown());
        type(again, R.id.et_tenant_name, "云南特检平台");
        click(again, R.id.btn_login);
        started(MainActivity.class);
        // A non-empty stored token shows the new password was accepted by the backend.
        assertFalse(FastDataUtils.getToken().isEmpty());
    }
}
