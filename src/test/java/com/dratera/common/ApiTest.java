package com.dratera.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.activity.registerandlogin.RegisterActivity;
import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** issue 4：经后台替身注册、登录、错误密码提示、token 失效回到登录 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
    private static final String NEW_MOBILE = "13900000001";

    @Before
    public void setUp() {
        TestBackend.start();
        FastDataUtils.setFirstInApp(true);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static LoginActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, mobile);
        // 手机号只属于一个租户时，登录页自动填上租户名
        TestBackend.waitFor(() -> "云南特检平台".equals(((EditText) login.findViewById(R.id.et_tenant_name)).getText().toString()));
        type(login, R.id.et_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void personalAccountRegistersWithSmsCodeAndLogsInToMain() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(reg, R.id.et_zc_phone, NEW_MOBILE);
        reg.findViewById(R.id.btn_sms_verification).performClick();
        TestBackend.waitFor(() -> "发送成功，请关注短信！".equals(ShadowToast.getTextOfLatestToast()));
        type(reg, R.id.et_zc_name, "赵新");
        type(reg, R.id.et_zc_pwd, "pw123456");
        type(reg, R.id.et_sms_verification, TestBackend.lastSms(NEW_MOBILE));
        reg.findViewById(R.id.rel_xy_select).performClick();
        reg.findViewById(R.id.btn_register).performClick();
        TestBackend.waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        LoginActivity login = login(NEW_MOBILE, "pw123456");
        TestBackend.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(FastDataUtils.getToken().length() > 0);
        assertEquals("1", FastDataUtils.getUserRoleType());
        assertEquals(NEW_MOBILE + "   赵新", FastDataUtils.getUserName());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = login("13800000002", "wrong-password");
        TestBackend.waitFor(() -> "账号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", FastDataUtils.getToken());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void tokenUnknownToServerSendsAppBackToLogin() {
        TestBackend.loginAs("13800000001");
        // 账号在别处退出：这个 token 服务端已不认识
        Api.getInstance().logout("1").blockingFirst();
        while (nextStarted() != null) {
            // 清掉之前记录的启动
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> "".equals(FastDataUtils.getToken()));
        Intent intent = nextStarted();
        while (intent != null && !LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        assertTrue(intent != null && intent.getBooleanExtra("isShowDialog", false));
        assertEquals("", FastDataUtils.getTenantId());
    }
}
