/*
 * A list of mixed item types is bound to one row layout, filling title and subtitle according to
 * each item's runtime class. A pass shows its number, its creation date and a status label. A
 * holder shows name and mobile number, and a file shows the last part of its server path. Items of
 * any other class get no text set. A tap hands the item and its current adapter position to the
 * listener.
 */
package scrb.raj.in.citizenservices.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;

import scrb.raj.in.citizenservices.pojo.CerfewPassUserInfo;
import scrb.raj.in.citizenservices.pojo.CerfewReqPojo;

/**
 * One list adapter for the curfew screens' rows: passes, pass holders and a holder's files.
 * A tap on a holder goes to onUserClick, a tap on any other row to onItemClick.
 */
public class OneAndOnlyOneAdapter<T> extends RecyclerView.Adapter<OneAndOnlyOneAdapter.RowHolder> {

    /**
     * Both callbacks have empty defaults, so a screen implements only the one its rows use.
     */
    public interface ItemClickListener<T> {
        default void onItemClick(T item, int position, int viewId) {
        }

        /**
         * The adapter always passes 0 as flag.
         */
        default void onUserClick(T obj, int flag, int pos) {
        }
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView subtitle;

        RowHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.rowTitle);
            subtitle = itemView.findViewById(R.id.rowSubtitle);
        }
    }

    /**
     * Held by reference; after changing it the caller has to notify the adapter for rows to
     * update.
     */
    private final ArrayList<T> items;
    private final ItemClickListener<T> listener;

    public OneAndOnlyOneAdapter(ArrayList<T> items, ItemClickListener<T> listener) {
        this.items = items;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curfew_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RowHolder holder, int position) {
        final T item = items.get(position);
        if (item instanceof CerfewReqPojo) {
            CerfewReqPojo pass = (CerfewReqPojo) item;
            String[] states = holder.itemView.getResources().getStringArray(R.array.pass_status);
            // A null status counts as 0, and a status outside the pass_status array also falls
            // back to entry 0; for example, status 7 with four labels shows the first label.
            int state = pass.getREQSTATUS() == null ? 0 : pass.getREQSTATUS();
            holder.title.setText(holder.itemView.getContext().getString(R.string.pass_number, pass.getPASSNUM()));
            holder.subtitle.setText(pass.getRECORDCREATEDON() + "  " + states[state >= 0 && state < states.length ? state : 0]);
        } else if (item instanceof CerfewPassUserInfo) {
            CerfewPassUserInfo user = (CerfewPassUserInfo) item;
            holder.title.setText(user.getEmpName());
            holder.subtitle.setText(user.getEmpMobileNo());
        } else if (item instanceof CerfewPassUserInfo.FileList) {
            String path = ((CerfewPassUserInfo.FileList) item).getServerPath();
            // Keeps only the file name: for "a/b/c.pdf" the last slash is found and the text
            // becomes "c.pdf"; a path with no slash gives -1 + 1 = 0, the whole string.
            holder.title.setText(path.substring(path.lastIndexOf('/') + 1));
            holder.subtitle.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays
                // correct after items move; it is NO_POSITION (-1) while the row is being removed.
                int pos = holder.getAdapterPosition();
                if (item instanceof CerfewPassUserInfo) {
                    listener.onUserClick(item, 0, pos);
                } else {
                    // v is the row view itself, so viewId is the row's id, not a child's.
                    listener.onItemClick(item, pos, v.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
