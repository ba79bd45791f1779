/*
 * Grid adapter showing one image per entry. The count and items come from names, and each image is
 * found by looking up the images entry at the same position as a drawable resource name in the
 * app's package. The two lists are parallel, so images needs an entry for every position in names.
 */
package net.belrobex.im.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

import net.belrobex.im.R;

/**
 *  @描述：自定义大表情网格 (一页 8 个): 图片为同名 drawable (如 face_yabao_01)
 */
public class FaceCustomAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> names;
    private List<String> images;

    public FaceCustomAdapter(Context context, List<String> names, List<String> images) {
        this.mContext = context;
        this.names = names;
        this.images = images;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView ivFace;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.common_face_custom_item, parent, false);
        }
        ivFace = (ImageView) convertView.findViewById(R.id.ivFace);
        // getIdentifier returns 0 when no drawable has that name. The lookup runs on every bind,
        // since no holder caches the view or the id.
        int resId = mContext.getResources().getIdentifier(images.get(position), "drawable", mContext.getPackageName());
        ivFace.setImageResource(resId);
        return convertView;
    }
}
