/*
 * Holds CamearBean records as a list reference stored without copying; DoodleActivity posts one
 * with a single record after a choosePhoto save.
 */
package cn.cb.watermarkcamera.event;

import cn.cb.watermarkcamera.bean.CamearBean;

import java.util.List;

/**
 * 选择照片页面编辑（涂鸦）后的照片，由 H5 容器上传
 */
public class WebDoodleEvent {
    private List<CamearBean> camearBeanList;

    public WebDoodleEvent(List<CamearBean> camearBeanList) {
        this.camearBeanList = camearBeanList;
    }

    public List<CamearBean> getCamearBeanList() {
        return camearBeanList;
    }
}
