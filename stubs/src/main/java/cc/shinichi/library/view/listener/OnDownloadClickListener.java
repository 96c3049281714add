// Stand-in for BigImageViewPager (not served by any registry here): only the members this app calls.
package cc.shinichi.library.view.listener;

import android.app.Activity;
import android.view.View;

/** The preview's download button; activity is the preview screen. */
public abstract class OnDownloadClickListener {

    public abstract void onClick(Activity activity, View view, int position);

    /** true: onClick handles the click instead of the download. */
    public abstract boolean isInterceptDownload();
}
