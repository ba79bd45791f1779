/*
 * A list adapter for push messages, each showing a type icon, content, time and a read-state
 * button. getView inflates a row only when no recycled view is given and keeps a ButterKnife-bound
 * ViewHolder in its tag for reuse. For each non-null message it fills content and time, picks an
 * icon from the numeric type, and styles the button as unread or read from the status.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.MessageEntity;

import net.belrobex.library.adapter.BaseCommAdapter;

public class MyMessageAdapter extends BaseCommAdapter<MessageEntity> {


    public MyMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The row is inflated without a parent, so layout parameters on the layout's root are not
        // resolved against the list.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_my_push_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MessageEntity messageEntity = getItem(position);
        // A null message returns the recycled row unchanged.
        if (messageEntity != null) {
            holder.tvContent.setText(TextUtils.isEmpty(messageEntity.getContent()) ? "" : messageEntity.getContent());
            holder.tvTime.setText(TextUtils.isEmpty(messageEntity.getCreateTime()) ? "" : messageEntity.getCreateTime());
            // Types 1, 2 and 3 each select an icon; any other type leaves whatever image the
            // recycled view already shows.
            switch (messageEntity.getType()) {
                case 1:
                    holder.messageType.setImageResource(R.mipmap.my_dynamic);
                    break;
                case 2:
                    holder.messageType.setImageResource(R.mipmap.me_mess_watch);
                    break;
                case 3:
                    holder.messageType.setImageResource(R.mipmap.me_mess_live);
                    break;

            }
            // Status 0 gives the "去看看" button with white text; every other status shows "消息已读" in
            // grey with the selected background.
            if (messageEntity.getStatus()==0){
                holder.btnSee.setText("去看看");
                holder.btnSee.setBackgroundResource(R.drawable.common_see_btn_no);
                holder.btnSee.setTextColor(Color.parseColor("#FFFFFF"));
            }else {
                holder.btnSee.setText("消息已读");
                holder.btnSee.setBackgroundResource(R.drawable.common_see_btn_select);
                holder.btnSee.setTextColor(Color.parseColor("#939393"));
            }
        }
        return convertView;
    }

    /**
     * ButterKnife fills these package-visible fields through the generated binder when the
     * constructor runs.
     */
    static class ViewHolder {
        @Bind(R.id.messageType)
        ImageView messageType;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.btnSee)
        TextView btnSee;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
