/*
 * Binds nearby hospital results to rows that show each hospital's name and address. Both values
 * are read from the bean's nested attributes object. The caller's list is kept as given and read
 * by position, and the activity supplies only the context for inflating rows.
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

import scrb.raj.in.citizenservices.json.objects.NearesthospitalBean;

/**
 * Nearby hospital rows: name and address.
 */
public class HospitalAdapter extends RecyclerView.Adapter<HospitalAdapter.HospitalViewHolder> {
    private final List<NearesthospitalBean> hospitals;
    private final FindNearenstHospital activity;

    public HospitalAdapter(List<NearesthospitalBean> hospitals, FindNearenstHospital activity) {
        this.hospitals = hospitals;
        this.activity = activity;
    }

    @NonNull
    @Override
    public HospitalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_hospital, parent, false);
        return new HospitalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HospitalViewHolder holder, int position) {
        // Both text fields come from the nested Attributes object, fetched once per bind.
        NearesthospitalBean.Attributes attributes = hospitals.get(position).getAttributes();
        holder.name.setText(attributes.getPOI_NAME());
        holder.address.setText(attributes.getADDRESS());
    }

    @Override
    public int getItemCount() {
        return hospitals.size();
    }

    /**
     * Views are found once per holder and reused for every hospital bound into it.
     */
    static class HospitalViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView address;

        HospitalViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_hospital_name);
            address = itemView.findViewById(R.id.tv_hospital_address);
        }
    }
}
