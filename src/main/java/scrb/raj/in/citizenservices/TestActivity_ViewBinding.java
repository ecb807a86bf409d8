package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.datainfosys.rajasthanpolice.publicapp.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View addNewIdView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;


    // One lookup serves both the field and the click handler; the description shows up in the
    // error if the view is missing.
    View addNewIdView = butterknife.c.c_2.a(source, R.id.tv_add_new_id, "field 'mTvAddNewId' and method 'onAddNewIdClick'");
    target.mTvAddNewId = butterknife.c.c_2.a(addNewIdView, R.id.tv_add_new_id, "field 'mTvAddNewId'", TextView.class);
    this.addNewIdView = addNewIdView;
    addNewIdView.setOnClickListener(new butterknife.c.b_2() {
      @Override
      public void a(View clickedView) {
        target.onAddNewIdClick(clickedView);
      }
    });
    // Unlike the view above, this lookup also checks the view's type.
    target.mRvSavedIds = butterknife.c.c_2.b(source, R.id.rv_saved_ids, "field 'mRvSavedIds'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void a() {
    TestActivity target = this.target;
    // Unbinding twice throws, as target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddNewId = null;
    target.mRvSavedIds = null;

    // Removes the listener so the detached view no longer holds a reference that calls back into
    // the activity.
    addNewIdView.setOnClickListener(null);
    addNewIdView = null;
  }
}
