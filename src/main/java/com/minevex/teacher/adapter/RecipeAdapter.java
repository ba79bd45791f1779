/*
 * Fills recipe rows for a list: getView inflates a row once, keeps its views in a ViewHolder
 * stored as the row's tag, and on each call writes one RecipeEntity into them. The entity's
 * integer type picks both the label text and the label background through getTypeName and
 * getTypeBg, and the list size decides whether the explanation text shows.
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
import com.minevex.teacher.entitys.RecipeEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;

public class RecipeAdapter extends BaseCommAdapter<RecipeEntity> {
    public RecipeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A reused row already carries its holder in the tag, so views are looked up only when a
        // row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_recipe_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        RecipeEntity item = getItem(position);
        if (item != null) {
            // The explanation shows only under the last row: with three items only position 2
            // matches size 3. Every other row sets it GONE because a reused row may still have it
            // visible.
            if (listData.size() == position + 1) {
                viewHolder.tvExplain.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvExplain.setVisibility(View.GONE);
            }
            viewHolder.tvType.setText(getTypeName(item.getType()));
            // getTypeBg only ever returns one of its fixed hex strings, so parseColor always
            // receives a value from that set.
            viewHolder.tvType.setBackgroundColor(Color.parseColor(getTypeBg(item.getType())));
            viewHolder.tvTitle.setText(TextUtils.isEmpty(item.getDishName()) ? "" : item.getDishName());
            viewHolder.tvContent.setText(TextUtils.isEmpty(item.getDescription()) ? "" : item.getDescription());
            // An empty image URL hides the picture; otherwise the image is loaded through
            // GlideUtils with R.mipmap.del passed as the drawable resource argument.
            if (TextUtils.isEmpty(item.getDishImg())) {
                viewHolder.bigImage.setVisibility(View.GONE);
            } else {
                viewHolder.bigImage.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImage(mContext, item.getDishImg(), viewHolder.bigImage, R.mipmap.del);
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tvType)
        TextView tvType;
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.bigImage)
        ImageView bigImage;
        @Bind(R.id.tvExplain)
        TextView tvExplain;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps type codes 1 to 5 to fixed labels; any other code yields an empty string, so the type
     * label shows no text.
     */
    private String getTypeName(int type) {
        String typeStr = "";
        switch (type) {
            case 1:
                typeStr = "早餐";
                break;
            case 2:
                typeStr = "早点";
                break;
            case 3:
                typeStr = "午餐";
                break;
            case 4:
                typeStr = "午点";
                break;
            case 5:
                typeStr = "晚餐";
                break;
            default:
                break;
        }
        return typeStr;
    }

    /**
     * Uses the same codes as getTypeName; an unknown code keeps the initial value, so it gets the
     * same color as code 1.
     */
    private String getTypeBg(int type) {
        String bg = "#6ABD6F";
        switch (type) {
            case 1:
                bg = "#6ABD6F";
                break;
            case 2:
                bg = "#F6AD3A";
                break;
            case 3:
                bg = "#F18336";
                break;
            case 4:
                bg = "#A674AF";
                break;
            case 5:
                bg = "#4494D1";
                break;
            default:
                break;
        }
        return bg;
    }
}
