/*
 * Runs under Robolectric with a logged-in user. It reaches the About screen from the Mine screen
 * and checks that its two rows start the web page activity. One row passes the "page" extra "1"
 * and the other passes "0".
 */
package com.dratera.activity.mine;

import static org.junit.Assert.assertEquals;

import com.dratera.R;
import com.dratera.activity.WebViewHtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 关于我们：两行分别打开隐私政策（page 1）和用户协议（page 0） */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Before
    public void setUp() {
        MineSupport.login();
    }

    @Test
    public void rowsOpenAgreementPages() {
        AboutActivity a = MineSupport.fromMine(R.id.rel_mine_gywm, AboutActivity.class);
        MineSupport.click(a, R.id.rel_mine_yszc);
        // The first intent is opened as a real activity, so its extra is read back through
        // getIntent(). The second intent's extra is checked directly on the intent.
        WebViewHtmlActivity privacy = MineSupport.open(MineSupport.next(a), WebViewHtmlActivity.class);
        assertEquals("1", privacy.getIntent().getStringExtra("page"));
        MineSupport.click(a, R.id.rel_mine_yhxy);
        assertEquals("0", MineSupport.next(a).getStringExtra("page"));
    }
}
