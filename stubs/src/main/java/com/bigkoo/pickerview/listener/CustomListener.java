// Stand-in for Android-PickerView (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout to wire its buttons. */
public interface CustomListener {

    void customLayout(View v);
}
