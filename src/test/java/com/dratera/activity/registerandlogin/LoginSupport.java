package com.dratera.activity.registerandlogin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dratera.R;
import com.dratera.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 登录注册各测试共用：启动页面、输入、点击、等待 */
final class LoginSupport {
    private LoginSupport() {
    }

    static void start() {
        TestBackend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE);
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    static <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** 等到某页面被启动，返回其 Intent */
    static Intent started(Class<?> cls) {
        Intent[] found = new Intent[1];
        TestBackend.waitFor(() -> {
            Intent i;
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
        TestBackend.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 点发送验证码，等后台发出后填入 */
    static void smsCode(Activity a, String mobile) {
        click(a, R.id.btn_sms_verification);
        TestBackend.waitFor(() -> TestBackend.lastSms(mobile) != null);
        type(a, R.id.et_sms_verification, TestBackend.lastSms(mobile));
    }

    /** 从登录页的「注册账号」注册：个人填姓名，单位填单位名/法人/代码 */
    static void register(String mobile, String password, String... org) {
        LoginActivity login = open(LoginActivity.class);
        click(login, R.id.tv_login_register);
        RegisterActivity reg = open(RegisterActivity.class, started(RegisterActivity.class));
        if (org.length == 0) {
            type(reg, R.id.et_zc_name, "赵个人");
        } else {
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
        TestBackend.waitFor(reg::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
    }

    /** 登录页已填好手机号和密码（保存的账号），等单个租户填入后点登录 */
    static LoginActivity loginSaved(String tenant) {
        LoginActivity login = open(LoginActivity.class);
        TestBackend.waitFor(() -> tenant.equals(text(login, R.id.et_tenant_name)));
        click(login, R.id.btn_login);
        return login;
    }

    /** 等过按钮的防连点（RxView throttleFirst 按真实时间） */
    static void pastThrottle() {
        try {
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
