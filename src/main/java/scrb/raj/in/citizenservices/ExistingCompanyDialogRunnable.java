/*
 * Shows, on the UI thread, the dialog offered when a CIN lookup finds a registered company, and
 * holds the form, the record and the typed CIN for its button listeners.
 */
package scrb.raj.in.citizenservices;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import scrb.raj.in.citizenservices.pojo.CerfewPassBean;

class ExistingCompanyDialogRunnable implements Runnable {
    final ActivityCerfewCompanyOfflineForm form;
    final CerfewPassBean bean;
    final String cinNo;

    ExistingCompanyDialogRunnable(ActivityCerfewCompanyOfflineForm form, CerfewPassBean cerfewPassBean, String cinNo) {
        this.form = form;
        bean = cerfewPassBean;
        this.cinNo = cinNo;
    }

    @Override
    public void run() {
        // Nothing is shown unless the record has both a serial number and a CIN. The dialog cannot
        // be cancelled, so the user must pick one of its two buttons.
        if (!TextUtils.isEmpty(bean.getSrNo()) && !TextUtils.isEmpty(bean.getCompanyCinNo())) {
            String message = "Company with CIN Number " + cinNo + " is already registered by " + bean.getCompanyHeadName() + ".\nPasses will be send on " + bean.getCompanyHeadEmail() + "\n\nDo you want to continue?";
            AlertDialog.Builder builder = new AlertDialog.Builder(form.activity);
            builder.setTitle("Information");
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new ContinueClickListener(this));
            builder.setNegativeButton("", new ClearCinClickListener(this));
            builder.create().show();
        }
    }
}
