/*
 * Positive-button handler for the existing-company dialog: it closes the dialog and passes the
 * registered company's serial number, CIN and name to launchAddCompanyPerson, which skips
 * registration.
 */
package scrb.raj.in.citizenservices;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
    final ExistingCompanyDialogRunnable runnable;

    ContinueClickListener(ExistingCompanyDialogRunnable dialogRunnable) {
        runnable = dialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        runnable.form.launchAddCompanyPerson(runnable.bean.getSrNo(), runnable.bean.getCompanyCinNo(), runnable.bean.getCompanyName());
    }
}
