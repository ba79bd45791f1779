/*
 * Shows the home modules as tiles in a RecyclerView. Each bind colors the tile background, loads
 * the icon, fills the name and description, and picks a badge number by module code. A null entry
 * in listData is drawn as a grey add tile with no badge and no delete button. The select flag
 * turns delete buttons on or off for all real tiles, and taps, long presses and delete taps go to
 * the OnItemListener with the tile's current position.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.HomeModuleEntity;
import com.minevex.teacher.enums.MessageType;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.PreferencesUtils;

/**
 * 首页模块宫格. 列表中的 null 是 "添加模块"; 编辑状态下模块显示删除按钮.
 * 校园公告、排班表、直播课堂显示未读消息数, 成长记录显示本月生日人数.
 */
public class SchoolAdapter extends RecyclerView.Adapter<SchoolAdapter.ViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May hold null entries; those are the add tiles.
     */
    private List<HomeModuleEntity> listData = new ArrayList<>();
    private boolean select = false;
    /**
     * Badge value for module code 1009, set through setBirthdayNum.
     */
    private int birthdayNum = 0;
    private OnItemListener onItemListener;

    public SchoolAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setDataList(List<HomeModuleEntity> list) {
        // Appends to the existing entries; call clearDatas first to replace the list.
        listData.addAll(list);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        listData.clear();
        notifyDataSetChanged();
    }

    public void addObject(HomeModuleEntity homeModuleEntity) {
        listData.add(homeModuleEntity);
        // Only the new last position is announced, so no other tile is rebound.
        notifyItemInserted(listData.size() - 1);
    }

    public void removerItem(int position) {
        // Example: with 6 tiles, removing position 2 leaves 5 and rebinds the 5 - 2 = 3 tiles from
        // position 2 on, whose positions shift down by one.
        listData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, listData.size() - position);
    }

    public HomeModuleEntity getItem(int position) {
        // Returns null for an add tile; throws for an index outside the list.
        return listData.get(position);
    }

    /**
     * 是否在编辑状态
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
        // Rebinds every tile so the delete buttons appear or disappear at once.
        notifyDataSetChanged();
    }

    public void setBirthdayNum(int birthdayNum) {
        this.birthdayNum = birthdayNum;
        // Rebinds every tile, since the birthday badge is computed during binding.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.common_school_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final HomeModuleEntity homeModuleEntity = listData.get(position);
        // mutate gives this tile its own drawable state, so setting the color does not change
        // other tiles that share the same background.
        GradientDrawable drawable = (GradientDrawable) holder.rlBg.getBackground().mutate();
        if (homeModuleEntity == null) {
            drawable.setColor(Color.parseColor("#b4b4b4"));
            holder.ivIcon.setImageResource(R.mipmap.ac_module_add);
            holder.tvName.setText(R.string.home_module_add);
            holder.tvDescription.setText("");
            holder.tvNumber.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        } else {
            // parseColor throws on a malformed color string, so such a module falls back to the
            // add tile's grey.
            try {
                drawable.setColor(Color.parseColor(homeModuleEntity.getModuleColor()));
            } catch (Exception e) {
                drawable.setColor(Color.parseColor("#b4b4b4"));
            }
            GlideUtils.getInstance().loadImg(mContext, homeModuleEntity.getModuleIcon(), holder.ivIcon);
            holder.tvName.setText(homeModuleEntity.getModuleName());
            holder.tvDescription.setText(TextUtils.isEmpty(homeModuleEntity.getDescription()) ? "" : homeModuleEntity.getDescription());
            // Example: 3 unread shows "3", 120 shows "99+" and 0 hides the badge.
            int num = getNumber(homeModuleEntity.getModuleCode());
            if (num > 0) {
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(num > 99 ? "99+" : String.valueOf(num));
            } else {
                holder.tvNumber.setVisibility(View.GONE);
            }
            // Real tiles show the delete button only in edit mode; the add tile always hides it.
            holder.ivDelete.setVisibility(select ? View.VISIBLE : View.GONE);
        }
        // Listeners are set on every bind. getAdapterPosition gives the tile's current position,
        // which may differ from the bound one after removals.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // A tap on the add tile passes null as the entity.
                    onItemListener.onItemClickListener(holder.getAdapterPosition(), homeModuleEntity);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The add tile ignores long presses. Returning true consumes every long press,
                // including one on the add tile, so no click follows it.
                if (onItemListener != null && homeModuleEntity != null) {
                    onItemListener.onItemLongClickListener(holder.getAdapterPosition(), homeModuleEntity);
                }
                return true;
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // ivDelete is hidden on the add tile, so this normally receives a non-null
                    // entity.
                    onItemListener.onDeleteListener(holder.getAdapterPosition(), homeModuleEntity);
                }
            }
        });
    }

    /**
     * 模块角标: 1002 校园公告, 1004 排班表, 1013 直播课堂为未读消息数; 1009 成长记录为本月生日人数
     */
    private int getNumber(int moduleCode) {
        // Preferences are read on each call, so the badges follow the stored user and class at
        // bind time.
        String userId = PreferencesUtils.getStringValues(mContext, "userId");
        String classId = PreferencesUtils.getStringValues(mContext, "classId");
        switch (moduleCode) {
            case 1002:
                return MessageHelper.getInstance(mContext).getUnreadNum(userId, classId, MessageType.NEWS.getType());
            case 1004:
                return MessageHelper.getInstance(mContext).getUnreadNum(userId, classId, MessageType.WORKING_TABLE.getType());
            case 1013:
                return MessageHelper.getInstance(mContext).getUnreadNum(userId, classId, MessageType.LIVE.getType());
            case 1009:
                return birthdayNum;
        }
        // Any other module code gets no badge.
        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.rlBg)
        RelativeLayout rlBg;
        @Bind(R.id.ivIcon)
        ImageView ivIcon;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvDescription)
        TextView tvDescription;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnItemListener {
        /**
         * The position comes from getAdapterPosition and may be NO_POSITION if the tile is no
         * longer in the adapter.
         */
        void onItemClickListener(int position, HomeModuleEntity homeModuleEntity);

        void onItemLongClickListener(int position, HomeModuleEntity homeModuleEntity);

        void onDeleteListener(int position, HomeModuleEntity homeModuleEntity);
    }
}
