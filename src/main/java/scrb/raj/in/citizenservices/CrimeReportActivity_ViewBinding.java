/*
 * Binds the crime report screen's views into fields of a CrimeReportActivity and connects six
 * clickable views to its handler methods. The constructor looks up each view in the given source
 * view, assigns it to the target, and keeps the clickable ones in private fields. unbind reverses
 * this: it clears the target's fields, removes every listener, and drops its own references. It
 * must run only once per binding, because a second call throws.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

/**
 * Implements Unbinder so the activity can release all bindings through one unbind() call once its
 * views are gone.
 */
public class CrimeReportActivity_ViewBinding implements Unbinder {
    /**
     * This is nulled by unbind() and also serves as the flag that tells unbind() whether it has
     * already run.
     */
    private CrimeReportActivity target;

    /**
     * Each clickable view is kept in a field only so that unbind() can detach its listener
     * afterwards.
     */
    private View saveButton;

    private View backButton;

    private View cameraButton;

    private View safetyMessageView;

    private View videoButton;

    private View mediaPathView;

    public CrimeReportActivity_ViewBinding(final CrimeReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType is called with the field name and expected class, so a missing id or a different
        // view type fails here, at bind time, not later.
        target.crimeTypeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_crime_type, "field 'crimeTypeSpinner'", Spinner.class);
        target.policeDistrictSpinner = Utils.findRequiredViewAsType(source, R.id.sp_police_district, "field 'policeDistrictSpinner'", Spinner.class);
        target.policeStationSpinner = Utils.findRequiredViewAsType(source, R.id.sp_police_station, "field 'policeStationSpinner'", Spinner.class);
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEditText'", EditText.class);
        target.mobileNumberEditText = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mobileNumberEditText'", EditText.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_group, "field 'progressView'", Group.class);
        // This view is both a field and a click target, so it is found once as a plain View and
        // then cast separately for the field.
        view = Utils.findRequiredView(source, R.id.mediaPathTextView, "field 'mediaPathTextView' and method 'onMediaPathClick'");
        target.mediaPathTextView = Utils.castView(view, R.id.mediaPathTextView, "field 'mediaPathTextView'", TextView.class);
        // This keeps the uncast View for listener removal, while the target field holds the
        // TextView cast.
        mediaPathView = view;
        // The anonymous listener captures the final target parameter, so it holds a reference to
        // the activity until unbind() removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMediaPathClick(clickedView);
            }
        });
        // Only a click handler is bound here, so the view is looked up but never assigned to a
        // field on the target.
        view = Utils.findRequiredView(source, R.id.tv_safety_message, "method 'onSafetyMessageClick'");
        safetyMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onSafetyMessageClick takes no argument, so the clicked view is dropped.
                target.onSafetyMessageClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSaveClick'");
        saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'onCamera'");
        cameraButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCamera(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "method 'onVideo'");
        videoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onVideo(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackButtonClick'");
        backButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CrimeReportActivity target = this.target;
        // A second call sees a null target and throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the rest of the work, so the binding stops referencing the
        // activity even if a later step throws.
        this.target = null;

        target.crimeTypeSpinner = null;
        target.policeDistrictSpinner = null;
        target.policeStationSpinner = null;
        target.remarkEditText = null;
        target.mobileNumberEditText = null;
        target.progressView = null;
        target.mediaPathTextView = null;

        // Removing the listeners breaks the link from each view to an anonymous listener that
        // still holds the activity.
        mediaPathView.setOnClickListener(null);
        mediaPathView = null;
        safetyMessageView.setOnClickListener(null);
        safetyMessageView = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
        cameraButton.setOnClickListener(null);
        cameraButton = null;
        videoButton.setOnClickListener(null);
        videoButton = null;
        backButton.setOnClickListener(null);
        backButton = null;
    }
}
