/*
 * Handles declining the already-registered dialog. A form opened with a pass number closes;
 * otherwise the CIN field is cleared so another CIN can be entered.
 */
package scrb.raj.in.citizenservices;

import android.content.DialogInterface;
import android.text.TextUtils;

class ExistingCompanyCancelListener implements DialogInterface.OnClickListener {
    final AlreadyRegisteredRunnable runnable;
    ExistingCompanyCancelListener(AlreadyRegisteredRunnable runnable){
        this.runnable=runnable;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(runnable.form.passNumber))
            runnable.form.finish();
        else {
            // Clearing the field fires the CIN watcher with length 0, which starts no lookup.
            runnable.form.edtCINNumber.getEditText().setText("");
        }
    }
}
