/*
 * Gives WheelView the item count and the item views built from a list of CodeItem. Each view is
 * inflated fresh from itemResource, and its text view gets the item title and a colour chosen by
 * chooseStatus. WheelView registers an observer, and notifyDataChangedEvent makes it drop its
 * cached views and redraw.
 */
package net.belrobex.library.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevex.teacher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明: 滚轮的数据适配器; 每项用 itemResource 布局, 文字显示在 itemTextResource 这个 TextView 里,
 * chooseStatus 为 1 的项用主题色显示
 */
public class ArrayWheelAdapter<T extends CodeItem> {

    private Context context;
    private List<T> items;
    private int itemResource;
    private int itemTextResource;
    private final List<DataSetObserver> observers = new ArrayList<>();

    public ArrayWheelAdapter(Context context, List<T> items, int itemResource, int itemTextResource) {
        this.context = context;
        // A null list becomes an empty one; a given list is kept as it is, so changes made to it
        // later show after notifyDataChangedEvent.
        this.items = items == null ? new ArrayList<T>() : items;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    /**
     * 下标为 index 的项
     */
    public T getItemText(int index) {
        // Returns the item itself, not text; an index out of range throws from List.get.
        return items.get(index);
    }

    public int getItemsCount() {
        return items.size();
    }

    /**
     * 数据 (如选中状态) 改变后调用, 滚轮重绘
     */
    public void notifyDataChangedEvent() {
        // Loops over a copy, so an observer can unregister during the loop without a
        // ConcurrentModificationException.
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }

    void registerDataSetObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    /**
     * 生成下标为 index 的项的 View
     */
    View getItemView(int index, ViewGroup parent) {
        // With attachToRoot false the view gets layout params from parent but is not added to it.
        View view = LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView textView = (TextView) view.findViewById(itemTextResource);
        T item = items.get(index);
        // If itemTextResource is not found in the layout, the view is returned without text.
        if (textView != null) {
            textView.setText(item.getTitle());
            // Only chooseStatus exactly 1 gets the theme colour; 0 or any other value is grey.
            textView.setTextColor(context.getResources().getColor(
                    item.getChooseStatus() == 1 ? R.color.lib_theme : R.color.lib_text_gray));
        }
        return view;
    }
}
