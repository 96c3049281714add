// Stand-in for XXPermissions (not served by any registry here): only the members this app calls.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.permission.base.IPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for the permissions and reports which were granted and which denied. Permissions
 * already held are reported at once; the others go through a headless fragment's request.
 */
public final class XXPermissions {

    private final Activity activity;
    private final List<IPermission> permissions = new ArrayList<>();
    private OnPermissionDescription description;
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Context context) {
        // The context is cast straight to Activity, so a wrapped context fails here with a
        // ClassCastException, whereas the library searches through context wrappers to find the
        // activity.
        return new XXPermissions((Activity) context);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public XXPermissions permission(IPermission permission) {
        permissions.add(permission);
        return this;
    }

    public XXPermissions permissions(List<IPermission> list) {
        permissions.addAll(list);
        return this;
    }

    public XXPermissions description(OnPermissionDescription description) {
        this.description = description;
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<IPermission> missing = new ArrayList<>();
        for (IPermission p : permissions) {
            // Only checkSelfPermission is consulted, so a special permission granted on a settings
            // page rather than in a runtime dialog is never seen as granted here, unlike the
            // library, which checks and requests such permissions its own way.
            if (!isGranted(activity, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            finish(callback);
            return;
        }
        if (description != null) {
            description.onRequestPermissionStart(activity, missing);
        }
        RequestFragment fragment = new RequestFragment();
        fragment.request = this;
        fragment.callback = callback;
        fragment.names = new String[missing.size()];
        for (int i = 0; i < missing.size(); i++) {
            fragment.names[i] = missing.get(i).getPermissionName();
        }
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    private static boolean isGranted(Context context, IPermission p) {
        return ContextCompat.checkSelfPermission(context, p.getPermissionName()) == PackageManager.PERMISSION_GRANTED;
    }

    private void finish(OnPermissionCallback callback) {
        List<IPermission> granted = new ArrayList<>();
        List<IPermission> denied = new ArrayList<>();
        for (IPermission p : permissions) {
            (isGranted(activity, p) ? granted : denied).add(p);
        }
        if (interceptor != null) {
            interceptor.onRequestPermissionEnd(activity, granted, denied, callback);
        } else {
            callback.onResult(granted, denied);
        }
    }

    /** Headless fragment that carries one system permission request. */
    public static class RequestFragment extends Fragment {

        XXPermissions request;
        OnPermissionCallback callback;
        String[] names;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // Recreated by the system after the request was lost: nothing left to report.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, 1025);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (request != null) {
                XXPermissions r = request;
                request = null;
                r.finish(callback);
            }
        }
    }
}
