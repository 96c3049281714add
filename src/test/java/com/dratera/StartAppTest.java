/*
 * Launches WelcomeActivity the way the launcher does, on a fresh backend and fresh preferences,
 * and checks the first-run agreement dialog. The first test prints the dialog's texts, renders the
 * activity with the dialog over it into a PNG, follows both links in the message, then agrees and
 * expects LoginActivity. The second test declines and checks that the dialog is shown again on the
 * next launch. Native graphics mode makes drawing produce real pixels for the screenshot.
 */
package com.dratera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dratera.activity.WebViewHtmlActivity;
import com.dratera.activity.registerandlogin.LoginActivity;
import com.dratera.utils.FastDataUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * README: "start the app" — mvn -B test -Dtest=StartAppTest. Starts the launcher as Android does,
 * prints what the first screen holds and writes start-app.png into the build directory.
 * Also J1: the agreement dialog, its links, agree and decline.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Before
    public void setUp() {
        // Resetting here means the first-in-app flag starts set, so the agreement dialog appears.
        ShellTests.freshStart();
    }

    private ActivityController<WelcomeActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup drives the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(WelcomeActivity.class, launcher).setup();
    }

    @Test
    public void startsWithAgreementDialog_agreeOpensLogin() throws Exception {
        WelcomeActivity activity = launch().get();
        // Posted main-thread work, such as showing the dialog, runs before the dialog is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View window = dialog.getWindow().getDecorView();
        TextView title = window.findViewById(R.id.title);
        TextView message = window.findViewById(R.id.message);
        TextView negtive = window.findViewById(R.id.negtive);
        TextView positive = window.findViewById(R.id.positive);
        System.out.println("=== First screen: agreement dialog ===\n" + title.getText() + "\n" + message.getText()
                + "\n[" + negtive.getText() + "]  [" + positive.getText() + "]");
        System.out.println("Screenshot: " + screenshot(activity, window));
        assertEquals("用户协议与隐私政策", title.getText().toString());

        // the two links: 《隐私政策》 opens page "1", 《软件服务与注册协议》 page "0"
        Spanned text = (Spanned) message.getText();
        // Spans are looked up by character range: 37..38 is expected inside the privacy-policy
        // link and 45..46 inside the service-agreement link, and the first span found is clicked.
        text.getSpans(37, 38, ClickableSpan.class)[0].onClick(message);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewHtmlActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("1", privacy.getStringExtra("page"));
        text.getSpans(45, 46, ClickableSpan.class)[0].onClick(message);
        assertEquals("0", shadowOf(activity).getNextStartedActivity().getStringExtra("page"));
        // The intent from the privacy link builds the page, to check that it shows the matching
        // title.
        WebViewHtmlActivity page = Robolectric.buildActivity(WebViewHtmlActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_top_title)).getText().toString());

        // Agreeing should clear the first-in-app flag, start login and close this screen along
        // with the dialog.
        positive.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FastDataUtils.getFirstInApp());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void declineClosesAndAsksAgainNextLaunch() {
        WelcomeActivity activity = launch().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Declining closes the screen without starting anything.
        dialog.getWindow().getDecorView().findViewById(R.id.negtive).performClick();
        assertTrue(activity.isFinishing());
        // The flag stays set after declining, which is why the next launch asks again.
        assertTrue(FastDataUtils.getFirstInApp());
        assertNull(shadowOf(activity).getNextStartedActivity());
        launch();
        // The second launch must show a new dialog instance, not the dismissed one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static String screenshot(WelcomeActivity activity, View dialogDecor) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A translucent black layer over the activity imitates the dim behind a dialog.
        canvas.drawColor(0x99000000);
        // The dialog window may not be laid out in the test environment, so it is measured 32px
        // narrower than the screen and no taller than it.
        if (dialogDecor.getWidth() == 0) {
            dialogDecor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth() - 32, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.AT_MOST));
            dialogDecor.layout(0, 0, dialogDecor.getMeasuredWidth(), dialogDecor.getMeasuredHeight());
        }
        // Translating by half the leftover space centres the dialog on the screen.
        canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, (decor.getHeight() - dialogDecor.getHeight()) / 2f);
        dialogDecor.draw(canvas);
        // the build directory: test-classes/robolectric.properties lies inside it
        File dir = new File(StartAppTest.class.getResource("/robolectric.properties").toURI()).getParentFile().getParentFile();
        File png = new File(dir, "start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getAbsolutePath();
    }
}
