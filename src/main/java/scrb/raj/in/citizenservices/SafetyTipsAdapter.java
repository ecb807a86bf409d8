/*
 * Feeds an ExpandableListView with safety tips, one group per tip. Each group's header shows the
 * tip's type, and its single child shows the tip's details. Group and child views are inflated
 * only when no recycled view is offered, and are refilled on every call, so reused rows never keep
 * old text. Ids are plain positions and are declared unstable, and children report themselves as
 * not selectable.
 */
package scrb.raj.in.citizenservices;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.datainfosys.rajasthanpolice.publicapp.R;

import java.util.List;

import scrb.raj.in.citizenservices.json.objects.SafetyTips;

/**
 * Safety tips as an expandable list: a group per tip showing its type, with the tip's details as
 * its one child.
 */
public class SafetyTipsAdapter extends BaseExpandableListAdapter {
    private final SafetyTipsActivity activity;
    private final List<SafetyTips.SafetyTipsResponseObject> tips;

    public SafetyTipsAdapter(SafetyTipsActivity activity, List<SafetyTips.SafetyTipsResponseObject> tips) {
        this.activity = activity;
        this.tips = tips;
    }

    @Override
    public int getGroupCount() {
        return tips.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each tip has exactly one child, its details text, so a list of 5 tips shows 5 headers
        // and at most 5 detail rows.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return tips.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return tips.get(groupPosition).getDetails();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; because hasStableIds returns false, the list does not rely on
        // them surviving a data change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // With one child per group, this is always 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is a group row inflated earlier and offered for reuse; inflating only when
        // it is null avoids building a new view on every scroll.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_safety_tip_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_safety_type)).setText(tips.get(groupPosition).getSafetyType());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same reuse rule as for groups, here for the detail row that holds the tip's details.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_safety_tip_detail, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_safety_details)).setText(tips.get(groupPosition).getDetails());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Detail rows are for display only; returning false means child clicks are not treated as
        // selections.
        return false;
    }
}
