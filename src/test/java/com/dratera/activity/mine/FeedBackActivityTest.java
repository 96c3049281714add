/*
 * Checks the feedback screen. Submitting empty content only shows a toast and keeps the screen
 * open. After the button throttle has passed, content padded with spaces is sent, and the screen
 * finishes with a success toast.
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.dratera.R;
import com.dratera.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 意见反馈：空内容给出提示，填写后 reportCreate 成功并关闭 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() {
        MineSupport.login();
    }

    @Test
    public void emptyIsRefused_thenFeedbackIsSent() {
        FeedBackActivity a = MineSupport.fromMine(R.id.rel_mine_yjfk, FeedBackActivity.class);
        MineSupport.click(a, R.id.tv_submit);
        assertEquals("请填写反馈信息户提交！", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // A second click inside the throttle window would be dropped, so the test waits past it
        // before resubmitting.
        MineSupport.pastThrottle();
        ((EditText) a.findViewById(R.id.et_feed_content)).setText("  拍照页面希望增加闪光灯开关  ");
        MineSupport.click(a, R.id.tv_submit);
        TestBackend.waitFor(a::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }
}
