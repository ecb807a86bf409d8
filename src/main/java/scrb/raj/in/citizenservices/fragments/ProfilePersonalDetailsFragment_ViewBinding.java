/*
 * Connects the personal details fragment's fields and click handlers to views in its inflated
 * layout, then undoes both. The constructor looks up views by id in the root view and assigns them
 * directly to the fragment's fields. Five of them also get click listeners that call fragment
 * methods, and those five views are kept in this object's own fields. unbind clears the fragment's
 * fields and then detaches those listeners, so it depends on the constructor having completed and
 * may run only once.
 */
package scrb.raj.in.citizenservices.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfilePersonalDetailsFragment_ViewBinding implements Unbinder {
    private ProfilePersonalDetailsFragment target;

    /**
     * Kept only so unbind can remove the click listeners. The fragment's fields are nulled first
     * and would no longer reach these views.
     */
    private View profilePictureView;
    private View dobView;
    private View addNewIdView;
    private View emailVerifyView;
    private View mobileVerifyView;

    /**
     * A missing id or wrong view type makes the library lookup throw IllegalStateException with
     * the quoted description, so this object is only created with every view present.
     */
    public ProfilePersonalDetailsFragment_ViewBinding(ProfilePersonalDetailsFragment target, View source) {
        this.target = target;

        target.mFirstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.til_first_name, "field 'mFirstNameInputLayout'", TextInputLayout.class);
        target.mMiddleNameInputLayout = Utils.findRequiredViewAsType(source, R.id.til_middle_name, "field 'mMiddleNameInputLayout'", TextInputLayout.class);
        target.mLastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.til_last_name, "field 'mLastNameInputLayout'", TextInputLayout.class);
        target.mGenderTextView = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mGenderTextView'", TextView.class);
        target.mAadharNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.til_aadhar_number, "field 'mAadharNumberInputLayout'", TextInputLayout.class);
        target.mMobileNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.til_mobile_number, "field 'mMobileNumberInputLayout'", TextInputLayout.class);

        target.mLandlineCityCode = Utils.findRequiredViewAsType(source, R.id.til_landline_city_code, "field 'mLandlineCityCode'", TextInputLayout.class);
        target.mLandlineNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.til_landline_number, "field 'mLandlineNumberInputLayout'", TextInputLayout.class);

        target.mEmailIdInputLayout = Utils.findRequiredViewAsType(source, R.id.til_email_id, "field 'mEmailIdInputLayout'", TextInputLayout.class);
        // Views that need both a field and a listener are found once as plain views and then cast.
        // The same instance then gets the fragment field, the listener and the field kept for
        // unbind, and the description names both the field and the method for the error message.
        View viewInProfilePictureView1 = Utils.findRequiredView(source, R.id.iv_profile_picture, "field 'mProfilePictureImageView' and method 'onProfilePictureClick'");
        target.mProfilePictureImageView = Utils.castView(viewInProfilePictureView1, R.id.iv_profile_picture, "field 'mProfilePictureImageView'", ImageView.class);
        profilePictureView = viewInProfilePictureView1;
        // The listener drops repeat clicks that arrive before the binding library re-enables
        // clicks on its next main-thread post, so a quick double tap calls the handler once. It
        // captures the constructor parameter, not this.target, so nulling the field in unbind does
        // not stop it; only removing the listener does.
        viewInProfilePictureView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onProfilePictureClick();
            }
        });
        target.mNextButton = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mNextButton'", Button.class);
        View viewInDobView1 = Utils.findRequiredView(source, R.id.et_dob, "field 'mDobEditText' and method 'onDobClick'");
        target.mDobEditText = Utils.castView(viewInDobView1, R.id.et_dob, "field 'mDobEditText'", TextInputEditText.class);
        dobView = viewInDobView1;
        viewInDobView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDobClick();
            }
        });
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_group, "field 'mProgressView'", Group.class);
        target.mYearsEditText = Utils.findRequiredViewAsType(source, R.id.et_years, "field 'mYearsEditText'", EditText.class);
        target.mMonthsEditText = Utils.findRequiredViewAsType(source, R.id.et_months, "field 'mMonthsEditText'", EditText.class);

        View viewInaddNewIdView = Utils.findRequiredView(source, R.id.tv_add_new_id, "field 'mTvAddNewId' and method 'onAddNewIdClick'");
        target.mTvAddNewId = Utils.castView(viewInaddNewIdView, R.id.tv_add_new_id, "field 'mTvAddNewId'", TextView.class);
        addNewIdView = viewInaddNewIdView;
        viewInaddNewIdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only this handler receives the clicked view; the others take no argument.
                target.onAddNewIdClick(v);
            }
        });

        target.mRvSavedIds = Utils.findRequiredViewAsType(source, R.id.rv_saved_ids, "field 'mRvSavedIds'", RecyclerView.class);

        View viewInemailVerifyView = Utils.findRequiredView(source, R.id.tv_email_verify, "field 'tvEmailVerify' and method 'onEmailVerify'");
        target.tvEmailVerify = Utils.castView(viewInemailVerifyView, R.id.tv_email_verify, "field 'tvEmailVerify'", TextView.class);
        emailVerifyView = viewInemailVerifyView;
        viewInemailVerifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEmailVerify();
            }
        });

        // The description and the call both use onMobileVerifyCilck exactly as the fragment
        // declares it, so renaming it means changing both places.
        View viewInmobileVerifyView = Utils.findRequiredView(source, R.id.tv_mobile_verify, "field 'tvMobileVerify' and method 'onMobileVerifyCilck'");
        target.tvMobileVerify = Utils.castView(viewInmobileVerifyView, R.id.tv_mobile_verify, "field 'tvMobileVerify'", TextView.class);
        mobileVerifyView = viewInmobileVerifyView;
        viewInmobileVerifyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMobileVerifyCilck();
            }
        });
    }

    @Override
    public void unbind() {
        ProfilePersonalDetailsFragment target = this.target;
        // A second call finds target already null and throws, so the listener fields below are
        // never touched twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nineteen fragment fields are cleared, matching each assignment in the constructor.
        target.mFirstNameInputLayout = null;
        target.mMiddleNameInputLayout = null;
        target.mLastNameInputLayout = null;
        target.mGenderTextView = null;
        target.mAadharNumberInputLayout = null;
        target.mMobileNumberInputLayout = null;
        target.mLandlineCityCode = null;
        target.mLandlineNumberInputLayout = null;
        target.mEmailIdInputLayout = null;
        target.mProfilePictureImageView = null;
        target.mNextButton = null;
        target.mDobEditText = null;
        target.mProgressView = null;
        target.mYearsEditText = null;
        target.mMonthsEditText = null;
        target.mTvAddNewId = null;
        target.mRvSavedIds = null;
        target.tvEmailVerify = null;
        target.tvMobileVerify = null;

        // The five listener views cannot be null here, because the constructor sets each one or
        // throws before the object exists. Removing each listener cuts the captured fragment
        // reference that nulling target alone would leave in place.
        profilePictureView.setOnClickListener(null);
        profilePictureView = null;
        dobView.setOnClickListener(null);
        dobView = null;
        addNewIdView.setOnClickListener(null);
        addNewIdView = null;
        emailVerifyView.setOnClickListener(null);
        emailVerifyView = null;
        mobileVerifyView.setOnClickListener(null);
        mobileVerifyView = null;
    }
}
