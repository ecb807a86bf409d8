/*
 * Binds the same views as ActivityCerfewIndividualForm_ViewBinding, plus spIssuer and
 * offlinePassIssueDate, all looked up by id in source. Ten views get a debounced click listener
 * that forwards to the target's onViewClicked, and each is kept in a private field for unbind. Any
 * missing id or wrong widget type throws while the constructor runs, so the layout must hold every
 * id listed here. unbind clears the target first, then every field and listener, and throws if it
 * is called again.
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

/**
 * Binds the form's views into the activity and routes its clickable views to onViewClicked.
 */
public class ActivityCerfewIndividualOfflineForm_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind; that null value is how a repeated unbind is detected.
     */
    private ActivityCerfewIndividualOfflineForm target;

    /**
     * Views with click listeners, held only so unbind can detach those listeners.
     */
    private View viewAddMorePerson;
    private View viewPpersonPassEndDate;
    private View viewPersonDutyStartTime;
    private View viewPersonDutyEndTime;
    private View viewPersonPassStartDate;
    private View viewBrowsePhoto;
    private View viewBrowseIdentity;
    private View viewOfflinePassIssueDate;
    private View viewBrowseOtherDoc;
    private View viewKnowThanaPerson;

    public ActivityCerfewIndividualOfflineForm_ViewBinding(final ActivityCerfewIndividualOfflineForm target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at once if the id is missing or the widget has another type, so
        // binding stops at the first mismatch.
        target.edtPersonName = Utils.findRequiredViewAsType(source, R.id.edtPersonName, "field 'edtPersonName'", TextInputLayout.class);
        target.edtPersonAge = Utils.findRequiredViewAsType(source, R.id.edtPersonAge, "field 'edtPersonAge'", TextInputLayout.class);
        target.edtPersonSSO = Utils.findRequiredViewAsType(source, R.id.edtPersonSSO, "field 'edtPersonSSO'", TextInputLayout.class);
        target.edtPersonMobile = Utils.findRequiredViewAsType(source, R.id.edtPersonMobile, "field 'edtPersonMobile'", TextInputLayout.class);
        target.edtPersonJobDesc = Utils.findRequiredViewAsType(source, R.id.edtPersonJobDesc, "field 'edtPersonJobDesc'", TextInputLayout.class);
        target.edtPersonStartPoint = Utils.findRequiredViewAsType(source, R.id.edtPersonStartPoint, "field 'edtPersonStartPoint'", TextInputLayout.class);
        target.edtPersonEndPoint = Utils.findRequiredViewAsType(source, R.id.edtPersonEndPoint, "field 'edtPersonEndPoint'", TextInputLayout.class);
        target.edtPersonVehicleNumber = Utils.findRequiredViewAsType(source, R.id.edtPersonVehicleNumber, "field 'edtPersonVehicleNumber'", TextInputLayout.class);
        target.edtPersonPassReason = Utils.findRequiredViewAsType(source, R.id.edtPersonPassReason, "field 'edtPersonPassReason'", TextInputLayout.class);
        target.chkPersonTillLockDown = Utils.findRequiredViewAsType(source, R.id.chkPersonTillLockDown, "field 'chkPersonTillLockDown'", CheckBox.class);
        target.spPersonVehicleType = Utils.findRequiredViewAsType(source, R.id.spPersonVehicleType, "field 'spPersonVehicleType'", Spinner.class);
        target.spPersonDistrict = Utils.findRequiredViewAsType(source, R.id.spPersonDistrict, "field 'spPersonDistrict'", Spinner.class);
        target.spPersonThana = Utils.findRequiredViewAsType(source, R.id.spPersonThana, "field 'spPersonThana'", Spinner.class);
        target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imgPhoto, "field 'imgPhoto'", ImageView.class);
        target.imgId = Utils.findRequiredViewAsType(source, R.id.imgId, "field 'imgId'", ImageView.class);
        target.imgOtherDoc = Utils.findRequiredViewAsType(source, R.id.imgOtherDoc, "field 'imgOtherDoc'", ImageView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.spIdentityType = Utils.findRequiredViewAsType(source, R.id.spIdentityType, "field 'spIdentityType'", Spinner.class);
        // The issuer spinner is bound only in this form and is absent from the online form's
        // binding.
        target.spIssuer = Utils.findRequiredViewAsType(source, R.id.spIssuer, "field 'spIssuer'", Spinner.class);
        // Looked up only to bind its click; the target has no field for this view.
        view = Utils.findRequiredView(source, R.id.addMorePerson, "method 'onViewClicked'");
        viewAddMorePerson = view;
        // The debouncing listener ignores repeat clicks on any debounced view until a re-enable
        // posted to the main thread runs, so a fast double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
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
        view = Utils.findRequiredView(source, R.id.personPassStartDate, "field 'personPassStartDate' and method 'onViewClicked'");
        target.personPassStartDate = Utils.castView(view, R.id.personPassStartDate, "field 'personPassStartDate'", Button.class);
        viewPersonPassStartDate = view;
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
        view = Utils.findRequiredView(source, R.id.browseIdentity, "field 'browseIdentity' and method 'onViewClicked'");
        target.browseIdentity = Utils.castView(view, R.id.browseIdentity, "field 'browseIdentity'", ImageButton.class);
        viewBrowseIdentity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The issue-date button is the only clickable view this form adds; its click also reaches
        // onViewClicked, which has to recognise R.id.offlinePassIssueDate.
        view = Utils.findRequiredView(source, R.id.offlinePassIssueDate, "field 'offlinePassIssueDate' and method 'onViewClicked'");
        target.offlinePassIssueDate = Utils.castView(view, R.id.offlinePassIssueDate, "field 'offlinePassIssueDate'", Button.class);
        viewOfflinePassIssueDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.browseOtherDoc, "field 'browseOtherDoc' and method 'onViewClicked'");
        target.browseOtherDoc = Utils.castView(view, R.id.browseOtherDoc, "field 'browseOtherDoc'", ImageButton.class);
        viewBrowseOtherDoc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This clickable view is a TextView, so its field has that type, unlike the Buttons and
        // ImageButtons.
        view = Utils.findRequiredView(source, R.id.knowThanaPerson, "field 'knowThanaPerson' and method 'onViewClicked'");
        target.knowThanaPerson = Utils.castView(view, R.id.knowThanaPerson, "field 'knowThanaPerson'", TextView.class);
        viewKnowThanaPerson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ActivityCerfewIndividualOfflineForm target = this.target;
        // Calling unbind twice throws here instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every view field the constructor set, including spIssuer and offlinePassIssueDate, is
        // nulled so the target no longer holds the old views.
        target.edtPersonName = null;
        target.edtPersonAge = null;
        target.edtPersonSSO = null;
        target.edtPersonMobile = null;
        target.edtPersonJobDesc = null;
        target.edtPersonStartPoint = null;
        target.edtPersonEndPoint = null;
        target.edtPersonVehicleNumber = null;
        target.edtPersonPassReason = null;
        target.chkPersonTillLockDown = null;
        target.spPersonVehicleType = null;
        target.ppersonPassEndDate = null;
        target.personDutyStartTime = null;
        target.personDutyEndTime = null;
        target.personPassStartDate = null;
        target.spPersonDistrict = null;
        target.spPersonThana = null;
        target.browsePhoto = null;
        target.imgPhoto = null;
        target.browseIdentity = null;
        target.imgId = null;
        target.browseOtherDoc = null;
        target.imgOtherDoc = null;
        target.progress = null;
        target.spIdentityType = null;
        target.offlinePassIssueDate = null;
        target.spIssuer = null;
        target.knowThanaPerson = null;

        // Listeners are removed before the saved views are dropped, so a later click cannot reach
        // the unbound target.
        viewAddMorePerson.setOnClickListener(null);
        viewAddMorePerson = null;
        viewPpersonPassEndDate.setOnClickListener(null);
        viewPpersonPassEndDate = null;
        viewPersonDutyStartTime.setOnClickListener(null);
        viewPersonDutyStartTime = null;
        viewPersonDutyEndTime.setOnClickListener(null);
        viewPersonDutyEndTime = null;
        viewPersonPassStartDate.setOnClickListener(null);
        viewPersonPassStartDate = null;
        viewBrowsePhoto.setOnClickListener(null);
        viewBrowsePhoto = null;
        viewBrowseIdentity.setOnClickListener(null);
        viewBrowseIdentity = null;
        // The issue-date button is one of the ten views whose listener has to be detached.
        viewOfflinePassIssueDate.setOnClickListener(null);
        viewOfflinePassIssueDate = null;
        viewBrowseOtherDoc.setOnClickListener(null);
        viewBrowseOtherDoc = null;
        viewKnowThanaPerson.setOnClickListener(null);
        viewKnowThanaPerson = null;
    }
}
