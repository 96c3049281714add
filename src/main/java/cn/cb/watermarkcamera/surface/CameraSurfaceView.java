/*
 * Owns one legacy android.hardware.Camera and draws its preview on this view's surface. Preview
 * starts only when the camera is open and the surface exists: openCamera and surfaceCreated each
 * check the other's state, so whichever runs second starts it. The sensor orientation read at open
 * drives the display rotation, getPictureRotation and the recording hint. Recording hands the
 * unlocked camera to a MediaRecorder, and stopRecord locks it back. releaseCamera ends any
 * recording before freeing the camera, and switchCamera is a release followed by an open of the
 * next id.
 */
package cn.cb.watermarkcamera.surface;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：打开 android.hardware.Camera 预览，拍照，用 MediaRecorder 录像
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;
    /**
     * Index passed to Camera.open; switchCamera cycles it through 0 to getNumberOfCameras() - 1.
     */
    private int cameraId = 0;
    /**
     * Sensor orientation in degrees from CameraInfo, refreshed on every open.
     */
    private int orientation;
    private boolean surfaceReady;
    /**
     * Non-null only between startRecord and stopRecord; releaseCamera uses it to detect a running
     * recording.
     */
    private MediaRecorder mediaRecorder;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * 打开相机（页面 onResume 时），表面已就绪则开始预览
     */
    public void openCamera() {
        // Repeated calls are no-ops, since Camera.open fails when the camera is already held.
        if (camera != null) {
            return;
        }
        camera = Camera.open(cameraId);
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        orientation = info.orientation;
        // 竖屏预览：前置摄像头画面是镜像的
        camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? (360 - orientation) % 360 : orientation);
        if (surfaceReady) {
            startPreview();
        }
    }

    /**
     * 释放相机（页面 onPause 时）
     */
    public void releaseCamera() {
        // Recording must end first, because stopRecord relocks the camera and that has to happen
        // before release.
        if (mediaRecorder != null) {
            stopRecord();
        }
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(getHolder());
            camera.startPreview();
        } catch (IOException e) {
            Log.e("CameraSurfaceView", "preview", e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Covers the case where openCamera ran before the surface existed.
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera stays open; the next surfaceCreated restarts the preview on the new surface.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    /**
     * 前后摄像头切换
     */
    public void switchCamera() {
        // With one camera nothing changes. With two, id 0 becomes 1, then goes back to 0.
        if (Camera.getNumberOfCameras() < 2) {
            return;
        }
        // The current camera must be freed before the next one is opened.
        releaseCamera();
        cameraId = (cameraId + 1) % Camera.getNumberOfCameras();
        openCamera();
    }

    /**
     * 拍照后照片需旋转的角度
     */
    public int getPictureRotation() {
        return orientation;
    }

    /**
     * 闪光灯开关
     */
    public void setFlash(boolean on) {
        // Flash stays unchanged when the mode is unsupported or when the device reports no flash
        // modes at all (a null list).
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    public int getMaxZoom() {
        Camera.Parameters parameters = camera.getParameters();
        // Returns 0 when zoom is unsupported, so callers can treat 0 as having no zoom range.
        return parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
    }

    public void setZoom(int zoom) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.isZoomSupported()) {
            // The upper bound is clamped: with a maximum of 30, a request of 50 gives 30.
            parameters.setZoom(Math.min(zoom, parameters.getMaxZoom()));
            camera.setParameters(parameters);
        }
    }

    /**
     * 对焦
     */
    public void focus(Camera.AutoFocusCallback callback) {
        camera.autoFocus(callback);
    }

    /**
     * 拍照，回调 JPEG 数据后继续预览
     */
    public void takePicture(Camera.PictureCallback callback) {
        // Only the JPEG callback is set. The preview stops after a picture, so it is restarted
        // once the caller's callback has returned.
        camera.takePicture(null, null, (data, cam) -> {
            callback.onPictureTaken(data, cam);
            cam.startPreview();
        });
    }

    /**
     * 开始录像到 path
     */
    public void startRecord(String path, boolean hd) throws IOException {
        // Unlocking lets MediaRecorder take the camera. The setters below follow MediaRecorder's
        // required order: sources first, then output format, then encoders and size, then prepare
        // and start.
        camera.unlock();
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setCamera(camera);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        // Frames are fixed at 1280x720. The bit rate below is 8,000,000 bit/s for hd and otherwise
        // 2,000,000, a fourfold difference.
        mediaRecorder.setVideoSize(1280, 720);
        // 高清：码率更高
        mediaRecorder.setVideoEncodingBitRate(hd ? 8000000 : 2000000);
        // Stores the rotation in the MP4 so players rotate the video; the frames themselves are
        // not rotated.
        mediaRecorder.setOrientationHint(orientation);
        mediaRecorder.setOutputFile(path);
        mediaRecorder.setPreviewDisplay(getHolder().getSurface());
        // prepare can throw IOException, which propagates to the caller of startRecord.
        mediaRecorder.prepare();
        mediaRecorder.start();
    }

    /**
     * 停止录像
     */
    public void stopRecord() {
        mediaRecorder.stop();
        mediaRecorder.release();
        mediaRecorder = null;
        // Relocking gives the camera back to this class for preview and pictures.
        camera.lock();
    }
}
