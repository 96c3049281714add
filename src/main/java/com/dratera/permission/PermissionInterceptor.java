/*
 * Runs when the permission library finishes a request. If anything was denied, it toasts the
 * denied names through PermissionDescription.names.
 */
package com.dratera.permission;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.permission.base.IPermission;
import com.leo.utilspro.utils.ToastUtils;

import java.util.List;

/**
 * 权限拦截：有权限被拒绝时提示被拒绝的权限，然后把结果交给回调
 */
public class PermissionInterceptor implements OnPermissionInterceptor {

    @Override
    public void onRequestPermissionEnd(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                                       OnPermissionCallback callback) {
        if (!deniedList.isEmpty()) {
            ToastUtils.showToast("授权失败，请允许" + PermissionDescription.names(deniedList) + "权限");
        }
        // Runs in every case, including when all permissions were denied, so the callback has to
        // inspect deniedList itself.
        callback.onResult(grantedList, deniedList);
    }
}
