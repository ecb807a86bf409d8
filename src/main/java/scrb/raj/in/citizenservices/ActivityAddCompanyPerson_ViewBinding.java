/*
 * Connects the views of ActivityAddCompanyPerson's layout to the activity's fields. The
 * constructor looks up each view by resource id in the given root, casts it and stores it in the
 * activity. Clicks on eight controls (pass dates, duty times, three browse buttons and add-more)
 * are routed to the activity's single onViewClicked(View). Those eight views are saved here so
 * that unbind(), called once after construction, can null the activity's fields and detach each
 * listener.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityAddCompanyPerson_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(); a null here makes any further unbind() call throw.
     */
    private ActivityAddCompanyPerson target;

    /**
     * The eight view* fields exist only so unbind() can clear the listeners set in the
     * constructor. They are dereferenced there without null checks, so the constructor must have
     * completed.
     */
    private View viewPersonPassStartDate;

    private View viewPpersonPassEndDate;

    private View viewPersonDutyStartTime;

    private View viewPersonDutyEndTime;

    private View viewBrowsePhoto;

    private View viewBrowseIdentity;

    private View viewBrowseOtherDoc;

    private View viewAddMorePerson;

    /**
     * Every id must exist in source with the expected type. Otherwise Butterknife throws
     * IllegalStateException with the quoted description, leaving the activity's fields set only up
     * to the failing lookup.
     */
    public ActivityAddCompanyPerson_ViewBinding(final ActivityAddCompanyPerson target, View source) {
        this.target = target;

        // Holds each clickable view between lookup, cast and listener setup.
        View view;
        // Non-clickable views are found and cast in one call. The text inputs are TextInputLayout
        // wrappers, not the edit texts themselves.
        target.edtPersonName = Utils.findRequiredViewAsType(source, R.id.edtPersonName, "field 'edtPersonName'", TextInputLayout.class);
        target.edtPersonAge = Utils.findRequiredViewAsType(source, R.id.edtPersonAge, "field 'edtPersonAge'", TextInputLayout.class);
        target.edtPersonSSO = Utils.findRequiredViewAsType(source, R.id.edtPersonSSO, "field 'edtPersonSSO'", TextInputLayout.class);
        target.edtPersonMobile = Utils.findRequiredViewAsType(source, R.id.edtPersonMobile, "field 'edtPersonMobile'", TextInputLayout.class);
        target.edtPersonDesignation = Utils.findRequiredViewAsType(source, R.id.edtPersonDesignation, "field 'edtPersonDesignation'", TextInputLayout.class);
        target.spEmploymentType = Utils.findRequiredViewAsType(source, R.id.spEmploymentType, "field 'spEmploymentType'", Spinner.class);
        target.spPersonJobType = Utils.findRequiredViewAsType(source, R.id.spPersonJobType, "field 'spPersonJobType'", Spinner.class);
        target.edtPersonJobDesc = Utils.findRequiredViewAsType(source, R.id.edtPersonJobDesc, "field 'edtPersonJobDesc'", TextInputLayout.class);
        target.edtPersonStartPoint = Utils.findRequiredViewAsType(source, R.id.edtPersonStartPoint, "field 'edtPersonStartPoint'", TextInputLayout.class);
        target.edtPersonEndPoint = Utils.findRequiredViewAsType(source, R.id.edtPersonEndPoint, "field 'edtPersonEndPoint'", TextInputLayout.class);
        target.edtPersonVehicleNumber = Utils.findRequiredViewAsType(source, R.id.edtPersonVehicleNumber, "field 'edtPersonVehicleNumber'", TextInputLayout.class);
        target.spPersonVehicleType = Utils.findRequiredViewAsType(source, R.id.spPersonVehicleType, "field 'spPersonVehicleType'", Spinner.class);
        target.edtPersonPassReason = Utils.findRequiredViewAsType(source, R.id.edtPersonPassReason, "field 'edtPersonPassReason'", TextInputLayout.class);
        target.chkPersonTillLockDown = Utils.findRequiredViewAsType(source, R.id.chkPersonTillLockDown, "field 'chkPersonTillLockDown'", CheckBox.class);
        // For a clickable control, the raw view is fetched first so it can be saved and given a
        // listener, and then it is cast for the activity's field. The description mentions
        // onViewClicked so a missing-view error names the handler too.
        view = Utils.findRequiredView(source, R.id.personPassStartDate, "field 'personPassStartDate' and method 'onViewClicked'");
        target.personPassStartDate = Utils.castView(view, R.id.personPassStartDate, "field 'personPassStartDate'", Button.class);
        viewPersonPassStartDate = view;
        // The debouncing listener drops a click that arrives before the previous click's posted
        // re-enable has run, so a double tap is handled once. It captures the final target, so the
        // view keeps the activity reachable until unbind().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All eight controls call the same handler, which has to branch on v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ppersonPassEndDate, "field 'ppersonPassEndDate' and method 'onViewClicked'");
        target.ppersonPassEndDate = Utils.castView(view, R.id.ppersonPassEndDate, "field 'ppersonPassEndDate'", Button.class);
        viewPpersonPassEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personDutyStartTime, "field 'personDutyStartTime' and method 'onViewClicked'");
        target.personDutyStartTime = Utils.castView(view, R.id.personDutyStartTime, "field 'personDutyStartTime'", Button.class);
        viewPersonDutyStartTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.personDutyEndTime, "field 'personDutyEndTime' and method 'onViewClicked'");
        target.personDutyEndTime = Utils.castView(view, R.id.personDutyEndTime, "field 'personDutyEndTime'", Button.class);
        viewPersonDutyEndTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.browsePhoto, "field 'browsePhoto' and method 'onViewClicked'");
        target.browsePhoto = Utils.castView(view, R.id.browsePhoto, "field 'browsePhoto'", ImageButton.class);
        viewBrowsePhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Image previews get no listener; only the browse button next to each is clickable.
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browseIdentity, "field 'browseIdentity' and method 'onViewClicked'");
        target.browseIdentity = Utils.castView(view, R.id.browseIdentity, "field 'browseIdentity'", ImageButton.class);
        viewBrowseIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.spIdentityType = Utils.findRequiredViewAsType(source, R.id.spIdentityType, "field 'spIdentityType'", Spinner.class);
        target.imgId = Utils.findRequiredViewAsType(source, R.id.img_id, "field 'imgId'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.browseOtherDoc, "field 'browseOtherDoc' and method 'onViewClicked'");
        target.browseOtherDoc = Utils.castView(view, R.id.browseOtherDoc, "field 'browseOtherDoc'", ImageButton.class);
        viewBrowseOtherDoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.imgOtherDoc = Utils.findRequiredViewAsType(source, R.id.img_other_doc, "field 'imgOtherDoc'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.addMorePerson, "field 'addMorePerson' and method 'onViewClicked'");
        target.addMorePerson = Utils.castView(view, R.id.addMorePerson, "field 'addMorePerson'", Button.class);
        viewAddMorePerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // progress and companyName are plain bindings with no click handling.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before this.target is cleared, so the activity can still be
        // cleaned up while a second call fails at the check.
        ActivityAddCompanyPerson target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The listeners captured the constructor's target parameter, not this field, so clearing
        // it does not by itself let the views drop the activity.
        this.target = null;

        // Once these are nulled, any call the activity makes through these fields throws
        // NullPointerException.
        target.edtPersonName = null;
        target.edtPersonAge = null;
        target.edtPersonSSO = null;
        target.edtPersonMobile = null;
        target.edtPersonDesignation = null;
        target.spEmploymentType = null;
        target.spPersonJobType = null;
        target.edtPersonJobDesc = null;
        target.edtPersonStartPoint = null;
        target.edtPersonEndPoint = null;
        target.edtPersonVehicleNumber = null;
        target.spPersonVehicleType = null;
        target.edtPersonPassReason = null;
        target.chkPersonTillLockDown = null;
        target.personPassStartDate = null;
        target.ppersonPassEndDate = null;
        target.personDutyStartTime = null;
        target.personDutyEndTime = null;
        target.browsePhoto = null;
        target.imgPhoto = null;
        target.browseIdentity = null;
        target.spIdentityType = null;
        target.imgId = null;
        target.browseOtherDoc = null;
        target.imgOtherDoc = null;
        target.addMorePerson = null;
        target.progress = null;
        target.companyName = null;

        // Removing each listener drops the view's reference to the captured activity; after that
        // the saved view reference is cleared too.
        viewPersonPassStartDate.setOnClickListener(null);
        viewPersonPassStartDate = null;
        viewPpersonPassEndDate.setOnClickListener(null);
        viewPpersonPassEndDate = null;
        viewPersonDutyStartTime.setOnClickListener(null);
        viewPersonDutyStartTime = null;
        viewPersonDutyEndTime.setOnClickListener(null);
        viewPersonDutyEndTime = null;
        viewBrowsePhoto.setOnClickListener(null);
        viewBrowsePhoto = null;
        viewBrowseIdentity.setOnClickListener(null);
        viewBrowseIdentity = null;
        viewBrowseOtherDoc.setOnClickListener(null);
        viewBrowseOtherDoc = null;
        viewAddMorePerson.setOnClickListener(null);
        viewAddMorePerson = null;
    }
}
