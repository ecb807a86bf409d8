/*
 * Connects the form's fields to the views in its layout and routes clicks on the two clickable
 * views to onViewClicked. The constructor looks each view up by id and fails if a required view is
 * missing or has the wrong type. unbind reverses all of this and may run only once.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityCerfewCompanyOfflineForm_ViewBinding implements Unbinder {
  private ActivityCerfewCompanyOfflineForm target;

  private View knowThanaCompanyView;

  private View btnAddCompanyPersonView;

  /**
   * Each Utils lookup throws when the id is absent from source or the view has another type, so a
   * layout that drops a bound id fails at bind time rather than on first use.
   */
  public ActivityCerfewCompanyOfflineForm_ViewBinding(final ActivityCerfewCompanyOfflineForm target,
      View source) {
    this.target = target;

    View view;
    target.edtCINNumber = Utils.findRequiredViewAsType(source, R.id.edtCINNumber, "field 'edtCINNumber'", TextInputLayout.class);
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edtCompanyName, "field 'edtCompanyName'", TextInputLayout.class);
    target.spCompanyNatureOfWork = Utils.findRequiredViewAsType(source, R.id.spCompanyNatureOfWork, "field 'spCompanyNatureOfWork'", Spinner.class);
    target.edtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.edtCompanyAddress, "field 'edtCompanyAddress'", TextInputLayout.class);
    target.spCompanyDistrict = Utils.findRequiredViewAsType(source, R.id.spCompanyDistrict, "field 'spCompanyDistrict'", Spinner.class);
    target.spCompanyThana = Utils.findRequiredViewAsType(source, R.id.spCompanyThana, "field 'spCompanyThana'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.knowThanaCompany, "field 'knowThanaCompany' and method 'onViewClicked'");
    target.knowThanaCompany = Utils.castView(view, R.id.knowThanaCompany, "field 'knowThanaCompany'", TextView.class);
    // Keeps the raw view so unbind can detach its click listener later.
    knowThanaCompanyView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. It passes the clicked view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtHeadName = Utils.findRequiredViewAsType(source, R.id.edtHeadName, "field 'edtHeadName'", TextInputLayout.class);
    target.edtHeadEmail = Utils.findRequiredViewAsType(source, R.id.edtHeadEmail, "field 'edtHeadEmail'", TextInputLayout.class);
    target.edtHeadMobile = Utils.findRequiredViewAsType(source, R.id.edtHeadMobile, "field 'edtHeadMobile'", TextInputLayout.class);
    target.edtCompanyWebsite = Utils.findRequiredViewAsType(source, R.id.edtCompanyWebsite, "field 'edtCompanyWebsite'", TextInputLayout.class);
    target.edtTotalEmployees = Utils.findRequiredViewAsType(source, R.id.edtTotalEmployees, "field 'edtTotalEmployees'", TextInputLayout.class);
    target.edtNoOfPassReqd = Utils.findRequiredViewAsType(source, R.id.edtNoOfPassReqd, "", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddCompanyPerson, "field 'btnAddCompanyPerson' and method 'onViewClicked'");
    target.btnAddCompanyPerson = Utils.castView(view, R.id.btnAddCompanyPerson, "field 'btnAddCompanyPerson'", Button.class);
    btnAddCompanyPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCerfewCompanyOfflineForm target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws IllegalStateException
    // instead of touching the form again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCINNumber = null;
    target.edtCompanyName = null;
    target.spCompanyNatureOfWork = null;
    target.edtCompanyAddress = null;
    target.spCompanyDistrict = null;
    target.spCompanyThana = null;
    target.knowThanaCompany = null;
    target.edtHeadName = null;
    target.edtHeadEmail = null;
    target.edtHeadMobile = null;
    target.edtCompanyWebsite = null;
    target.edtTotalEmployees = null;
    target.edtNoOfPassReqd = null;
    target.btnAddCompanyPerson = null;
    target.progress = null;

    // The listeners are removed as well, because each anonymous listener captures the form as
    // target and would keep it reachable.
    knowThanaCompanyView.setOnClickListener(null);
    knowThanaCompanyView = null;
    btnAddCompanyPersonView.setOnClickListener(null);
    btnAddCompanyPersonView = null;
  }
}
