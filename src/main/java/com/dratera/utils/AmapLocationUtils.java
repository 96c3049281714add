/*
 * Wraps the AMap location SDK so a caller gets a position fix through a callback. initLocation
 * first marks privacy consent as shown and agreed, then builds the client and attaches the
 * listener. After that, startLocation begins updates. Each update reaches onLocationChanged, which
 * forwards to the registered onCallBackListener either a success (error code 0) with coordinates
 * and district, or a failure with zeros. destroyLocation releases the client and clears both
 * fields so that initLocation can build a fresh one.
 */
package com.dratera.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.dratera.MyApplication;

public class AmapLocationUtils {

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    public void initLocation() {
        // Repeated calls reuse the existing client; if setup throws, the exception is only printed
        // and locationClient may stay null.
        if (locationClient == null) {
            try {
                AMapLocationClient.updatePrivacyShow(MyApplication.getInstanse(),true,true);
                AMapLocationClient.updatePrivacyAgree(MyApplication.getInstanse(),true);
                locationClient = new AMapLocationClient(MyApplication.getInstanse());
                locationOption = new AMapLocationClientOption();
                locationClient.setLocationOption(locationOption);
                locationClient.setLocationListener(locationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Needs a successful initLocation first, because locationClient is used here without a null
     * check.
     */
    public void startLocation() {
        locationClient.startLocation();
    }

    public void stopLocation() {
        locationClient.stopLocation();
    }

    public void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    public void locationSuccess(Double longitude, Double latitude, boolean isSuccess, AMapLocation aMapLocation, String cityCode) {
        if (mOnCallBackListener != null) {
            mOnCallBackListener.onCallBack(longitude, latitude, aMapLocation, isSuccess, cityCode);
        }
    }

    public void LocationFarile(boolean isSuccess, AMapLocation aMapLocation) {
        if (mOnCallBackListener != null) {
            // Failure always reports zero coordinates and an empty code, passing the raw location
            // object, which may be null, for error details.
            mOnCallBackListener.onCallBack(0d, 0d, aMapLocation, false, "");
        }
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (null != aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    Double longitude = aMapLocation.getLongitude();//获取经度
                    Double latitude = aMapLocation.getLatitude();//获取纬度
                    // The district name, not a numeric code, is what reaches the callback's last
                    // argument.
                    String adCode = aMapLocation.getDistrict();
                    locationSuccess(longitude, latitude, true, aMapLocation, adCode);
                    // Only success stops updates, so each start yields at most one successful fix;
                    // after an error the client keeps running and may report again.
                    stopLocation();
                } else {
                    LocationFarile(false, aMapLocation);
                }
            } else {
                LocationFarile(false, aMapLocation);
            }
        }
    };

    private onCallBackListener mOnCallBackListener;

    public interface onCallBackListener {
        void onCallBack(double longitude, double latitude, AMapLocation aMapLocation, boolean isSuccess, String adCode);
    }

    public void setOnCallBackListener(AmapLocationUtils.onCallBackListener mOnCallBackListener) {
        this.mOnCallBackListener = mOnCallBackListener;
    }

}
