/*
 * Opens the Mine tab for a user with two tenants, then opens the tenant list from it. Tapping the
 * tenant that is not current relaunches the main page with that tenant stored. The RecyclerView is
 * measured and laid out by hand, since it creates rows only after layout.
 */
package com.dratera.activity.registerandlogin;

import static com.dratera.activity.registerandlogin.LoginSupport.open;
import static com.dratera.activity.registerandlogin.LoginSupport.started;
import static com.dratera.activity.registerandlogin.LoginSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratera.MainActivity;
import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.utils.FastDataUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的 → 切换服务主体：列表标出当前主体，点另一个切换后「我的」显示新的当前服务主体 */
@RunWith(RobolectricTestRunner.class)
public class TantentActivityTest {

    @Before
    public void setUp() {
        LoginSupport.start();
        // 13800000001 belongs to two tenants, and the first one starts as current.
        TestBackend.loginAs("13800000001");
    }

    private static View row(RecyclerView rv, int position) {
        // Lays the list out at 720x2400 so both rows get view holders. Without layout,
        // findViewHolderForAdapterPosition returns null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 2400);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void switchTenantChangesCurrentTenantOnMine() {
        MainActivity main = open(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.m_pager)).setCurrentItem(2);
        TestBackend.waitFor(() -> "当前服务主体：云南特检平台".equals(text(main, R.id.tv_mine_tenant_name)));
        LoginSupport.click(main, R.id.rel_mine_right);
        TantentActivity tenants = open(TantentActivity.class, started(TantentActivity.class));
        RecyclerView rv = tenants.findViewById(R.id.recycleview);
        // Waits until both tenants have loaded into the adapter.
        TestBackend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Only the current tenant's row shows the marker.
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.tv_now_tenant).getVisibility());
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_now_tenant).getVisibility());

        row(rv, 1).findViewById(R.id.line_tenant_content).performClick();
        MainActivity after = open(MainActivity.class, started(MainActivity.class));
        // Choosing the second row stores tenant id "2" before the main page opens again.
        assertEquals("2", FastDataUtils.getTenantId());
        ((ViewPager) after.findViewById(R.id.m_pager)).setCurrentItem(2);
        TestBackend.waitFor(() -> "当前服务主体：昆明检测中心".equals(text(after, R.id.tv_mine_tenant_name)));
        // The tenant list finishes after a switch.
        assertTrue(tenants.isFinishing());
    }
}
