/*
 * Connects the person-detail screen's views to the matching fields of ActivityPersonDetail using
 * ButterKnife's Unbinder contract. The constructor finds each view in the given root by its
 * resource id and stores it, cast to the field's type, in the target. unbind later nulls the same
 * fields so the activity no longer holds its views. The constructor is meant to run once, followed
 * by at most one unbind; a second unbind throws.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.views.CustomTextView;

public class ActivityPersonDetail_ViewBinding implements Unbinder {
  private ActivityPersonDetail target;

  /**
   * Each lookup fails straight away if the layout lacks the id or the view has another class, and
   * the quoted text names the field in that error. Any id renamed in the layout must be renamed
   * here too.
   */
  public ActivityPersonDetail_ViewBinding(ActivityPersonDetail target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", CustomTextView.class);
    target.userAge = Utils.findRequiredViewAsType(source, R.id.userAge, "field 'userAge'", CustomTextView.class);
    target.userSSOID = Utils.findRequiredViewAsType(source, R.id.userSSOID, "field 'userSSOID'", CustomTextView.class);
    target.userMobile = Utils
        .findRequiredViewAsType(source, R.id.userMobile, "field 'userMobile'", CustomTextView.class);
    target.userDesignation = Utils
        .findRequiredViewAsType(source, R.id.userDesignation, "field 'userDesignation'", CustomTextView.class);
    target.userJobType = Utils
        .findRequiredViewAsType(source, R.id.userJobType, "field 'userJobType'", CustomTextView.class);
    target.userDistrict = Utils
        .findRequiredViewAsType(source, R.id.userDistrict, "field 'userDistrict'", CustomTextView.class);
    target.userThana = Utils.findRequiredViewAsType(source, R.id.userThana, "field 'userThana'", CustomTextView.class);
    target.userVehicle = Utils
        .findRequiredViewAsType(source, R.id.userVehicle, "field 'userVehicle'", CustomTextView.class);
    target.userVehicleType = Utils
        .findRequiredViewAsType(source, R.id.userVehicleType, "field 'userVehicleType'", CustomTextView.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.userEmail, "field 'userEmail'", CustomTextView.class);
    target.userValidity = Utils.findRequiredViewAsType(source, R.id.userValidity, "field 'userValidity'", CustomTextView.class);
    target.userDutyTime = Utils
        .findRequiredViewAsType(source, R.id.userDutyTime, "field 'userDutyTime'", CustomTextView.class);
    target.userRoute = Utils.findRequiredViewAsType(source, R.id.userRoute, "field 'userRoute'", CustomTextView.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", CustomTextView.class);
    target.offlinePassAuthority = Utils.findRequiredViewAsType(source, R.id.offline_pass_authority, "field 'offlinePassAuthority'", CustomTextView.class);
    target.offlinePassDate = Utils.findRequiredViewAsType(source, R.id.offline_pass_date, "field 'offlinePassDate'", CustomTextView.class);
    // Most fields are CustomTextView, but these three must match the layout as a plain TextView, a
    // RelativeLayout and a RecyclerView, or the cast check fails.
    target.txtFiles = Utils.findRequiredViewAsType(source, R.id.txt_files, "field 'txtFiles'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    target.jobType = Utils.findRequiredViewAsType(source, R.id.jobType, "field 'jobType'", CustomTextView.class);
    target.jobDesc = Utils.findRequiredViewAsType(source, R.id.jobDesc, "field 'jobDesc'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // repeated call finds null and throws.
    ActivityPersonDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, and a field added there needs a matching
    // line here.
    target.userName = null;
    target.userAge = null;
    target.userSSOID = null;
    target.userMobile = null;
    target.userDesignation = null;
    target.userJobType = null;
    target.userDistrict = null;
    target.userThana = null;
    target.userVehicle = null;
    target.userVehicleType = null;
    target.userEmail = null;
    target.userValidity = null;
    target.userDutyTime = null;
    target.userRoute = null;
    target.reason = null;
    target.offlinePassAuthority = null;
    target.offlinePassDate = null;
    target.txtFiles = null;
    target.progress = null;
    target.rvFiles = null;
    target.jobType = null;
    target.jobDesc = null;
  }
}
