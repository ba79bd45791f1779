/*
 * Fills each discovery list row with a name and an icon loaded through GlideUtils from the
 * entity's icon value.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.FoundEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;

/**
 * 发现列表: 图标 + 名称
 */
public class FoundAdapter extends BaseCommAdapter<FoundEntity> {

    public FoundAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_found_item, parent, false);
            holder = new ViewHolder(convertView);
            // The holder is kept as the view's tag so recycled rows skip the view lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FoundEntity foundEntity = getItem(position);
        // A null item leaves the recycled row's previous name and image in place.
        if (foundEntity != null) {
            // A null or empty name shows as an empty string.
            holder.tvName.setText(TextUtils.isEmpty(foundEntity.getName()) ? "" : foundEntity.getName());
            // R.mipmap.del is passed as the extra image argument; a reused row gets its image
            // replaced on each bind.
            GlideUtils.getInstance().loadImg(mContext, foundEntity.getIcon(), holder.ivIcon, R.mipmap.del);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.tvName)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
