/*
 * Binds the activity's web view and progress bar from the inflated layout and clears them again on
 * unbind; each lookup fails if the view is missing or has another type.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

public class FindPoliceStationActivity_ViewBinding implements Unbinder {
    private FindPoliceStationActivity target;

    public FindPoliceStationActivity_ViewBinding(FindPoliceStationActivity target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }


    @Override
    public void unbind() {
        FindPoliceStationActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target is set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.progressBar = null;

    }
}
