/*
 * Tests the profile tab of MainActivity: the profile and version it shows, where each row leads,
 * the update check, cache clearing, the share QR, a camera avatar, logout and account deletion.
 * setUp logs in and grants camera and storage permissions. Each test calls open itself, so a test
 * can seed the account database before MainActivity loads. tap and press reduce a click to
 * something comparable: the screen, action or toast it produced, or a dialog button found by its
 * label.
 */
package com.dratera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dratera.MainActivity;
import com.dratera.MyApplication;
import com.dratera.R;
import com.dratera.ShellTests;
import com.dratera.TestBackend;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.common.Api;
import com.dratera.greenDao.AccountModel;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.utils.FastDataUtils;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J16–J25 (and J26/J27 stay hidden): the 我的 tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    /**
     * main and mine are set by open and stay null until a test calls it.
     */
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() {
        ShellTests.loggedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private void open() {
        main = ShellTests.openMain();
        mine = ShellTests.fragment(main, MineFragment.class).getView();
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** taps a row; says which screen opened (with its "which"), else the action, else the toast */
    private String tap(int id) {
        mine.findViewById(id).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        ShellTests.pause();
        // Checked in order: no start means the result is a toast; a start without a component is
        // an implicit intent, reported by its action; otherwise it returns the class's simple name
        // plus the which extra when present, e.g. WebViewActivity userInfo.
        return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent() == null ? next.getAction()
                : next.getComponent().getClassName().replaceAll(".*\\.", "") + (next.hasExtra("which") ? " " + next.getStringExtra("which") : "");
    }

    /** clicks the dialog button showing this text */
    private static void press(Dialog dialog, String label) {
        // The label is searched in the dialog's whole view tree, so buttons are pressed by their
        // text without ids; a missing label throws NullPointerException.
        ShellTests.findText(dialog.getWindow().getDecorView(), label).performClick();
    }

    @Test
    public void profileFromServer_keptInAccountDb_versionLabel() {
        // Stores an old row for the test mobile in account.db before MainActivity opens; the first
        // row read back below must carry the server's nickname and the current tenant name, not
        // the old values.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(new GreenDaoContext(), "account.db", null);
        new DaoMaster(helper.getWritableDatabase()).newSession().getAccountModelDao()
                .insert(new AccountModel(null, ShellTests.MOBILE, "old", "old name", "", "1", "old tenant"));
        open();
        TestBackend.waitFor(() -> "2.0.22".equals(text(R.id.tv_version)));
        assertEquals(ShellTests.NICKNAME, text(R.id.mine_name));
        assertEquals("当前服务主体：" + FastDataUtils.getTenantName(), text(R.id.tv_mine_tenant_name));
        assertEquals("注册单位：云南特检平台", text(R.id.tv_mine_qy));
        // the id that uploads carry
        assertEquals("1", FastDataUtils.getCorporateId());
        assertEquals(View.GONE, mine.findViewById(R.id.image_new).getVisibility());
        AccountModel row = MyApplication.accountModelDao.queryBuilder().build().list().get(0);
        assertEquals(ShellTests.NICKNAME + "|" + FastDataUtils.getTenantName(), row.getNickName() + "|" + row.getTenantName());
        assertEquals(View.GONE, mine.findViewById(R.id.tv_mine_money).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rel_mine_package).getVisibility());
    }

    @Test
    public void rowsOpenTheirScreens() {
        open();
        ShellTests.pause();
        assertEquals("CertifiManageActivity", tap(R.id.rel_mine_wdzs));
        assertEquals("MyFileActivity", tap(R.id.rel_mine_wdwj));
        assertEquals("AccountActivity", tap(R.id.rel_mine_qhzh));
        assertEquals("ModfiyPwdActivity", tap(R.id.rel_mine_xgmm));
        assertEquals("FeedBackActivity", tap(R.id.rel_mine_yjfk));
        assertEquals("AboutActivity", tap(R.id.rel_mine_gywm));
        assertEquals("WebViewActivity userInfo", tap(R.id.rel_mine_info));
        assertEquals("TantentActivity", tap(R.id.rel_mine_right));
        // The signature row only toasts 开发中, and the picture row sends ACTION_OPEN_DOCUMENT with
        // no component, so tap returns the action.
        assertEquals("开发中", tap(R.id.rel_mine_wdqm));
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, tap(R.id.rel_mine_wdtp));
    }

    @Test
    public void manualUpdateCheck_clearCache_share() {
        open();
        ShellTests.pause();
        mine.findViewById(R.id.rel_mine_bbgx).performClick();
        // With no newer version published, the check only toasts; after publishVersion(23, 0) the
        // same tap shows a dialog titled V2.0.23.
        TestBackend.waitFor(() -> "当前版本已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        ShellTests.pause();
        ShellTests.publishVersion(23, 0);
        mine.findViewById(R.id.rel_mine_bbgx).performClick();
        TestBackend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发现新版本 V2.0.23", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        press(ShadowDialog.getLatestDialog(), "立即更新");
        // Updating is handed off as an ACTION_VIEW intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        ShellTests.pause();

        mine.findViewById(R.id.rel_mine_qchc).performClick();
        Dialog clear = ShadowDialog.getLatestDialog();
        assertNotNull(ShellTests.findText(clear.getWindow().getDecorView(), "提示"));
        press(clear, "清除");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        ShellTests.pause();

        mine.findViewById(R.id.rel_mine_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("扫码下载应用", ((TextView) share.findViewById(R.id.tv_name)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imageview)).getDrawable()).getBitmap();
        // The share dialog's QR image is a bitmap 500 pixels wide.
        assertEquals(500, qr.getWidth());
    }

    @Test
    public void changeAvatarFromCamera() throws Exception {
        open();
        ShellTests.pause();
        mine.findViewById(R.id.image_head).performClick();
        // The avatar tap opens a popup, not a dialog, so it is taken from the application's
        // shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_camera).performClick();
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        // the camera app writes the photo where it was told
        File photo = new File(main.getExternalCacheDir(), "output_image.jpg");
        // The capture intent must point at this file through the app's FileProvider authority; the
        // test then writes a 64x64 JPEG there as the camera would.
        assertEquals(FileProvider.getUriForFile(main, "com.dratera.fileprovider", photo), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty OK result is enough, since the fragment reads the photo from the file it chose.
        // The upload and save finish with the toast, and getUser then shows an http avatar.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, new Intent());
        TestBackend.waitFor(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String user = Api.getInstance().getUser().blockingFirst().getData().toString();
        assertTrue(user, user.contains("avatar=http"));
    }

    @Test
    public void logoutReturnsToLogin() {
        signOut(R.id.btn_logout);
        // After logout the same mobile can still log in: loginAs returns code 0.
        assertEquals(0, TestBackend.loginAs(ShellTests.MOBILE).code);
    }

    @Test
    public void accountDeletionReturnsToLogin_accountIsGone() {
        signOut(R.id.rel_mine_zxzh);
        int code = Api.getInstance().login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"mobile\":\"" + ShellTests.MOBILE + "\",\"password\":\"" + FastDataUtils.getUserLoginPassword() + "\"}")).blockingFirst().code;
        // After deletion, logging in with the stored password returns a nonzero code.
        assertTrue(code != 0);
    }

    /**
     * Shared by both sign-out tests: it confirms with 确定 and waits for MainActivity to finish. It
     * then expects LoginActivity to have started, the token to be empty and the first-in flag to
     * be false.
     */
    private void signOut(int row) {
        open();
        ShellTests.pause();
        mine.findViewById(row).performClick();
        press(ShadowDialog.getLatestDialog(), "确定");
        TestBackend.waitFor(main::isFinishing);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("", FastDataUtils.getToken());
        assertFalse(FastDataUtils.getFirstInApp());
    }
}
