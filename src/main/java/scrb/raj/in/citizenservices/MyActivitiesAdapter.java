/*
 * Shows the user's activity log as a list with one text row per entry, holding that entry's
 * message. The caller's list is kept as given and read by position. The activity is used only as
 * the context for inflating rows.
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

import scrb.raj.in.citizenservices.json.objects.MyActivitiesResponse;

/**
 * The user's activity log, one message a row.
 */
public class MyActivitiesAdapter extends RecyclerView.Adapter<MyActivitiesAdapter.ActivityViewHolder> {
    private final List<MyActivitiesResponse.MyActivitiesResponseObject> activities;
    private final MyActivities activity;

    public MyActivitiesAdapter(List<MyActivitiesResponse.MyActivitiesResponseObject> activities, MyActivities activity) {
        this.activities = activities;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_my_activity, parent, false);
        return new ActivityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityViewHolder holder, int position) {
        // Only the message is shown; the entry is read again on each bind, so a recycled row shows
        // the current entry's text.
        holder.message.setText(activities.get(position).getActivityMessage());
    }

    @Override
    public int getItemCount() {
        return activities.size();
    }

    static class ActivityViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once in the holder's constructor, so binds do no view lookup.
         */
        TextView message;

        ActivityViewHolder(View itemView) {
            super(itemView);
            message = itemView.findViewById(R.id.tv_activity_message);
        }
    }
}
