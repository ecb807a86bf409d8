/*
 * Assigns each of the twelve CustomTextView fields of ActivityCompanyDetail by looking it up by id
 * under the given root view. A missing view, or one of another type, fails in the constructor with
 * a message that names the field. unbind clears the target and all twelve fields. Calling it a
 * second time throws IllegalStateException.
 */
package scrb.raj.in.citizenservices;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.views.CustomTextView;

public class ActivityCompanyDetail_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the binding as cleared.
   */
  private ActivityCompanyDetail target;

  /**
   * Every lookup is required, so binding stops at the first view that is missing or of the wrong
   * type.
   */
  public ActivityCompanyDetail_ViewBinding(ActivityCompanyDetail target, View source) {
    this.target = target;

    target.cmpName = Utils.findRequiredViewAsType(source, R.id.cmpName, "field 'cmpName'", CustomTextView.class);
    target.cmpCin = Utils.findRequiredViewAsType(source, R.id.cmpCin, "field 'cmpCin'", CustomTextView.class);
    target.cmpAddr = Utils.findRequiredViewAsType(source, R.id.cmpAddr, "field 'cmpAddr'", CustomTextView.class);
    target.cmpDistrict = Utils.findRequiredViewAsType(source, R.id.cmpDistrict, "field 'cmpDistrict'", CustomTextView.class);
    target.cmpThana = Utils.findRequiredViewAsType(source, R.id.cmpThana, "field 'cmpThana'", CustomTextView.class);
    target.cmpHeadEmail = Utils.findRequiredViewAsType(source, R.id.cmpHeadEmail, "field 'cmpHeadEmail'", CustomTextView.class);
    target.cmpHeadName = Utils.findRequiredViewAsType(source, R.id.cmpHeadName, "field 'cmpHeadName'", CustomTextView.class);
    target.cmpHeadMobile = Utils.findRequiredViewAsType(source, R.id.cmpHeadMobile, "field 'cmpHeadMobile'", CustomTextView.class);
    target.cmpNature = Utils.findRequiredViewAsType(source, R.id.cmpNature, "field 'cmpNature'", CustomTextView.class);
    target.cmpWebsite = Utils.findRequiredViewAsType(source, R.id.cmpWebsite, "field 'cmpWebsite'", CustomTextView.class);
    target.cmpTotalEmp = Utils.findRequiredViewAsType(source, R.id.cmpTotalEmp, "field 'cmpTotalEmp'", CustomTextView.class);
    target.cmpNoFoPass = Utils.findRequiredViewAsType(source, R.id.cmpNoFoPass, "field 'cmpNoFoPass'", CustomTextView.class);
  }

  @Override
  public void unbind() {
    ActivityCompanyDetail target = this.target;
    // Guards against a second unbind, which would otherwise write to a target that has already
    // been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared so they no longer point at its views.
    target.cmpName = null;
    target.cmpCin = null;
    target.cmpAddr = null;
    target.cmpDistrict = null;
    target.cmpThana = null;
    target.cmpHeadEmail = null;
    target.cmpHeadName = null;
    target.cmpHeadMobile = null;
    target.cmpNature = null;
    target.cmpWebsite = null;
    target.cmpTotalEmp = null;
    target.cmpNoFoPass = null;
  }
}
