/*
 * Shows the home modules as a list, one row each with an icon, a name, a background tinted by the
 * module's state, and a toggle icon. getView reuses recycled rows through the holder stored as the
 * view's tag, then paints the row from the entity at that position. Taps on the toggle icon are
 * passed by position to the onItemListener, if one was set; with none set they are ignored.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.HomeModuleEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;

public class HomeModuleAllAdapter extends BaseCommAdapter<HomeModuleEntity> {

    private onItemListener onItemListener;

    public void setOnItemListener(HomeModuleAllAdapter.onItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public HomeModuleAllAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.home_module_all_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HomeModuleEntity homeModuleEntity = getItem(position);
        if (homeModuleEntity != null) {
            // mutate() gives this row its own drawable state, so recoloring one row's background
            // does not tint other rows inflated from the same background resource.
            GradientDrawable myGrad = (GradientDrawable)viewHolder.rlBg.getBackground().mutate();
            // Only -1 and 0 are handled; any other value leaves the color and icon as the recycled
            // row last had them.
            switch (homeModuleEntity.getIsDelete()) {
                case -1://删除模块
                    myGrad.setColor(Color.parseColor("#b4b4b4"));
                    viewHolder.ivType.setImageResource(R.mipmap.program_set_no);
                    break;
                case 0: //常用模块
                    // getModuleColor must return text that Color.parseColor accepts, such as
                    // "#RRGGBB", or the call throws.
                    myGrad.setColor(Color.parseColor(homeModuleEntity.getModuleColor()));
                    viewHolder.ivType.setImageResource(R.mipmap.program_set_sel);
                    break;
            }

            //模块名称
            viewHolder.tvName.setText(homeModuleEntity.getModuleName());
            //模块图标
            GlideUtils.getInstance().loadImg(mContext,homeModuleEntity.getModuleIcon(),viewHolder.ivIcon);
            // The listener is replaced on every bind and captures this call's position, so a
            // recycled row reports the row it now shows rather than the one it was first built
            // for.
            viewHolder.ivType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemListener != null) {
                        onItemListener.onSelect(position);
                    }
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
        @Bind(R.id.ivType)
        ImageView ivType;
        @Bind(R.id.rlBg)
        RelativeLayout rlBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface onItemListener {
        void onSelect(int position);
    }
}
