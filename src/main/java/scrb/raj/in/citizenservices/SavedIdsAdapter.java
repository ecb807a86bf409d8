/*
 * Lists saved IDs and hands the tapped one to the listener given at construction. The adapter
 * holds the caller's list itself, so after the caller adds or removes IDs in that list it calls
 * refresh to redraw. setItems replaces the list outright, and both methods redraw every row.
 */
package scrb.raj.in.citizenservices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;

import scrb.raj.in.citizenservices.json.objects.UserID;

/**
 * The national IDs saved in the profile form: type and number per row; a tap selects the ID.
 * setItems keeps the caller's list, which refresh() shows again after the caller changed it.
 */
public class SavedIdsAdapter extends RecyclerView.Adapter<SavedIdsAdapter.IdViewHolder> {

    private final OnIdSelectedListener listener;
    /**
     * Empty until setItems is called, so the list shows no rows rather than failing on null.
     */
    private ArrayList<UserID> items = new ArrayList<>();

    public interface OnIdSelectedListener {
        void onIdSelected(UserID userID);
    }

    public SavedIdsAdapter(OnIdSelectedListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<UserID> items) {
        // Stored without copying, which is what lets refresh show later changes the caller makes
        // to this same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void refresh() {
        // No changed range is known here, so every row is rebound.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public IdViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_id, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IdViewHolder holder, int position) {
        final UserID id = items.get(position);
        holder.nameView.setText(id.getIdName());
        holder.numberView.setText(id.getIdNumber());
        // The lambda captures this row's UserID; rebinding replaces the listener, so a tap reports
        // the ID currently shown.
        holder.itemView.setOnClickListener(v -> listener.onIdSelected(id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class IdViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView numberView;

        IdViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_id_name);
            numberView = itemView.findViewById(R.id.tv_id_number);
        }
    }
}
