// Stand-in for XXPermissions (not served by any registry here): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** Sees the outcome of a request first and hands it on to the callback. */
public interface OnPermissionInterceptor {

    void onRequestPermissionEnd(Activity activity, List<IPermission> grantedList, List<IPermission> deniedList,
                                OnPermissionCallback callback);
}
