package com.dratera;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dratera.utils.FastDataUtils;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.robolectric.Robolectric;

import stubs.backend.BackendServer;

/** Small helpers shared by the shell's tests. */
public final class ShellTests {
    /** seeded role "1" account (stubs/backend seed.json) */
    public static final String MOBILE = "13800000001";
    /** its nickname there */
    public static final String NICKNAME = "张检测";

    private static BackendServer server;

    private ShellTests() {
    }

    /** backend at its seed and this test's own preferences (TestBackend.start) */
    public static void freshStart() {
        server = TestBackend.start();
    }

    /** a fresh start, the agreement already accepted, the seeded account logged in */
    public static void loggedIn() {
        freshStart();
        FastDataUtils.setFirstInApp(false);
        TestBackend.loginAs(MOBILE);
    }

    /** the stand-in's live data (seed.json after start()), for tests that publish server content */
    public static JsonObject serverData() {
        return server.db();
    }

    /** the server announces version 2.0.revision */
    public static void publishVersion(int revision, int isForced) {
        JsonObject version = serverData().getAsJsonObject("version");
        version.addProperty("revisionNo", revision);
        version.addProperty("isForced", isForced);
    }

    public static MainActivity openMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T extends Fragment> T fragment(MainActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not added");
    }

    /** lets pending main-thread work, frames and background calls run for a moment */
    public static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(30);
        }
    }

    /** the listeners guard against taps within a second of the last one */
    public static void pause() {
        sleep(1100);
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** the first TextView showing exactly this text, or null */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
