/*
 * Loads each ImageEntity's imgUrl into its cell. number is the total the caller set, and only the
 * last cell compares it with getCount to decide whether to show the overflow label.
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

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.glide.GlideUtils;

/**
 * 图片九宫格; setNumber 设置图片总数后, 最后一格显示还有多少张没有显示
 */
public class PhotoAdapter extends BaseCommAdapter<ImageEntity> {
    /**
     * Stays 0 until setNumber is called, which keeps the overflow label hidden.
     */
    private int number = 0;

    public PhotoAdapter(Context context) {
        super(context);
    }

    /**
     * 图片总数 (多于显示的张数时调用)
     */
    public void setNumber(int number) {
        this.number = number;
        // Redraws the grid so the last cell picks up the new label.
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_photo_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageEntity imageEntity = getItem(position);
        if (imageEntity != null) {
            GlideUtils.getInstance().loadImg(mContext, imageEntity.getImgUrl(), holder.ivPhoto, R.mipmap.del);
        }
        // Example: with 9 items and number 15, position 8 shows the label with 15 - 9 = 6; a
        // number of 9 or less shows no label.
        if (number > getCount() && position == getCount() - 1) {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setText(mContext.getString(R.string.photo_more_number, number - getCount()));
        } else {
            // Hiding the label in every other case clears one left on a recycled cell.
            holder.tvNumber.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.ivPhoto)
        ImageView ivPhoto;
        @Bind(R.id.tvNumber)
        TextView tvNumber;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
