/*
 * Runs on the main thread with a company record fetched by CIN. When the record has both a serial
 * number and a CIN, it shows a non-cancellable dialog naming the registered head and the email
 * that passes go to. ExistingCompanyContinueListener and ExistingCompanyCancelListener handle the
 * two buttons and read this object's fields.
 */
package scrb.raj.in.citizenservices;

import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import scrb.raj.in.citizenservices.pojo.CerfewPassBean;

class AlreadyRegisteredRunnable implements Runnable {
    final CerfewPassBean bean;
    final String cinNumber;
    final ActivityCerfewCompanyForm form;

    AlreadyRegisteredRunnable(ActivityCerfewCompanyForm form, CerfewPassBean bean, String cinNumber) {
        this.form = form;
        this.bean = bean;
        this.cinNumber = cinNumber;
    }

    @Override
    public void run() {
        // A record missing either value shows no dialog and leaves the form as it is.
        if (!TextUtils.isEmpty(bean.getSrNo()) && !TextUtils.isEmpty(bean.getCompanyCinNo())) {
            String msg="Company with CIN Number "+cinNumber+" is already registered by " +bean.getCompanyHeadName()+".\nPasses will be send on "+bean.getCompanyHeadEmail()+"\n\nDo you want to continue?";
            AlertDialog.Builder builder = new AlertDialog.Builder(form.activity);
            builder.setTitle("Information");
            builder.setMessage(msg);
            // Not cancelable, so the user has to pick one of the buttons.
            builder.setCancelable(false);
            builder.setPositiveButton("Yes", new ExistingCompanyContinueListener(this));
            builder.setNegativeButton("", new ExistingCompanyCancelListener(this));
            builder.create().show();

        }
    }
}
