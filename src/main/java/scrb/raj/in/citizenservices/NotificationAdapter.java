/*
 * Shows notices as rows and reports taps on each row's single button to a listener supplied by the
 * caller, which decides what the action does. The adapter holds a reference to one list: setItems
 * swaps in the caller's list and redraws every row, while removeItem deletes one entry from that
 * same list and animates its removal. The button's label depends on the item's action type. The
 * listener receives the row layout id, the item's id, its current position and the item itself.
 */
package scrb.raj.in.citizenservices;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.ArrayList;
import java.util.List;

import scrb.raj.in.citizenservices.notifications.NotificationItem;

/**
 * The rows of the notices inbox: subject, message, time and one action button (a statement
 * request for type "1", otherwise remove).
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {

    /**
     * From this adapter, layout is always R.layout.item_notification, and position is the holder's
     * adapter position at the moment of the tap.
     */
    public interface NotificationActionListener {
        void onNotificationAction(int layout, int id, int position, NotificationItem item);
    }

    private final NotificationActionListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before the first setItems call rather than failing
     * on null.
     */
    private List<NotificationItem> items = new ArrayList<>();

    public NotificationAdapter(NotificationActionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<NotificationItem> items) {
        // The list is kept, not copied, so removeItem below also changes the caller's list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removing from the list and calling notifyItemRemoved with the same index keeps
        // RecyclerView's positions in step with the list; the index must lie from 0 to size - 1.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final NotificationItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.message.setText(item.getMessage());
        // The timestamp string is parsed as epoch milliseconds and shown as day/month/year
        // hours:minutes, so "0" gives 01/01/1970 00:00 in a UTC time zone; a non-numeric string
        // throws NumberFormatException during the bind.
        holder.time.setText(DateFormat.format("dd/MM/yyyy HH:mm", Long.parseLong(item.getTimestamp())));
        // Only an action type of exactly "1" gets the statement-request label; any other value,
        // including null, gets the remove label, and the listener alone decides what each one
        // does.
        holder.action.setText("1".equalsIgnoreCase(item.getActionType())
                ? R.string.request_statement : R.string.remove_notification);
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so it stays correct
                // after earlier rows have been removed.
                listener.onNotificationAction(R.layout.item_notification, item.getId(),
                        holder.getAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView message;
        final TextView time;
        final Button action;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            message = itemView.findViewById(R.id.tv_message);
            time = itemView.findViewById(R.id.tv_time);
            action = itemView.findViewById(R.id.btn_action);
        }
    }
}
