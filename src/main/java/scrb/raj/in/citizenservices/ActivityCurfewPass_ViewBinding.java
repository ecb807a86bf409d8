package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.c.b_2;
import butterknife.c.c_2;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.views.EmptyRecyclerView;

/**
 * Binds the views and the emptyList click handler; unbind clears them and may run only once.
 */
public class ActivityCurfewPass_ViewBinding implements Unbinder {
  private ActivityCurfewPass target;

  private View viewEmptyList;

  public ActivityCurfewPass_ViewBinding(final ActivityCurfewPass target, View source) {
    this.target = target;

    View view;
    target.rvCerfewRequest = c_2.b(source, R.id.rvCerfewRequest, "field 'rvCerfewRequest'", EmptyRecyclerView.class);
    // The emptyList view is kept so that unbind can remove its click listener.
    view = c_2.a(source, R.id.emptyList, "field 'emptyList' and method 'onViewClicked'");
    target.emptyList = c_2.a(view, R.id.emptyList, "field 'emptyList'", TextView.class);
    viewEmptyList = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = c_2.b(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCurfewPass target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCerfewRequest = null;
    target.emptyList = null;
    target.refreshLayout = null;

    viewEmptyList.setOnClickListener(null);
    viewEmptyList = null;
  }
}
