// Stand-in for XXPermissions (not served by any registry here): only the members this app calls.
package com.hjq.permissions.permission;

import android.Manifest;

import com.hjq.permissions.permission.base.IPermission;

/**
 * Each permission here carries only its Manifest name, unlike XXPermissions, whose permission
 * objects also handle grant checks and Android version rules.
 */
public final class PermissionLists {

    private PermissionLists() {
    }

    public static IPermission getCameraPermission() {
        return () -> Manifest.permission.CAMERA;
    }

    public static IPermission getReadExternalStoragePermission() {
        return () -> Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public static IPermission getWriteExternalStoragePermission() {
        return () -> Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    public static IPermission getAccessFineLocationPermission() {
        return () -> Manifest.permission.ACCESS_FINE_LOCATION;
    }

    public static IPermission getAccessCoarseLocationPermission() {
        return () -> Manifest.permission.ACCESS_COARSE_LOCATION;
    }

    public static IPermission getRecordAudioPermission() {
        return () -> Manifest.permission.RECORD_AUDIO;
    }

    public static IPermission getReadPhoneStatePermission() {
        return () -> Manifest.permission.READ_PHONE_STATE;
    }
}
