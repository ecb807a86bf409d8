/*
 * Connects the views of ActivityAddCompanyPersonOffline's layout to the activity's fields. The
 * constructor looks up each required view by resource id in the given root, casts it and writes it
 * into the activity. Clicks on the nine date, time, browse, add and issue-date controls all go to
 * the activity's single onViewClicked(View). Those nine views are also kept here so that unbind()
 * can detach their listeners. unbind() may run only once, after the constructor has finished. It
 * nulls every bound field on the activity and then clears the listeners.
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

public class ActivityAddCompanyPersonOffline_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind() sets it to null, and that null is also how a second
     * unbind() call is detected and rejected.
     */
    private ActivityAddCompanyPersonOffline target;

    /**
     * Each view* field holds one clickable view whose listener the constructor set. It is kept
     * only so unbind() can remove that listener. unbind() dereferences all nine without a null
     * check, so it relies on the constructor having set every one.
     */
    private View viewPersonPassStartDate;

    private View viewPpersonPassEndDate;

    private View viewPersonDutyStartTime;

    private View viewPersonDutyEndTime;

    private View viewBrowsePhoto;

    private View viewBrowseIdentity;

    private View viewBrowseOtherDoc;

    private View viewAddMorePerson;

    private View viewOfflinePassIssueDate;

    /**
     * source must be the inflated root that contains every id used here. If a lookup finds no
     * view, or finds a view of the wrong type, Butterknife throws IllegalStateException with the
     * quoted description. In that case the activity's fields are filled only up to the failing one
     * and no later listeners are set.
     */
    public ActivityAddCompanyPersonOffline_ViewBinding(final ActivityAddCompanyPersonOffline target, View source) {
        this.target = target;

        // Reused for each clickable control: it holds the uncast view between lookup, cast and
        // listener registration.
        View view;
        // Views that need no listener are found and cast in one call. The text inputs are bound as
        // TextInputLayout wrappers, so the activity has to reach their inner edit text itself.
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
        // Clickable controls take two steps. First the uncast view is found, so the same object
        // can be saved for unbind() and given a listener. Then the cast copy goes into the
        // activity's field. The description names both the field and onViewClicked, so an error
        // message shows which handler expected the view.
        view = Utils.findRequiredView(source, R.id.personPassStartDate, "field 'personPassStartDate' and method 'onViewClicked'");
        target.personPassStartDate = Utils.castView(view, R.id.personPassStartDate, "field 'personPassStartDate'", Button.class);
        viewPersonPassStartDate = view;
        // DebouncingOnClickListener ignores a click that arrives before the main thread has run
        // the re-enable posted by the previous click, so a fast double tap reaches the handler
        // once. The anonymous listener captures the final target, which keeps the activity
        // reachable from the view until unbind() removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every control shares this one handler, which must tell them apart by v.getId().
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
        // Only the browse buttons are clickable; the image views beside them are bound as plain
        // fields.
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
        // progress, companyName and spIssuer are bound without any click handling.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
        target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
        target.spIssuer = Utils.findRequiredViewAsType(source, R.id.spIssuer, "field 'spIssuer'", Spinner.class);
        // The last clickable view is bound the same way as the others and saved in
        // viewOfflinePassIssueDate for unbind().
        view = Utils.findRequiredView(source, R.id.offlinePassIssueDate, "field 'offlinePassIssueDate' and method 'onViewClicked'");
        target.offlinePassIssueDate = Utils.castView(view, R.id.offlinePassIssueDate, "field 'offlinePassIssueDate'", Button.class);
        viewOfflinePassIssueDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local and then this.target is cleared, so a repeated call fails
        // fast here instead of working on an activity that was already released.
        ActivityAddCompanyPersonOffline target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target alone does not release the activity, because every listener
        // captured the constructor's target parameter. Removing the listeners below is what drops
        // those references.
        this.target = null;

        // After this, any use of these activity fields gives null, so calls on them throw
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
        target.spIssuer = null;
        target.offlinePassIssueDate = null;

        // Each listener is removed before its saved view reference is dropped, since the saved
        // view is the only handle this object keeps for reaching it.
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
        viewOfflinePassIssueDate.setOnClickListener(null);
        viewOfflinePassIssueDate = null;
    }
}
