/*
 * Adapter for the chat extras panel built on BaseCommAdapter. Each row shows the icon and name of
 * the MsgOtherEntity at that position. A ViewHolder kept in the row's tag lets recycled rows skip
 * findViewById.
 */
package net.belrobex.im.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.belrobex.im.R;
import net.belrobex.im.entity.MsgOtherEntity;
import net.belrobex.library.adapter.BaseCommAdapter;

/**
 *  @描述：聊天更多功能 (相册、拍照)
 */
public class MsgOtherAdapter extends BaseCommAdapter<MsgOtherEntity> {

    public MsgOtherAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // inflater is inherited from BaseCommAdapter. Passing parent with attachToRoot false
            // applies the item's layout params without attaching it.
            convertView = inflater.inflate(R.layout.common_msg_other_item, parent, false);
            holder = new ViewHolder();
            holder.ivImg = (ImageView) convertView.findViewById(R.id.ivImg);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MsgOtherEntity msgOtherEntity = getItem(position);
        // img holds a drawable resource id, so it goes straight to setImageResource.
        holder.ivImg.setImageResource(msgOtherEntity.getImg());
        holder.tvName.setText(msgOtherEntity.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView ivImg;
        TextView tvName;
    }
}
