/*
 * Covers the login and register pages against TestBackend. It checks the tenant lookup that fires
 * once the phone number is complete, its error paths, and the agreement tick that gates login. It
 * also checks the forced-logout dialog and personal registration followed by login. Each test
 * builds pages through LoginSupport, which runs the main looper after every input. It then polls
 * with TestBackend.waitFor until a toast, field value or launched intent shows up.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.utils.FastDataUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 登录页：租户查询、协议、强制下线提示、个人账号注册并登录 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // Starts the backend and grants permissions. Registration and SMS codes below depend on
        // it.
        LoginSupport.start();
    }

    @Test
    public void eleventhDigitLooksUpTenants_oneFills_severalGiveChooser() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_phone, "13800000003");
        // 13800000003 has exactly one tenant, so its name is filled in and the tenant line stays
        // INVISIBLE.
        TestBackend.waitFor(() -> "云南特检平台".equals(text(login, R.id.et_tenant_name)));
        assertEquals(View.INVISIBLE, login.findViewById(R.id.et_tenant_line).getVisibility());

        type(login, R.id.et_phone, "13800000001");
        // 13800000001 has two tenants, so the tenant line turns VISIBLE and tapping the name opens
        // a chooser listing both.
        TestBackend.waitFor(() -> login.findViewById(R.id.et_tenant_line).getVisibility() == View.VISIBLE);
        click(login, R.id.et_tenant_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_service_providers);
        assertEquals(2, list.getCount());
        // Position 1 is the second tenant. Choosing it fills the name and closes the chooser.
        shadowOf(list).performItemClick(1);
        assertEquals("昆明检测中心", text(login, R.id.et_tenant_name));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tenantLookupNetworkFailureAndMissingAuthStatusShowError() {
        LoginActivity login = open(LoginActivity.class);
        // Keeps the API base and points it at port 1 on localhost, where the lookup request fails
        // and the error toast appears.
        String api = System.getProperty("dratera.api");
        System.setProperty("dratera.api", "http://127.0.0.1:1/");
        type(login, R.id.et_phone, "13800000003");
        waitToast("出错了");

        // Restores the API base so later requests reach the backend. Resetting toasts keeps the
        // earlier error from satisfying the next wait.
        System.setProperty("dratera.api", api);
        ShadowToast.reset();
        // Strips the auth-status field from every user, so the login response lacks it and login
        // ends in the same error toast.
        for (JsonElement u : TestBackend.db().getAsJsonArray("users")) {
            u.getAsJsonObject().remove("legalRealAuthStatus");
        }
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pwd, "abc123456");
        TestBackend.waitFor(() -> "云南特检平台".equals(text(login, R.id.et_tenant_name)));
        click(login, R.id.btn_login);
        waitToast("出错了");
    }

    @Test
    public void agreementTickGatesLogin_linksOpenAgreementPages_passwordToggles() {
        LoginActivity login = open(LoginActivity.class);
        // With every field empty, login stops at the input check.
        click(login, R.id.btn_login);
        waitToast("请输入正确登录信息！");

        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pwd, "abc123456");
        TestBackend.waitFor(() -> "云南特检平台".equals(text(login, R.id.et_tenant_name)));
        // Toggles password visibility: the icon becomes selected and the field shows plain text.
        click(login, R.id.rel_pwd_select);
        assertTrue(login.findViewById(R.id.image_pwd_check).isSelected());
        assertTrue(((TextView) login.findViewById(R.id.et_pwd)).getTransformationMethod() instanceof HideReturnsTransformationMethod);
        // The agreement starts ticked, so this click unticks it.
        click(login, R.id.rel_xy_select);
        assertFalse(login.findViewById(R.id.image_check_xy).isSelected());
        // Without this wait the login button would swallow the second click inside its throttle
        // window.
        LoginSupport.pastThrottle();
        click(login, R.id.btn_login);
        waitToast("请点击选择同意用户协议和隐私政策按钮！");

        TextView text = login.findViewById(R.id.text);
        // The spans come in text order: the first opens agreement page "0" and the second opens
        // page "1".
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        spans[0].onClick(text);
        assertEquals("0", started(WebViewHtmlActivity.class).getStringExtra("page"));
        spans[1].onClick(text);
        assertEquals("1", started(WebViewHtmlActivity.class).getStringExtra("page"));
    }

    @Test
    public void forcedLogoutShowsDialogOnce() {
        // The true flag asks the next login page to show the forced-logout dialog. started() takes
        // that launch intent so the page is built with it.
        LoginActivity.open(RuntimeEnvironment.getApplication(), true);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class)).setup();
        // Lets the dialog posted during setup actually show.
        LoginSupport.idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
        // 从注册、忘记密码等页返回时不再弹出
        c.pause().resume();
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // A launch with false must add no dialog, so the count of shown dialogs stays at 1.
        LoginActivity.open(RuntimeEnvironment.getApplication(), false);
        open(LoginActivity.class, started(LoginActivity.class));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void personalAccountRegistersWithSmsCodeAndLogsInToThreeTabs() {
        // Registration leaves the mobile and password saved on the login page, which loginSaved
        // relies on.
        LoginSupport.register("13900000011", "pw123456");
        LoginSupport.loginSaved("云南特检平台");
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        // A personal account gets three bottom tabs.
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.m_layout)).getTabCount());
        assertEquals("13900000011", FastDataUtils.getUserLoginName());
        assertFalse(FastDataUtils.getToken().isEmpty());
    }

    @Test
    public void registerShowsCodesOwnMessages_emptyPhoneAndWrongSmsCode() {
        RegisterActivity reg = open(RegisterActivity.class);
        // With no phone number, asking for a code is refused at once.
        click(reg, R.id.btn_sms_verification);
        waitToast("请输入完整的手机号码！");

        type(reg, R.id.et_zc_name, "赵个人");
        type(reg, R.id.et_zc_phone, "13900000012");
        type(reg, R.id.et_zc_pwd, "pw123456");
        // "000000" is not the code the backend issued, so registration fails and the page stays
        // open.
        type(reg, R.id.et_sms_verification, "000000");
        click(reg, R.id.rel_xy_select);
        click(reg, R.id.btn_register);
        waitToast("验证码不正确");
        assertFalse(reg.isFinishing());
    }

    @Test
    public void registerLicencePhotoFromDownloadsIsShown() throws Exception {
        RegisterActivity reg = open(RegisterActivity.class);
        // true makes the picker return a Downloads document URI whose id is "raw:" plus a file
        // path.
        LoginSupport.pickPhoto(reg, R.id.image_register_yyzz, true);
        assertTrue(((ImageView) reg.findViewById(R.id.image_register_yyzz)).getDrawable() instanceof BitmapDrawable);
    }
}
