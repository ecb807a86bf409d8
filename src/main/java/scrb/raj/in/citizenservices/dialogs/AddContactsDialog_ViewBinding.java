/*
 * Connects an AddContactsDialog to its inflated view. The constructor looks up each id in source,
 * stores the typed views in the dialog's fields, and attaches click listeners that forward to the
 * dialog's handlers. The clickable views are also kept in this object's own fields so that unbind
 * can detach their listeners later. unbind then clears both the dialog's fields and the kept
 * views, and it may run only once per binding.
 */
package scrb.raj.in.citizenservices.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.rey.material.widget.FloatingActionButton;

public class AddContactsDialog_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private AddContactsDialog target;

    private View addContactTextViewView;

    private View addContactFabView;

    private View submitButtonView;

    private View cancelButtonView;

    public AddContactsDialog_ViewBinding(final AddContactsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if rv_contacts is missing from source
        // or is not a RecyclerView.
        target.contactsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'contactsRecyclerView'", RecyclerView.class);
        // One lookup serves both the field and the click method, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_add_contact, "field 'addContactTextView' and method 'onAddContactTextViewClick'");
        target.addContactTextView = Utils.castView(view, R.id.tv_add_contact, "field 'addContactTextView'", TextView.class);
        addContactTextViewView = view;
        // DebouncingOnClickListener drops a click that comes before the previous one has finished
        // posting, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddContactTextViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.fab_add_contact, "field 'addContactFab' and method 'onAddContactFabClick'");
        target.addContactFab = Utils.castView(view, R.id.fab_add_contact, "field 'addContactFab'", FloatingActionButton.class);
        addContactFabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddContactFabClick(clickedView);
            }
        });
        // Submit and cancel have no fields on the dialog; their views are kept here only so unbind
        // can remove their listeners.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmitButtonClick'");
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmitButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelButtonClick'");
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCancelButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        AddContactsDialog target = this.target;
        // A second call throws instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactsRecyclerView = null;
        target.addContactTextView = null;
        target.addContactFab = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the dialog.
        addContactTextViewView.setOnClickListener(null);
        addContactTextViewView = null;
        addContactFabView.setOnClickListener(null);
        addContactFabView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
