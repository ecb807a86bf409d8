/*
 * Displays a company's details, received as a Parcelable CerfewPassBean under the "data" extra.
 * start packs the bean into the Intent. onCreate binds the views, reads the bean and, when one is
 * present, fills twelve labelled rows and sets the title from the company name. With no bean the
 * rows stay unfilled and the title is left unchanged. Back and the up arrow both simply finish the
 * screen.
 */
package scrb.raj.in.citizenservices;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.datainfosys.rajasthanpolice.publicapp.R;

import scrb.raj.in.citizenservices.pojo.CerfewPassBean;
import scrb.raj.in.citizenservices.views.CustomTextView;

public class ActivityCompanyDetail extends BaseActivity {
    @BindView(R.id.cmpName)
    CustomTextView cmpName;
    @BindView(R.id.cmpCin)
    CustomTextView cmpCin;
    @BindView(R.id.cmpAddr)
    CustomTextView cmpAddr;
    @BindView(R.id.cmpDistrict)
    CustomTextView cmpDistrict;
    @BindView(R.id.cmpThana)
    CustomTextView cmpThana;
    @BindView(R.id.cmpHeadEmail)
    CustomTextView cmpHeadEmail;
    @BindView(R.id.cmpHeadName)
    CustomTextView cmpHeadName;
    @BindView(R.id.cmpHeadMobile)
    CustomTextView cmpHeadMobile;
    @BindView(R.id.cmpNature)
    CustomTextView cmpNature;
    @BindView(R.id.cmpWebsite)
    CustomTextView cmpWebsite;
    @BindView(R.id.cmpTotalEmp)
    CustomTextView cmpTotalEmp;
    @BindView(R.id.cmpNoFoPass)
    CustomTextView cmpNoFoPass;
    /**
     * Null when the Intent has no "data" extra; populateFields is only called when it is set.
     */
    private CerfewPassBean companyBean;

    /**
     * The extra key "data" must match the one onCreate reads.
     */
    public static void start(Activity activity, CerfewPassBean companyBean) {
        Intent intent = new Intent(activity, ActivityCompanyDetail.class);
        intent.putExtra("data", companyBean);
        activity.startActivity(intent);
    }

    /**
     * Needs a non-null companyBean and bound views. The head-mobile row shows the company contact
     * number, and the thana row shows the bean's ps value.
     */
    private void populateFields() {
        cmpName.setRightText(companyBean.getCompanyName());
        cmpCin.setRightText(companyBean.getCompanyCinNo());
        cmpAddr.setRightText(companyBean.getCompanyAddr());
        cmpDistrict.setRightText(companyBean.getDistrict());
        cmpThana.setRightText(companyBean.getPs());
        cmpHeadEmail.setRightText(companyBean.getCompanyHeadEmail());
        cmpHeadMobile.setRightText(companyBean.getCompanyContactNo());
        cmpHeadName.setRightText(companyBean.getCompanyHeadName());
        cmpWebsite.setRightText(companyBean.getCompanyWebSiteName());
        cmpTotalEmp.setRightText(companyBean.getCompanyTotalEmployee());
        cmpNature.setRightText(companyBean.getCompanyNatureWork());
        cmpNoFoPass.setRightText(companyBean.getCompanyTotalPassRequire());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_cmpny_dtl);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        companyBean = getIntent().getParcelableExtra("data");

        if (companyBean != null) {
            populateFields();
            // For a company named "Alpha" the title becomes "Alpha Details".
            setTitle(companyBean.getCompanyName() + " Details");
        }
    }

    /**
     * The up arrow goes through onBackPressed, which only finishes this screen.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
