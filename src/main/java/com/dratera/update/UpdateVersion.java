/*
 * Shows a new-version dialog inflated from common_dialog_layout and configured entirely by the
 * constructor arguments. The update button opens apkUrl through an ACTION_VIEW intent. In forced
 * mode the dialog hides the cancel button, ignores back presses and outside taps, and stays open
 * after the update click. rememberCancel decides whether cancelling stores a flag through
 * FastDataUtils.setUpdateApp.
 */
package com.dratera.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dratera.R;
import com.dratera.utils.FastDataUtils;

/**
 * 新版本提示框：版本号、更新内容、立即更新/取消。强制更新（isForced == 1）不显示取消，也不能关闭。
 * 立即更新交给系统按 apkUrl 打开下载；非强制时点取消会记下，启动时不再自动弹出（MainActivity 读 getUpdateApp）。
 */
public class UpdateVersion {
    private final Context context;
    private final String newVersion;
    private final String updateInfo;
    private final String apkUrl;
    /**
     * Only the value 1 means forced; any other value, such as 0 or 2, gives an optional update.
     */
    private final int isForced;
    private final boolean rememberCancel;

    public UpdateVersion(Context context, String newVersion, String updateInfo, String apkUrl, int isForced, boolean rememberCancel) {
        this.context = context;
        this.newVersion = newVersion;
        this.updateInfo = updateInfo;
        this.apkUrl = apkUrl;
        this.isForced = isForced;
        this.rememberCancel = rememberCancel;
    }

    public void showUpdateDialog() {
        View view = View.inflate(context, R.layout.common_dialog_layout, null);
        AlertDialog dialog = new AlertDialog.Builder(context).setView(view).create();
        boolean forced = isForced == 1;
        // Turning cancelable off blocks both back-press and outside-tap dismissal, so a forced
        // dialog has no way to be closed.
        dialog.setCancelable(!forced);
        ((TextView) view.findViewById(R.id.title)).setText("发现新版本 V" + newVersion);
        ((TextView) view.findViewById(R.id.message)).setText(updateInfo);
        TextView cancel = view.findViewById(R.id.negtive);
        cancel.setText("取消");
        cancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> {
            if (rememberCancel) {
                FastDataUtils.setUpdateApp(true);
            }
            dialog.dismiss();
        });
        TextView update = view.findViewById(R.id.positive);
        update.setText("立即更新");
        update.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
            // NEW_TASK is added because context may not be an Activity, and starting an activity
            // from a non-Activity context requires this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // A forced dialog stays up after the download is started, so returning to the app
            // shows it again.
            if (!forced) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
