/*
 * Drives WelcomeActivity under Robolectric with different stored values for token, role, auth
 * status and package code, and checks which screen it starts next. The route helper writes all
 * four values to FastDataUtils before it builds each activity, so every launch reads only its own
 * values. setUp resets shared state and clears the first-launch flag before any route call.
 */
package com.dratera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J2: launch routing by token, role, auth status and package code (after the agreement). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() {
        ShellTests.freshStart();
        // Clearing the first-launch flag makes each launch reach the routing, which the class
        // comment places after the agreement.
        FastDataUtils.setFirstInApp(false);
    }

    private String route(String token, String role, String auth, String pkg) {
        FastDataUtils.setToken(token);
        FastDataUtils.setUserRoleType(role);
        FastDataUtils.setRealAuthStatus(auth);
        FastDataUtils.setPackageCode(pkg);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Drops the package from the started class name, so ".activity.LoginActivity" becomes
        // "LoginActivity". A "!" is appended when the welcome screen did not finish, so an
        // expected name without "!" also checks that the screen closed itself.
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (activity.isFinishing() ? "" : "!");
    }

    @Test
    public void routesByTokenRoleAuthAndPackage() {
        // An empty token leads to login even though role, auth and package hold values.
        assertEquals("LoginActivity", route("", "1", "0", "p"));
        assertEquals("MainActivity", route("t", "1", "1", ""));
        assertEquals("MainActivity", route("t", "2", "0", "p"));
        assertEquals("LoginActivity", route("t", "2", "0", ""));
        // Clears earlier toasts so that the next check reads only the toast from this launch.
        ShadowToast.reset();
        assertEquals("LoginActivity", route("t", "2", "1", "p"));
        assertEquals("法人账号未认证！请进行认证！", ShadowToast.getTextOfLatestToast());
        // the float icon's default place is stored on every launch
        int width = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        // The expected x is the screen width minus 150 and y is 500; a 320-pixel-wide screen
        // expects "170,500".
        assertEquals((width - 150) + "," + 500, FastDataUtils.getXxx() + "," + FastDataUtils.getYyy());
    }
}
