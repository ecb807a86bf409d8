/*
 * Shows a list of help lines in a RecyclerView, one row per entry with its title and number. The
 * adapter keeps the list it was given and reads it on every bind and count, so a caller that
 * changes that list must notify the adapter itself.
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
 * Rows of the help-line list: title and number.
 */
public class HelpLineAdapter extends RecyclerView.Adapter<HelpLineAdapter.ViewHolder> {

    private final List<HelpLine> helpLines;

    public HelpLineAdapter(List<HelpLine> helpLines) {
        this.helpLines = helpLines;
    }

    /**
     * Looks up the two text views once per inflated row, so rebinding a recycled row only sets its
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView numberView;

        ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            numberView = itemView.findViewById(R.id.tv_number);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but passes false, since
        // RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HelpLine helpLine = helpLines.get(position);
        holder.titleView.setText(helpLine.getTitle());
        holder.numberView.setText(helpLine.getNumber());
    }

    @Override
    public int getItemCount() {
        return helpLines.size();
    }
}
