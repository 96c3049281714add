/*
 * Wraps a list of CamearBean records for an event bus; the constructor stores the reference and
 * the getter returns that same list.
 */
package cn.cb.watermarkcamera.event;

import cn.cb.watermarkcamera.bean.CamearBean;

import java.util.List;

/**
 * H5 调用相机拍好的照片/视频，交给 H5 页面
 */
public class WebPhotoEvent {
    private List<CamearBean> camearBeanList;

    public WebPhotoEvent(List<CamearBean> camearBeanList) {
        this.camearBeanList = camearBeanList;
    }

    public List<CamearBean> getCamearBeanList() {
        return camearBeanList;
    }
}
