/*
 * Opens the online learning screen with the shared WebViewActivityTest helpers and checks label
 * filtering against the backend. There are three labels, the first being all. The second label
 * leaves two documents; clicking one downloads the file and starts a PDF viewer. The third label
 * leaves one video, which starts VideoPlayActivity with its play URL. setUp logs in and tearDown
 * calls closeAll after each test.
 */
package com.dratera.activity.online;

import static com.dratera.activity.WebViewActivityTest.row;
import static com.dratera.activity.WebViewActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.VideoPlayActivity;
import com.dratera.activity.WebViewActivityTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 22: 在线学习 lists the material by label; a video plays, a file is fetched and opened. */
@RunWith(RobolectricTestRunner.class)
public class OnlineLearnActivityTest {

    @Before
    public void setUp() {
        WebViewActivityTest.loggedIn();
    }

    @After
    public void tearDown() {
        WebViewActivityTest.closeAll();
    }

    private static String title(RecyclerView list, int position) {
        // Reads the title text of a laid-out row through the shared row helper.
        return ((TextView) row(list, position).findViewById(R.id.tv_learn_title)).getText().toString();
    }

    @Test
    public void materialByLabel_videoPlays_fileIsFetchedAndOpened() throws Exception {
        OnlineLearnActivity o = start(OnlineLearnActivity.class, new Intent(RuntimeEnvironment.getApplication(), OnlineLearnActivity.class));
        RecyclerView labels = o.findViewById(R.id.rv_learn_label);
        RecyclerView list = o.findViewById(R.id.recycleview);
        // Both lists load asynchronously, so the test waits for both counts together.
        TestBackend.waitFor(() -> labels.getAdapter().getItemCount() == 3 && list.getAdapter().getItemCount() == 3);
        // Label rows are TextViews themselves. Joining them with "|" checks all three and their
        // order in one assertion.
        assertEquals("全部|法规标准|操作视频", ((TextView) row(labels, 0)).getText() + "|" + ((TextView) row(labels, 1)).getText()
                + "|" + ((TextView) row(labels, 2)).getText());

        row(labels, 1).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("特种设备安全法|塔式起重机安全规程", title(list, 0) + "|" + title(list, 1));
        row(list, 0).performClick();
        // The file is fetched before the viewer starts, so the test waits until a start is
        // recorded.
        TestBackend.waitFor(() -> shadowOf(o).peekNextStartedActivity() != null);
        assertEquals("application/pdf", shadowOf(o).getNextStartedActivity().getType());
        File pdf = new File(o.getExternalFilesDir(null), "chengtayunnan/file/law.pdf");
        // The saved file must hold exactly the served bytes, so the download wrote the full
        // content to the expected path.
        assertEquals("%PDF-1.4 stub 特种设备安全法", new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.UTF_8));

        row(labels, 2).performClick();
        TestBackend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        Intent video = shadowOf(o).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), video.getComponent().getClassName());
        // Only the path suffix of the URL is fixed by this test.
        assertTrue(video.getStringExtra("palyUrl").endsWith("/learn/basket.mp4"));
    }
}
