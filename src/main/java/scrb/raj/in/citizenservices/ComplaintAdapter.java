/*
 * Binds a list of complaint records to RecyclerView rows, one row per list element in list order,
 * each showing registration number, registration date, status and description. The adapter keeps
 * the caller's list and the activity it was built with, and uses the activity only as the context
 * for inflating rows. Each row's four text views are looked up once when its holder is made and
 * are refilled on every bind, so a recycled row never keeps text from an earlier complaint.
 */
package scrb.raj.in.citizenservices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.List;

import scrb.raj.in.citizenservices.json.objects.ComplaintResponse.ResponseObject;

/**
 * One row per complaint of the user: registration number and date, status and description.
 */
public class ComplaintAdapter extends RecyclerView.Adapter<ComplaintAdapter.ComplaintViewHolder> {

    /**
     * Held as given, not copied; getItemCount and onBindViewHolder read it directly, so a change
     * to it shows only after the caller notifies the adapter.
     */
    private final List<ResponseObject> complaints;
    private final ComplaintStatusActivity activity;

    public ComplaintAdapter(List<ResponseObject> complaints, ComplaintStatusActivity activity) {
        this.complaints = complaints;
        this.activity = activity;
    }

    static class ComplaintViewHolder extends RecyclerView.ViewHolder {
        final TextView regNumView;
        final TextView regDateView;
        final TextView statusView;
        final TextView descriptionView;

        ComplaintViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder, so binding, which repeats as rows scroll, does no
            // view search.
            regNumView = itemView.findViewById(R.id.tv_compl_reg_num);
            regDateView = itemView.findViewById(R.id.tv_comp_reg_date);
            statusView = itemView.findViewById(R.id.tv_complain_status);
            descriptionView = itemView.findViewById(R.id.tv_comp_desc);
        }
    }

    @NonNull
    @Override
    public ComplaintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ComplaintViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_complaint, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ComplaintViewHolder holder, int position) {
        // RecyclerView passes positions below getItemCount, so get stays in range while the list
        // is unchanged.
        ResponseObject complaint = complaints.get(position);
        holder.regNumView.setText(complaint.getComplRegNum());
        holder.regDateView.setText(complaint.getCompRegDate());
        holder.statusView.setText(complaint.getComplainStatus());
        holder.descriptionView.setText(complaint.getCompDesc());
    }

    @Override
    public int getItemCount() {
        return complaints.size();
    }
}
