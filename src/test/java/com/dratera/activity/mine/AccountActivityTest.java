/*
 * Tests the account switching screen against a fresh account.db that setUp fills with two saved
 * accounts: the logged-in MOBILE account and OTHER. One test taps the second row to log in with
 * its saved password. It checks the failure path (server message, token unchanged) and then the
 * success path (MainActivity, new login name, new token). The other test uses edit mode to delete
 * rows, confirms a deleted current account logs out, and confirms that adding an account clears
 * the session.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.greenDao.AccountModel;
import com.dratera.greenDao.AccountModelDao;
import com.dratera.greenDao.DaoMaster;
import com.dratera.greenDao.GreenDaoContext;
import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 账号管理：account.db 里保存的两个账号，点一个切换登录；编辑模式删除；添加账号去登录页 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {
    private static final String OTHER = "13800000002";
    private AccountModelDao dao;

    @Before
    public void setUp() {
        MineSupport.login();
        // Opens the same database file name the screen reads, so rows inserted here are what its
        // list shows.
        dao = new DaoMaster(new DaoMaster.DevOpenHelper(new GreenDaoContext(), "account.db", null).getWritableDatabase())
                .newSession().getAccountModelDao();
        // Clearing first means each test starts with exactly the two rows below, whatever earlier
        // tests left behind.
        dao.deleteAll();
        // Both accounts share the password abc123456, so a test that needs a failed login must
        // change OTHER's stored password itself.
        dao.insert(new AccountModel(null, MineSupport.MOBILE, "abc123456", "张检测", "", "1", "云南特检平台"));
        dao.insert(new AccountModel(null, OTHER, "abc123456", "李法人", "", "1", "云南特检平台"));
    }

    /**
     * Returns the per-row label view. It reads "当前账号" for the logged-in account, is hidden for
     * other rows, and reads "删除" in edit mode.
     */
    private TextView label(RecyclerView rv, int position) {
        return MineSupport.row(rv, position).findViewById(R.id.tv_name_dqzh);
    }

    @Test
    public void tapSavedAccountSwitchesLogin_wrongSavedPasswordShowsServerMessage() {
        // The bad password is written before the screen opens, so the list loads the changed row.
        AccountModel other = dao.queryBuilder().where(AccountModelDao.Properties.LoginName.eq(OTHER)).build().list().get(0);
        other.setLoginPwd("bad-password");
        dao.update(other);
        AccountActivity a = MineSupport.fromMine(R.id.rel_mine_qhzh, AccountActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("当前账号", label(rv, 0).getText().toString());
        assertEquals(View.GONE, label(rv, 1).getVisibility());

        // The token is saved so the test can prove a failed switch leaves the session alone and a
        // successful one replaces it.
        String token = FastDataUtils.getToken();
        MineSupport.row(rv, 1).findViewById(R.id.ll_content).performClick();
        TestBackend.waitFor(() -> "账号或密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(token, FastDataUtils.getToken());

        other.setLoginPwd("abc123456");
        dao.update(other);
        // A second activity is opened after restoring the password, so its list holds the updated
        // row rather than the stale copy that activity a loaded.
        AccountActivity b = MineSupport.fromMine(R.id.rel_mine_qhzh, AccountActivity.class);
        MineSupport.row(b.findViewById(R.id.recycleview), 1).findViewById(R.id.ll_content).performClick();
        TestBackend.waitFor(b::isFinishing);
        assertEquals(MainActivity.class.getName(), MineSupport.next(b).getComponent().getClassName());
        assertEquals(OTHER, FastDataUtils.getUserLoginName());
        // The new token must be both non-empty and different from the one the first account held.
        assertTrue(!FastDataUtils.getToken().isEmpty() && !token.equals(FastDataUtils.getToken()));
    }

    @Test
    public void editModeDeletesRows_currentOneLogsOut_addGoesToLogin() {
        AccountActivity a = MineSupport.fromMine(R.id.rel_mine_qhzh, AccountActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // The top-right button toggles edit mode. Its text changing to "完成" and the row labels
        // changing to "删除" show the switch took effect.
        MineSupport.click(a, R.id.rel_top_right);
        assertEquals("完成", ((TextView) a.findViewById(R.id.top_tv_right)).getText().toString());
        assertEquals("删除", label(rv, 1).getText().toString());

        MineSupport.row(rv, 1).findViewById(R.id.right_menu_content).performClick();
        // A non-current row gets the plain confirm message. After confirming, both the adapter and
        // the database drop to one row.
        positive("确定删除账号？");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(1, dao.loadAll().size());

        MineSupport.row(rv, 0).findViewById(R.id.right_menu_content).performClick();
        // The current account's row gets a different warning. Confirming it empties the database,
        // clears the token and sends the user to LoginActivity.
        positive("删除当前登录账号将退出登录？");
        TestBackend.waitFor(a::isFinishing);
        assertEquals(LoginActivity.class.getName(), MineSupport.next(a).getComponent().getClassName());
        assertEquals(0, dao.loadAll().size());
        assertEquals("", FastDataUtils.getToken());

        // Logs in again because the previous step cleared the session, and the add-account check
        // needs a logged-in start.
        MineSupport.login();
        AccountActivity b = MineSupport.fromMine(R.id.rel_mine_qhzh, AccountActivity.class);
        MineSupport.click(b, R.id.rel_add_account);
        assertEquals(LoginActivity.class.getName(), MineSupport.next(b).getComponent().getClassName());
        assertEquals("", FastDataUtils.getToken());
        assertEquals("", FastDataUtils.getTenantId());
    }

    /**
     * Reads the latest dialog, checks its message, presses its positive button and then idles so
     * the deletion's effects run before the caller asserts.
     */
    private void positive(String message) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) d.findViewById(R.id.message)).getText().toString());
        d.findViewById(R.id.positive).performClick();
        MineSupport.idle();
    }
}
