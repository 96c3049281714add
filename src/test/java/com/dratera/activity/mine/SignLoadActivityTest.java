/*
 * Reaches the signature upload screen through the top-right button of the signature list, then
 * covers both input paths. One path is a short handwritten stroke; the other is an image picked
 * from the gallery and cropped. Each path ends in assertSigned, which waits for the screen to
 * finish with RESULT_OK. It then checks that the signName extra is base64 text, then "$$$", then
 * digits. The image path also checks that confirming before any picture exists only shows a toast.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.dratera.R;
import com.dratera.TestBackend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 个人签名（签名管理右上角进入）：手写或选图裁剪后 signCreate，返回 signName = base64$$$id */
@RunWith(RobolectricTestRunner.class)
public class SignLoadActivityTest {

    @Before
    public void setUp() {
        MineSupport.login();
    }

    private SignLoadActivity open() {
        // Builds the list screen directly, clicks its top-right button and launches the started
        // intent, checking that it targets SignLoadActivity.
        MySignNameActivity list = Robolectric.buildActivity(MySignNameActivity.class).setup().get();
        MineSupport.click(list, R.id.rel_top_right);
        return MineSupport.open(MineSupport.next(list), SignLoadActivity.class);
    }

    private void assertSigned(SignLoadActivity a) {
        TestBackend.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String signName = shadowOf(a).getResultIntent().getStringExtra("signName");
        // The character class allows newlines, so base64 wrapped over several lines still matches.
        // Then comes a literal "$$$" and a numeric id. The value itself is the failure message.
        assertTrue(signName, signName.matches("(?s)[A-Za-z0-9+/=\\n]+\\$\\$\\$\\d+"));
    }

    @Test
    public void handwrittenSignatureIsSent() {
        SignLoadActivity a = open();
        long t = SystemClock.uptimeMillis();
        // A down, move and up from (2,2) to (6,5) draws a short stroke on mView, so the pad has
        // content to send.
        a.mView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
        a.mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 6, 5, 0));
        a.mView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 6, 5, 0));
        MineSupport.click(a, R.id.btn_ok);
        assertSigned(a);
    }

    @Test
    public void pickedImageNeededThenCroppedImageIsSent() throws Exception {
        SignLoadActivity a = open();
        // Switches to image mode. Confirming now with no image gives the toast checked below.
        MineSupport.click(a, R.id.rel_photo_sp);
        MineSupport.click(a, R.id.btn_ok);
        assertEquals("未选择需要上传的签名图片", ShadowToast.getTextOfLatestToast());

        MineSupport.click(a, R.id.image_choose);
        Intent pick = MineSupport.next(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returns a media content URI as the picker result, and the screen answers by starting a
        // crop intent.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = MineSupport.next(a);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // 裁剪程序把结果写到 EXTRA_OUTPUT
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(new File(out.getPath()))) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        assertNotNull(((ImageView) a.findViewById(R.id.image_choose)).getDrawable());

        // The earlier btn_ok click started the throttle window, so the test waits it out before
        // confirming again.
        MineSupport.pastThrottle();
        MineSupport.click(a, R.id.btn_ok);
        assertSigned(a);
    }
}
