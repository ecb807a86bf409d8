/*
 * Connects SearchVehicleAndPersonActivity to its layout for ButterKnife. The constructor finds
 * each view by id, checks its type and stores it in the matching activity field. It also routes
 * clicks on the search button to the activity's onClick. unbind reverses this by nulling the same
 * fields and removing the click listener, and a second unbind call throws because target has
 * already been cleared.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SearchVehicleAndPersonActivity_ViewBinding implements Unbinder {
  private SearchVehicleAndPersonActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View buttonSearchView;

  public SearchVehicleAndPersonActivity_ViewBinding(final SearchVehicleAndPersonActivity target,
      View source) {
    this.target = target;

    View view;
    target.checkboxSearchVehicle = Utils.findRequiredViewAsType(source, R.id.checkbox_search_vehicle, "field 'checkboxSearchVehicle'", CheckBox.class);
    target.checkboxSearchPerson = Utils.findRequiredViewAsType(source, R.id.checkbox_search_person, "field 'checkboxSearchPerson'", CheckBox.class);
    target.editTextVehicleNumber = Utils.findRequiredViewAsType(source, R.id.editTextVehicleNumber, "field 'editTextVehicleNumber'", TextInputEditText.class);
    target.textViewSearchResult = Utils.findRequiredViewAsType(source, R.id.textView_search_result, "field 'textViewSearchResult'", TextView.class);
    // findRequiredView throws with the quoted description if the id is absent, naming both the
    // field and the method it serves.
    view = Utils.findRequiredView(source, R.id.button_search, "field 'buttonSearch' and method 'onClick'");
    target.buttonSearch = Utils.castView(view, R.id.button_search, "field 'buttonSearch'", AppCompatButton.class);
    buttonSearchView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tilVehicleNumber = Utils.findRequiredViewAsType(source, R.id.til_vehicle_number, "field 'tilVehicleNumber'", TextInputLayout.class);
    target.radioSearchVehicle = Utils.findRequiredViewAsType(source, R.id.radio_search_vehicle, "field 'radioSearchVehicle'", RadioButton.class);
    target.radioSearchPerson = Utils.findRequiredViewAsType(source, R.id.radio_search_person, "field 'radioSearchPerson'", RadioButton.class);
    target.searchRadioGroup = Utils.findRequiredViewAsType(source, R.id.searchRadioGroup, "field 'searchRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SearchVehicleAndPersonActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, which is what makes this guard
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkboxSearchVehicle = null;
    target.checkboxSearchPerson = null;
    target.editTextVehicleNumber = null;
    target.textViewSearchResult = null;
    target.buttonSearch = null;
    target.tilVehicleNumber = null;
    target.radioSearchVehicle = null;
    target.radioSearchPerson = null;
    target.searchRadioGroup = null;

    buttonSearchView.setOnClickListener(null);
    buttonSearchView = null;
  }
}
