/*
 * Base RecyclerView adapter that holds its rows in listData. onCreateViewHolder and
 * onBindViewHolder forward to the abstract createView and bindData. The item count, the lookup and
 * the append and clear helpers all use the same list.
 */
package net.belrobex.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: RecyclerView 通用适配器基类; 子类实现 createView 和 bindData
 */
public abstract class BaseCommonRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {

    protected Context mContext;

    protected LayoutInflater inflater;

    protected List<T> listData = new ArrayList<>();

    public BaseCommonRecyclerAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 创建 ViewHolder
     */
    public abstract VH createView(ViewGroup parent, int viewType);

    /**
     * 绑定数据
     */
    public abstract void bindData(VH holder, int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed through unchanged; subclasses that override getItemViewType branch on
        // it in createView.
        return createView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        bindData(holder, position);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    /**
     * 越界时返回 null
     */
    public T getItem(int position) {
        if (position < 0 || position >= listData.size()) {
            return null;
        }
        return listData.get(position);
    }

    /**
     * 追加一页数据
     */
    public void setList(List<T> list) {
        // Appends to the rows already shown and refreshes the whole list; a null page only
        // refreshes.
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        // Call this before setList to replace the rows rather than extend them.
        listData.clear();
        notifyDataSetChanged();
    }
}
