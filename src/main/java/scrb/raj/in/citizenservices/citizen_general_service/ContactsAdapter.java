/*
 * Each PoliceContact is bound to an item_police_contact row. onCreateViewHolder inflates the row
 * and looks up its three text views once. onBindViewHolder then only sets their text from the
 * contact at that position. The list is kept as given, so the row count follows its size.
 */
package scrb.raj.in.citizenservices.citizen_general_service;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.List;

/**
 * Rows of the police telephone directory: name, police station and number.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    /**
     * Held by reference; changes show only after the adapter is notified.
     */
    private final List<PoliceContact> contacts;

    public ContactsAdapter(List<PoliceContact> contacts) {
        this.contacts = contacts;
    }

    /**
     * Caches the three views so binding a recycled row needs no findViewById lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView stationView;
        final TextView phoneView;

        ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            stationView = itemView.findViewById(R.id.tv_ps);
            phoneView = itemView.findViewById(R.id.tv_phone);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_police_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A contact whose fields are null shows empty text views rather than keeping the previous
        // row's text.
        PoliceContact contact = contacts.get(position);
        holder.nameView.setText(contact.getName());
        holder.stationView.setText(contact.getPoliceStation());
        holder.phoneView.setText(contact.getPhoneNumber());
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }
}
