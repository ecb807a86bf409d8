/*
 * Connects the address fragment's fields to views in its inflated layout, and later lets go of
 * them. The constructor looks up each view by resource id in the given root view and writes it
 * straight into the fragment's fields, so those fields cannot be private. It binds a
 * present-address block, a checkbox, a matching permanent-address block with perm ids, two pin
 * code edit texts, a next button and a progress group. unbind runs once after the constructor and
 * clears every field the constructor set.
 */
package scrb.raj.in.citizenservices.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the fragment from construction until unbind. No listeners are attached here, so unbinding
 * only has to clear fields.
 */
public class ProfilePersonalAddressFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared to null by unbind, which uses that null to detect a
     * second call.
     */
    private ProfilePersonalAddressFragment target;

    /**
     * Each lookup throws IllegalStateException from the binding library if the id is missing or
     * the view has another type, and the message names the quoted field. A layout lacking any of
     * these ids therefore fails here rather than with a later NullPointerException.
     */
    public ProfilePersonalAddressFragment_ViewBinding(ProfilePersonalAddressFragment target, View source) {
        this.target = target;

        target.mHouseNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.til_house_no, "field 'mHouseNumberInputLayout'", TextInputLayout.class);
        target.mStreetNameInputLayout = Utils.findRequiredViewAsType(source, R.id.til_street_name, "field 'mStreetNameInputLayout'", TextInputLayout.class);
        target.mColonyLocalityAreaInputLayout = Utils.findRequiredViewAsType(source, R.id.til_colony_locality_area, "field 'mColonyLocalityAreaInputLayout'", TextInputLayout.class);
        target.mVillageTownCityInputLayout = Utils.findRequiredViewAsType(source, R.id.til_village_town_city, "field 'mVillageTownCityInputLayout'", TextInputLayout.class);
        target.mTehsilBlockMandalInputLayout = Utils.findRequiredViewAsType(source, R.id.til_tehsil_block_mandal, "field 'mTehsilBlockMandalInputLayout'", TextInputLayout.class);
        target.tv_country = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tv_country'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.mDistrictTextView = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'mDistrictTextView'", TextView.class);
        target.mPoliceStationTextView = Utils.findRequiredViewAsType(source, R.id.tv_police_station, "field 'mPoliceStationTextView'", TextView.class);
        target.mPinCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.til_pin_code, "field 'mPinCodeInputLayout'", TextInputLayout.class);
        target.mDifferentAddressCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_different_address, "field 'mDifferentAddressCheckBox'", CheckBox.class);
        target.mPermAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_perm_address_title, "field 'mPermAddressTitle'", TextView.class);
        // The permanent-address views mirror the present-address ones above one for one, each with
        // a perm id. A field added to one block needs its counterpart, its binding and its
        // clearing in unbind added too.
        target.mPermHouseNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.til_perm_house_no, "field 'mPermHouseNumberInputLayout'", TextInputLayout.class);
        target.mPermStreetNameInputLayout = Utils.findRequiredViewAsType(source, R.id.til_perm_street_name, "field 'mPermStreetNameInputLayout'", TextInputLayout.class);
        target.mPermColonyLocalityAreaInputLayout = Utils.findRequiredViewAsType(source, R.id.til_perm_colony_locality_area, "field 'mPermColonyLocalityAreaInputLayout'", TextInputLayout.class);
        target.mPermVillageTownCityInputLayout = Utils.findRequiredViewAsType(source, R.id.til_perm_village_town_city, "field 'mPermVillageTownCityInputLayout'", TextInputLayout.class);
        target.mPermTehsilBlockMandalInputLayout = Utils.findRequiredViewAsType(source, R.id.til_perm_tehsil_block_mandal, "field 'mPermTehsilBlockMandalInputLayout'", TextInputLayout.class);
        target.tv_perm_country = Utils.findRequiredViewAsType(source, R.id.tv_perm_country, "field 'tv_perm_country'", TextView.class);
        target.tv_perm_state = Utils.findRequiredViewAsType(source, R.id.tv_perm_state, "field 'tv_perm_state'", TextView.class);
        target.mPermDistrictTextView = Utils.findRequiredViewAsType(source, R.id.tv_perm_district, "field 'mPermDistrictTextView'", TextView.class);
        target.mPermPoliceStationTextView = Utils.findRequiredViewAsType(source, R.id.tv_perm_police_station, "field 'mPermPoliceStationTextView'", TextView.class);
        target.mPermPinCodeInputLayout = Utils.findRequiredViewAsType(source, R.id.til_perm_pin_code, "field 'mPermPinCodeInputLayout'", TextInputLayout.class);

        // The two pin code edit texts are bound by their own ids, separately from the pin code
        // input layouts above.
        target.pinCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_pincode, "field 'pinCodeEditText'", EditText.class);
        target.permPinCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_perm_pincode, "field 'permPinCodeEditText'", EditText.class);

        target.mNextButton = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextButton'", Button.class);
        // A ConstraintLayout Group, which changes visibility for all the views it references
        // together.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_group, "field 'mProgressView'", Group.class);

    }

    @Override
    public void unbind() {
        // Copying to a local and nulling the field before the clears makes a second call throw
        // instead of silently repeating.
        ProfilePersonalAddressFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so the fragment keeps no reference to
        // views of a layout it no longer shows. A field bound above but left out here would keep
        // pointing at the old view.
        target.mHouseNumberInputLayout = null;
        target.mStreetNameInputLayout = null;
        target.mColonyLocalityAreaInputLayout = null;
        target.mVillageTownCityInputLayout = null;
        target.mTehsilBlockMandalInputLayout = null;
        target.tv_country = null;
        target.tv_state = null;
        target.mDistrictTextView = null;
        target.mPoliceStationTextView = null;
        target.mPinCodeInputLayout = null;
        target.mDifferentAddressCheckBox = null;
        target.mPermAddressTitle = null;
        target.mPermHouseNumberInputLayout = null;
        target.mPermStreetNameInputLayout = null;
        target.mPermColonyLocalityAreaInputLayout = null;
        target.mPermVillageTownCityInputLayout = null;
        target.mPermTehsilBlockMandalInputLayout = null;
        target.tv_perm_country = null;
        target.tv_perm_state = null;
        target.mPermDistrictTextView = null;
        target.mPermPoliceStationTextView = null;
        target.mPermPinCodeInputLayout = null;

        target.pinCodeEditText = null;
        target.permPinCodeEditText = null;

        target.mNextButton = null;
        target.mProgressView = null;
    }
}
