/*
 * Popup that shows album, camera and cancel entries from an inflated layout. The caller supplies
 * the album and camera listeners, and cancel only dismisses. It is focusable and as wide as the
 * screen.
 */
package com.dratera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dratera.R;

/**
 * 底部弹出的选择框：相册 / 拍照 / 取消
 */
public class PhotoPopupWindow extends PopupWindow {

    public PhotoPopupWindow(Context context, View.OnClickListener albumListener, View.OnClickListener cameraListener) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_choose_photo, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_album).setOnClickListener(albumListener);
        view.findViewById(R.id.tv_camera).setOnClickListener(cameraListener);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // Outside touches are allowed to reach the popup so that tapping outside it dismisses it.
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss the popup on older platform
        // releases; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
