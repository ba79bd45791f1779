/*
 * Base adapter for expandable lists that keeps group rows in listGroupData. The group count and
 * group lookup come from that list, while child counts, children and both kinds of view are left
 * to subclasses. Ids are positions and hasStableIds reports false, so the view does not rely on
 * ids across data changes.
 */
package net.belrobex.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: ExpandableListView 通用适配器基类; 子类实现子项数量/子项/分组 View/子项 View
 */
public abstract class BaseCommExpandableListAdapter<T> extends BaseExpandableListAdapter {

    protected Context mContext;

    protected LayoutInflater inflater;

    protected List<T> listGroupData = new ArrayList<>();

    public BaseCommExpandableListAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return listGroupData.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null rather than throwing for an index outside the list.
        if (groupPosition < 0 || groupPosition >= listGroupData.size()) {
            return null;
        }
        return listGroupData.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; for example, the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 追加分组数据
     */
    public void setList(List<T> list) {
        // Appends to the groups already held, and a null list only refreshes. Call clear first to
        // replace the groups.
        if (list != null) {
            listGroupData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        listGroupData.clear();
        notifyDataSetChanged();
    }
}
