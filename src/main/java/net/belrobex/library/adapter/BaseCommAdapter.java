/*
 * Base adapter for list and grid views that keeps its rows in listData. The count, the item lookup
 * and the mutation helpers all work on that list and call notifyDataSetChanged after each change,
 * so subclasses only build row views.
 */
package net.belrobex.library.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: ListView/GridView 通用适配器基类; 子类只实现 getView
 */
public abstract class BaseCommAdapter<T> extends BaseAdapter {

    protected Context mContext;

    protected LayoutInflater inflater;

    protected List<T> listData = new ArrayList<>();

    public BaseCommAdapter(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    /**
     * 越界时返回 null
     */
    @Override
    public T getItem(int position) {
        if (position < 0 || position >= listData.size()) {
            return null;
        }
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change when rows are inserted or removed.
        return position;
    }

    /**
     * 追加一组数据 (复制到适配器自己的列表, 分页时逐页追加)
     */
    public void setList(List<T> list) {
        // A null list adds nothing but still triggers a refresh. Callers that want to replace the
        // rows must call clear first.
        if (list != null) {
            listData.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addObject(T item) {
        listData.add(item);
        notifyDataSetChanged();
    }

    public void addObject(int index, T item) {
        // Uses ArrayList insertion, so an index outside 0 to size throws
        // IndexOutOfBoundsException.
        listData.add(index, item);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // An out-of-range position is ignored and no refresh happens.
        if (position >= 0 && position < listData.size()) {
            listData.remove(position);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        listData.clear();
        notifyDataSetChanged();
    }

    public List<T> getListData() {
        // Returns the live backing list; edits made through it reach the view only after
        // notifyDataSetChanged is called.
        return listData;
    }
}
