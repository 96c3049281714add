/*
 * Checks two login failures against TestBackend: a wrong password, and a token the server no
 * longer knows. setUp starts the backend and sets the first-in flag before each test. login builds
 * LoginActivity and types the phone number. It then waits for the tenant name the page fills in on
 * its own, types the password and taps login.
 */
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
import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** issue 4：经后台替身登录的错误密码提示、token 失效回到登录（注册并登录见 LoginActivityTest） */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {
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
    public void wrongPasswordShowsServerMessage() {
        LoginActivity login = login("13800000002", "wrong-password");
        TestBackend.waitFor(() -> "账号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected login stores no token and starts no screen.
        assertEquals("", FastDataUtils.getToken());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void tokenUnknownToServerSendsAppBackToLogin() {
        TestBackend.loginAs("13800000001");
        // 账号在别处退出：这个 token 服务端已不认识
        Api.getInstance().logout("1").blockingFirst();
        // Drains the starts recorded so far, so the search below sees only those made after
        // MainActivity is built.
        while (nextStarted() != null) {
            // 清掉之前记录的启动
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.waitFor(() -> "".equals(FastDataUtils.getToken()));
        Intent intent = nextStarted();
        // Skips other starts until LoginActivity; intent ends as null if LoginActivity never
        // started.
        while (intent != null && !LoginActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = nextStarted();
        }
        // Login is asked to show its dialog, and the tenant id is cleared along with the token.
        assertTrue(intent != null && intent.getBooleanExtra("isShowDialog", false));
        assertEquals("", FastDataUtils.getTenantId());
    }
}
