/*
 * Reuses the parent's whole add-person flow and adds the old pass's issue date, which has its own
 * calendar, label, click handling and bean fields.
 */
package scrb.raj.in.citizenservices;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.Calendar;

import scrb.raj.in.citizenservices.pojo.CerfewPassUserBean;

/**
 * Adds employees to a company's pass against an offline-issued pass: the same form, plus who
 * issued the old pass and when.
 */
public class ActivityAddCompanyPersonOffline extends ActivityAddCompanyPerson {

    Spinner spIssuer;
    Button offlinePassIssueDate;
    /**
     * Starts at the current date and is never cleared by the parent's resetForm.
     */
    private final Calendar issueDateCalendar = Calendar.getInstance();

    @Override
    int layoutId() {
        return R.layout.activity_add_company_person_offline;
    }

    @Override
    void updateDateTimeLabels() {
        super.updateDateTimeLabels();
        offlinePassIssueDate.setText(dateFormat.format(issueDateCalendar.getTime()));
    }

    @Override
    public void onViewClicked(View view) {
        // The issue-date button is handled here, because the parent's switch ignores this id.
        if (view.getId() == R.id.offlinePassIssueDate) {
            pickDate(issueDateCalendar);
        } else {
            super.onViewClicked(view);
        }
    }

    @Override
    void fillOfflineDetails(CerfewPassUserBean bean) {
        bean.setOLD_ISSUE_DEPARTMENT(spIssuer.getSelectedItem().toString());
        bean.setOLD_ISSUE_DATE(dateFormat.format(issueDateCalendar.getTime()));
    }
}
