/*
 * Shows FAQ entries as rows whose answer opens and closes on a tap. The open or closed flag lives
 * on each FaqResponseObject, not in the row, so it survives row recycling and scrolling. A bind
 * reads the flag to set the answer's visibility, and a tap flips the flag and asks RecyclerView to
 * rebind only that row.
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

import scrb.raj.in.citizenservices.json.objects.FaqResponseObject;

/**
 * FAQ rows: the question, and its answer shown or hidden by a tap on the row.
 */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    private final ArrayList<FaqResponseObject> faqList;
    private final FAQActivity activity;

    public FaqAdapter(ArrayList<FaqResponseObject> faqList, FAQActivity activity) {
        this.faqList = faqList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_faq, parent, false);
        return new FaqViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FaqViewHolder holder, int position) {
        final FaqResponseObject faq = faqList.get(position);
        holder.question.setText(faq.getFaqQuestion());
        holder.answer.setText(faq.getFaqAnswer());
        // GONE rather than INVISIBLE, so a closed row takes no space for its answer.
        holder.answer.setVisibility(faq.isExpended() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                faq.setExpended(!faq.isExpended());
                // Flipping the flag alone changes nothing on screen; notifyItemChanged reruns
                // onBindViewHolder, which applies the new visibility. The holder's position at tap
                // time is used rather than the bound position, which can be stale if rows moved
                // since binding.
                notifyItemChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return faqList.size();
    }

    static class FaqViewHolder extends RecyclerView.ViewHolder {
        TextView question;
        TextView answer;

        FaqViewHolder(View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tv_faq_question);
            answer = itemView.findViewById(R.id.tv_faq_answer);
        }
    }
}
