/*
 * A list of DistrictThanaPojo is adapted to a spinner, each row a platform dropdown text view
 * showing the item's name. The list is held by reference, so changes to it show after
 * notifyDataSetChanged.
 */
package scrb.raj.in.citizenservices.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import scrb.raj.in.citizenservices.pojo.DistrictThanaPojo;

/**
 * Spinner rows showing the names of districts or police stations.
 */
public class DistrictThanaAdapter extends BaseAdapter {

    private final ArrayList<DistrictThanaPojo> items;

    public DistrictThanaAdapter(ArrayList<DistrictThanaPojo> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DistrictThanaPojo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        ((TextView) convertView).setText(items.get(position).getName());
        return convertView;
    }
}
