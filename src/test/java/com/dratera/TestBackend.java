/*
 * Starts one BackendServer per JVM on a free port and points the app's two base-address properties
 * at it. Every start also resets the server's data and the app's per-test state. loginAs replays
 * the app's login calls against it and stores the results in FastDataUtils, and waitFor drives the
 * main looper until a condition holds. db, lastSms and loginAs use start0, which starts the server
 * first if no test has done so.
 */
package com.dratera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.dratera.bean.LoginBean;
import com.dratera.common.Api;
import com.dratera.utils.FastDataUtils;
import com.dratera.utils.Remember;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/**
 * 测试用后台：每个 JVM 在本机空闲端口启动一次后台替身，每次 start() 回到种子数据。
 */
public final class TestBackend {
    private static BackendServer server;

    private TestBackend() {
    }

    /**
     * Synchronized so that concurrent callers share a single server instance.
     */
    public static synchronized BackendServer start() {
        try {
            if (server == null) {
                // Port 0 lets the operating system choose a free port.
                server = new BackendServer(0);
            }
            // The API base gets a trailing slash; the other base property does not.
            System.setProperty("dratera.api", server.base() + "/");
            System.setProperty("dratera.oss", server.base());
            server.reset();
            // 每个测试都有新的 Application：让 FastDataUtils 的存储指向它
            Remember.init(RuntimeEnvironment.getApplication(), "dratera");
            // 每个测试的目录都是新的：FileProvider 缓存的根目录（androidx 的静态量，Robolectric 不重置）要清掉
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** 后台当前的数据（测试在这里代替后台的审核人员） */
    public static JsonObject db() {
        return start0().db();
    }

    /** 后台“发送”给该手机号的最近一条验证码 */
    public static String lastSms(String mobile) {
        return start0().lastSms(mobile);
    }

    /**
     * 按 LoginActivity 的方式登录种子账号（租户取该账号的第一个租户），并把 token、租户和用户信息存进 FastDataUtils。
     */
    public static LoginBean loginAs(String mobile) {
        start0();
        // A tenant id is set before the lookups, then replaced below with the id found for the
        // account's first tenant.
        FastDataUtils.setTenantId("1");
        List<?> tenants = (List<?>) Api.getInstance().getTenantsByMobile(mobile).blockingFirst().getData();
        String tenantName = (String) ((Map<?, ?>) tenants.get(0)).get("name");
        // Untyped JSON numbers arrive as doubles, so an id of 2 reads "2.0" and the ".0" is
        // stripped.
        String tenantId = Api.getInstance().getTenantIdByName(tenantName).blockingFirst().getData().toString().replace(".0", "");
        FastDataUtils.setTenantId(tenantId);
        String password = start0().password(mobile);
        LoginBean bean = Api.getInstance().login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\"}")).blockingFirst();
        // If the code is not 0, the test fails with the server's message.
        assertEquals(bean.msg, 0, bean.code);
        FastDataUtils.setToken(bean.data.accessToken);
        FastDataUtils.setUserId(bean.data.userId);
        FastDataUtils.setUserRoleType(bean.data.roleType);
        FastDataUtils.setTenantName(tenantName);
        FastDataUtils.setUserLoginName(mobile);
        FastDataUtils.setUserLoginPassword(password);
        FastDataUtils.setPayWalletBalance("0.00");
        String status = Api.getInstance().getRealAuthStatus(2).blockingFirst().getData().get("legalRealAuthStatus").toString();
        FastDataUtils.setRealAuthStatus(status.replace(".0", ""));
        String packageCode = Api.getInstance().getSubscribed().blockingFirst().data.packageCode;
        // A missing package code is stored as an empty string instead of null.
        FastDataUtils.setPackageCode(packageCode == null ? "" : packageCode);
        Object user = Api.getInstance().getUser().blockingFirst().getData();
        // The stored user name is the mobile, three spaces and then the nickname.
        FastDataUtils.setUserName(mobile + "   " + ((Map<?, ?>) user).get("nickname"));
        return bean;
    }

    /** 主线程空转直到条件成立（最多约 8 秒），否则测试失败 */
    public static void waitFor(BooleanSupplier condition) {
        // 400 rounds of idling plus a 20ms sleep bound the wait to about 8 seconds.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // This is reached only when the condition never held within those rounds.
        fail("condition not met in time");
    }

    private static synchronized BackendServer start0() {
        // Reuses the running server without resetting it; only a first use starts and seeds one.
        return server != null ? server : start();
    }
}
