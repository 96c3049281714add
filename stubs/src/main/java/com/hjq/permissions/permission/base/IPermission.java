// Stand-in for XXPermissions (not served by any registry here): only the members this app calls.
package com.hjq.permissions.permission.base;

/** One Android permission, named as in android.Manifest.permission. */
public interface IPermission {

    String getPermissionName();
}
