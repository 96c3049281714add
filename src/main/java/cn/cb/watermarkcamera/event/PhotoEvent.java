package cn.cb.watermarkcamera.event;

/**
 * 拍照/录像上传完成，照片列表刷新
 */
public class PhotoEvent {
}
