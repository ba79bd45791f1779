/*
 * Shows shortcut entries with an icon, a name and a selected or unselected image, and toggles
 * selection when a row is tapped. getView recycles rows through a ViewHolder in the tag. The tap
 * handler flips the entity's select flag and calls notifyDataSetChanged, so the list redraws and
 * the check image follows the new state. The selection is kept only on the entities themselves.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ShortcutsEntity;

import net.belrobex.library.adapter.BaseCommAdapter;

/**
 * 桌面快捷方式: 图标、名称和勾选框; 点一行切换勾选
 */
public class ShortcutsAdapter extends BaseCommAdapter<ShortcutsEntity> {

    public ShortcutsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_shortcuts_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShortcutsEntity shortcutsEntity = getItem(position);
        if (shortcutsEntity != null) {
            holder.ivIcon.setImageResource(shortcutsEntity.getImgRes());
            holder.tvName.setText(shortcutsEntity.getName());
            // Shows program_set_sel when the entity is selected and program_set_no otherwise.
            holder.ivSelect.setImageResource(shortcutsEntity.isSelect() ? R.mipmap.program_set_sel : R.mipmap.program_set_no);
            // The listener goes on the whole row and is replaced on each bind, so a recycled row
            // toggles the entity now at its position. For example, tapping an unselected row sets
            // select to true, and the redraw then shows the selected image.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shortcutsEntity.setSelect(!shortcutsEntity.isSelect());
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.ivSelect)
        ImageView ivSelect;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
