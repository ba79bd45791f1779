/*
 * Binds one page of emoji cells. Each cell decodes its picture from the asset file named in list
 * and writes the parallel names entry into its hidden TextView. The item count comes from list, so
 * names needs an entry for every position. A ViewHolder stored as the cell's tag saves repeated
 * view lookups when cells are recycled.
 */
package net.belrobex.im.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.List;

import net.belrobex.im.R;

/**
 *  @描述：表情网格 (一页): 图片取自 assets face/png/, 名称放在隐藏的 TextView (item 第 2 个子 View) 里
 */
public class FaceGVAdapter extends BaseAdapter {

    /**
     * 表情图片文件名, 最后一个为删除键 emotion_del_normal.png
     */
    public List<String> list;
    /**
     * Parallel to list: position i holds the name written under image i.
     */
    private List<String> names;
    private Context mContext;

    public FaceGVAdapter(List<String> list, List<String> names, Context context) {
        this.list = list;
        this.names = names;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_face_item, parent, false);
            holder = new ViewHolder();
            holder.ivFace = (ImageView) convertView.findViewById(R.id.ivFace);
            holder.tvFaceName = (TextView) convertView.findViewById(R.id.tvFaceName);
            convertView.setTag(holder);
        } else {
            // A recycled cell already carries the holder it got on its first inflate.
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // For example, an entry "a.png" opens the asset face/png/a.png.
            InputStream is = mContext.getAssets().open("face/png/" + list.get(position));
            holder.ivFace.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the image stops a recycled cell from showing the previous emoji when
            // decoding fails.
            holder.ivFace.setImageDrawable(null);
        }
        holder.tvFaceName.setText(names.get(position));
        return convertView;
    }

    class ViewHolder {
        ImageView ivFace;
        TextView tvFaceName;
    }
}
