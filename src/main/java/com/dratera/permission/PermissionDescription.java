/*
 * Hooks into the permission library's request flow and shows a toast naming, in Chinese, the
 * permissions about to be requested. names() maps each permission string to a display name and
 * joins the results. PermissionInterceptor reuses it for the denied list.
 */
package com.dratera.permission;

import android.Manifest;
import android.app.Activity;

import com.hjq.permissions.OnPermissionDescription;
import com.hjq.permissions.permission.base.IPermission;
import com.leo.utilspro.utils.ToastUtils;

import java.util.List;

/**
 * 权限说明：系统弹窗出现前，提示正在申请哪些权限
 */
public class PermissionDescription implements OnPermissionDescription {

    @Override
    public void onRequestPermissionStart(Activity activity, List<IPermission> requestList) {
        ToastUtils.showToast("正在申请" + names(requestList) + "权限");
    }

    /**
     * 权限的中文名称，用“、”连接，重复的名称只写一次
     */
    static String names(List<IPermission> list) {
        // An empty list yields an empty string.
        StringBuilder sb = new StringBuilder();
        for (IPermission p : list) {
            String name = name(p.getPermissionName());
            // Checking the text built so far drops repeated names. For example, [CAMERA,
            // READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] gives 相机、存储, because both storage
            // permissions map to the same name. The separator is added only before the second and
            // later names.
            if (sb.indexOf(name) < 0) {
                sb.append(sb.length() == 0 ? "" : "、").append(name);
            }
        }
        return sb.toString();
    }

    private static String name(String permission) {
        switch (permission) {
            case Manifest.permission.CAMERA:
                return "相机";
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return "存储";
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return "定位";
            case Manifest.permission.RECORD_AUDIO:
                return "麦克风";
            case Manifest.permission.READ_PHONE_STATE:
                return "电话";
            default:
                // An unmapped permission falls back to its raw manifest string, so the toast still
                // names it.
                return permission;
        }
    }
}
