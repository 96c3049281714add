// Stand-in for XXPermissions (not served by any registry here): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

/** Tells the user why permissions are asked, just before the system asks for them. */
public interface OnPermissionDescription {

    void onRequestPermissionStart(Activity activity, List<IPermission> requestList);
}
