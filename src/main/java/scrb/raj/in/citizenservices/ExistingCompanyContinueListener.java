/*
 * Handles accepting the already-registered dialog by going straight to the add-person screen for
 * the existing record, skipping registration.
 */
package scrb.raj.in.citizenservices;

import android.content.DialogInterface;

class ExistingCompanyContinueListener implements DialogInterface.OnClickListener {
    final AlreadyRegisteredRunnable runnable;
    ExistingCompanyContinueListener(AlreadyRegisteredRunnable runnable){
        this.runnable=runnable;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The record's srNo takes the place of the public ID that registerCompany would otherwise
        // supply.
        runnable.form.openAddCompanyPerson(runnable.bean.getSrNo(),runnable.bean.getCompanyCinNo(),runnable.bean.getCompanyName());
    }
}
