/*
 * Connects the view fields of ActivityCurfewPass to the inflated layout and routes debounced taps
 * on emptyList to onViewClicked; unbind undoes both.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.views.EmptyRecyclerView;

public class ActivityCurfewPass_ViewBinding implements Unbinder {
  private ActivityCurfewPass target;

  private View viewEmptyList;

  /**
   * Each required lookup throws with the quoted field description when the view is missing or has
   * the wrong type.
   */
  public ActivityCurfewPass_ViewBinding(final ActivityCurfewPass target, View source) {
    this.target = target;

    View view;
    target.rvCerfewRequest = Utils.findRequiredViewAsType(source, R.id.rvCerfewRequest, "field 'rvCerfewRequest'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.emptyList, "field 'emptyList' and method 'onViewClicked'");
    target.emptyList = Utils.castView(view, R.id.emptyList, "field 'emptyList'", TextView.class);
    // The view is kept so that unbind can remove its click listener.
    viewEmptyList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCurfewPass target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCerfewRequest = null;
    target.emptyList = null;
    target.refreshLayout = null;

    viewEmptyList.setOnClickListener(null);
    viewEmptyList = null;
  }
}
