// Stand-in for XXPermissions (not served by any registry here): only the members this app calls.
package com.hjq.permissions;

import com.hjq.permissions.permission.base.IPermission;

import java.util.List;

public interface OnPermissionCallback {

    /** Called once per request with the permissions granted and those denied. */
    void onResult(List<IPermission> grantedList, List<IPermission> deniedList);
}
