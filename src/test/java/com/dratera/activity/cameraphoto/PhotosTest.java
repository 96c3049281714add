package com.dratera.activity.cameraphoto;

import static com.dratera.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratera.R;
import com.dratera.TestBackend;
import com.dratera.activity.cameraphoto.bean.CameraBean;
import com.dratera.common.Api;
import com.dratera.utils.FastDataUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/**
 * 拍照（issue 8）：路线选择、水印相机、照片列表、上传失败重传、编辑照片
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotosTest.HostCamera.class)
public class PhotosTest {
    static final String TODAY = DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString();

    /**
     * 本机相机：拍照时交出一张 JPEG
     */
    @Implements(Camera.class)
    public static class HostCamera extends ShadowCamera {
        @RealObject
        Camera real;

        @Implementation
        @Override
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    @Before
    public void setUp() {
        TestBackend.start();
        TestBackend.loginAs("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
        PhotoListActivity.isRefresh = true;
        CameraActivity.isShow = true;
        CameraActivity.whichPage = "photoList";
    }

    @Test
    public void routeFromServerThenTwoPhotosListedUnderToday() {
        PhotoListActivity list = Robolectric.buildActivity(PhotoListActivity.class).setup().get();
        waitFor(() -> list.recycleview.getAdapter().getItemCount() == 2);
        list.relPhotoCamera.performClick();
        PhotoRouteActivity route = next(list, PhotoRouteActivity.class);
        clickRow(route.recycleview, "滇池花园二期");
        clickRow(route.recycleview, "塔式起重机");
        clickRow(route.recycleview, "基础");
        route.btnOk.performClick();
        assertTrue(FastDataUtils.getPhotoinfo(), FastDataUtils.getPhotoinfo().contains("\"prjName\":\"房屋建筑工程\""));
        CameraActivity camera = next(route, CameraActivity.class);
        assertEquals("滇池花园二期", camera.style_projectNmae.getText().toString());
        assertEquals("塔式起重机_基础", camera.style_shebei.getText().toString());

        shoot(camera, "上传成功！");
        shoot(camera, "上传成功！");
        waitFor(() -> "(2)".equals(dayCount(list, TODAY)));
        List<CameraBean.Data.ListBean> rows = Api.getInstance().getPhoto("", "", "jpg", "tower_crane", 1, 20, "101", "11", "", "", "").blockingFirst().data.list;
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).path, rows.get(0).path.startsWith("滇池花园二期_塔式起重机_基础_"));
    }

    @Test
    public void confirmingRouteWithoutProjectAsksForOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoRouteActivity.class).putExtra("page", "1");
        PhotoRouteActivity route = Robolectric.buildActivity(PhotoRouteActivity.class, intent).setup().get();
        route.btnOk.performClick();
        assertEquals("请选择项目！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(route).getNextStartedActivity());
    }

    static CameraActivity openCamera() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("isPhoto", "1").putExtra("projectName", "滇池花园二期").putExtra("projectId", "101")
                .putExtra("mainTypeId", "tower_crane").putExtra("sonTypeId", "11").putExtra("lujing", "塔式起重机_基础");
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /**
     * 拍一张并确认上传，等上传的结果提示
     */
    static void shoot(CameraActivity camera, String toast) {
        ShadowToast.reset();
        camera.relRecord.performClick();
        camera.tvConfirm.performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * 等列表出现该文字的一行并点它
     */
    static void clickRow(RecyclerView rv, String text) {
        waitFor(() -> find(rv, text) != null);
        ((View) find(rv, text).getParent()).performClick();
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 照片列表中某天那一行的张数，如 "(2)"
     */
    static String dayCount(PhotoListActivity list, String day) {
        TextView title = find(list.recycleview, day);
        return title == null ? null : ((TextView) ((View) title.getParent()).findViewById(R.id.tv_num)).getText().toString();
    }
}
