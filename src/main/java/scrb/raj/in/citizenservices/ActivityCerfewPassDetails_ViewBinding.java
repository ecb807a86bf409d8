/*
 * Connects the ActivityCerfewPassDetails fields to views looked up by id under a given root view.
 * Clicks on the company block and on the reapply button are routed to onViewClicked through
 * debouncing listeners. unbind reverses all of this: it nulls each bound field and removes both
 * click listeners. A second unbind call throws IllegalStateException.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

public class ActivityCerfewPassDetails_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards marks the binding as cleared.
   */
  private ActivityCerfewPassDetails target;

  /**
   * Kept so unbind can remove the listener after the target's field has been nulled.
   */
  private View viewBtnReapply;

  private View viewContainerCompanyInfo;

  public ActivityCerfewPassDetails_ViewBinding(ActivityCerfewPassDetails target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RelativeLayout.class);
    target.tvCmpTitle = Utils.findRequiredViewAsType(source, R.id.tvCmpTitle, "field 'tvCmpTitle'", TextView.class);
    target.separator = Utils.findRequiredView(source, R.id.separator, "field 'separator'");
    // One lookup serves both roles: the view is cast for the field and kept for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.containerCompanyInfo, "field 'containerCompanyInfo' and method 'onViewClicked'");
    target.containerCompanyInfo = Utils.castView(view, R.id.containerCompanyInfo, "field 'containerCompanyInfo'", RelativeLayout.class);
    viewContainerCompanyInfo = view;
    // Filters rapid repeat clicks before forwarding the tap to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.rvUserList = Utils.findRequiredViewAsType(source, R.id.rvUserList, "field 'rvUserList'", RecyclerView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.companyName, "field 'companyName'", TextView.class);
    target.companyCin = Utils.findRequiredViewAsType(source, R.id.companyCin, "field 'companyCin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReapply, "field 'btnReapply' and method 'onViewClicked'");
    target.btnReapply = Utils.castView(view, R.id.btnReapply, "field 'btnReapply'", Button.class);
    viewBtnReapply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCerfewPassDetails target = this.target;
    // Reading the field into a local first lets the fields be cleared after this.target is set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.tvCmpTitle = null;
    target.separator = null;
    target.containerCompanyInfo = null;
    target.rvUserList = null;
    target.companyName = null;
    target.companyCin = null;
    target.btnReapply = null;

    // Removing the listeners drops their references to the target activity.
    viewContainerCompanyInfo.setOnClickListener(null);
    viewContainerCompanyInfo = null;
    viewBtnReapply.setOnClickListener(null);
    viewBtnReapply = null;
  }
}
