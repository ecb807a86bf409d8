/*
 * Negative-button handler for the existing-company dialog: it closes the dialog and empties the
 * CIN field, so no lookup fires and submitting requires a new CIN.
 */
package scrb.raj.in.citizenservices;

import android.content.DialogInterface;

class ClearCinClickListener implements DialogInterface.OnClickListener {
    final ExistingCompanyDialogRunnable runnable;

    ClearCinClickListener(ExistingCompanyDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        runnable.form.edtCINNumber.getEditText().setText("");
    }
}
