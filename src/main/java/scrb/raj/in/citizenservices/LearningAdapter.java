/*
 * Lists learning videos by title and opens a tapped video through a generic view Intent for its
 * URL, so the system picks the app that handles that address. Rows read the caller's list by
 * position. The activity serves both as the context for inflating rows and as the component that
 * starts the view Intent.
 */
package scrb.raj.in.citizenservices;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.List;

import scrb.raj.in.citizenservices.json.objects.LearningResponse;

/**
 * Learning video rows: the title; a tap opens the video's address.
 */
public class LearningAdapter extends RecyclerView.Adapter<LearningAdapter.LearningViewHolder> {
    private final List<LearningResponse.ResponseObject> videos;
    private final LearningActivity activity;

    public LearningAdapter(List<LearningResponse.ResponseObject> videos, LearningActivity activity) {
        this.videos = videos;
        this.activity = activity;
    }

    @NonNull
    @Override
    public LearningViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_learning, parent, false);
        return new LearningViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LearningViewHolder holder, int position) {
        // Final so the click listener captures this row's video; rebinding a recycled row replaces
        // the listener, so a tap always opens the title shown.
        final LearningResponse.ResponseObject video = videos.get(position);
        holder.title.setText(video.getVTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with a parsed Uri leaves the choice of handler to the system; if no
                // installed app handles the URL, startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getVURL())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    static class LearningViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        LearningViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_video_title);
        }
    }
}
