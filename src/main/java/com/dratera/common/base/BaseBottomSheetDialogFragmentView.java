/*
 * Makes dialog fragments that extend this class show as a Material bottom sheet.
 */
package com.dratera.common.base;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BaseBottomSheetDialogFragmentView extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passes the fragment's theme, so setStyle choices still apply.
        return new BottomSheetDialog(getContext(), getTheme());
    }
}
