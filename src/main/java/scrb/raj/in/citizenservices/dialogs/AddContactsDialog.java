/*
 * Declares a dialog fragment with a contacts list, an add-contact text view and floating button,
 * and submit and cancel buttons. Its fields and click handlers are bound through ButterKnife
 * annotations; AddContactsDialog_ViewBinding does the lookups and forwards each click to the
 * matching handler here.
 */
package scrb.raj.in.citizenservices.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.datainfosys.rajasthanpolice.publicapp.R;
import com.rey.material.widget.FloatingActionButton;

public class AddContactsDialog extends DialogFragment {

    @BindView(R.id.rv_contacts)
    RecyclerView contactsRecyclerView;
    @BindView(R.id.tv_add_contact)
    TextView addContactTextView;
    @BindView(R.id.fab_add_contact)
    FloatingActionButton addContactFab;

    @OnClick(R.id.tv_add_contact)
    void onAddContactTextViewClick(View view) {
        throw null;
    }

    @OnClick(R.id.fab_add_contact)
    void onAddContactFabClick(View view) {
        throw null;
    }

    @OnClick(R.id.btn_submit)
    void onSubmitButtonClick(View view){
        throw null;
    }

    @OnClick(R.id.btn_cancel)
    void onCancelButtonClick(View view){
        throw null;
    }
}
