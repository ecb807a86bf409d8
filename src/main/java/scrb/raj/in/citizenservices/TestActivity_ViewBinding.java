/*
 * Connects a TestActivity to the views under a source view. It looks up the add-new text view and
 * the saved-IDs list by id, stores them in the activity's fields, and sends clicks on the text
 * view to onAddNewIdClick. unbind undoes all of this and may run only once per binding.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View addNewIdView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target, View source) {
    this.target = target;


    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    View addNewIdView = Utils.findRequiredView(source, R.id.tv_add_new_id, "field 'mTvAddNewId' and method 'onAddNewIdClick'");
    target.mTvAddNewId = Utils.castView(addNewIdView, R.id.tv_add_new_id, "field 'mTvAddNewId'", TextView.class);
    this.addNewIdView = addNewIdView;
    // The debouncing listener drops rapid repeated clicks, so one tap reaches the handler once.
    addNewIdView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAddNewIdClick(clickedView);
      }
    });
    target.mRvSavedIds = Utils.findRequiredViewAsType(source, R.id.rv_saved_ids, "field 'mRvSavedIds'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddNewId = null;
    target.mRvSavedIds = null;

    // Removing the listener drops the view's reference back to the activity.
    addNewIdView.setOnClickListener(null);
    addNewIdView = null;
  }
}
