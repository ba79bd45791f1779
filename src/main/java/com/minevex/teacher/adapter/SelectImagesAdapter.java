/*
 * Shows a grid of selected images. An entity with an empty image URL is an add tile, showing a
 * local image with no delete button. Any other entity loads its URL center-cropped with a
 * cross-fade and shows a delete button. Delete taps report the row position through
 * DeleteInterface, registered with setOnDeleteInterface.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.minevex.teacher.R;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.widget.rounded.RoundedImageView;

public class SelectImagesAdapter extends BaseCommAdapter<ImageEntity> {
    /**
     * This stays null until setOnDeleteInterface is called, and delete taps are ignored until
     * then.
     */
    private DeleteInterface deleteInterface;

    public SelectImagesAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.common_select_image_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageEntity imageEntity =getItem(position);
        // The empty-URL test controls the delete button here and picks the image source below.
        // Both must be set on every bind because rows are recycled.
        if (TextUtils.isEmpty(imageEntity.getImgUrl())){
            holder.ivDelete.setVisibility(View.GONE);
        }else {
            holder.ivDelete.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(imageEntity.getImgUrl())){
            // The add icon is fit inside the tile. Real photos use centerCrop so they fill the
            // rounded tile.
            Glide
                    .with(mContext)
                    .load(R.mipmap.inform_addimg)
                    .fitCenter()
                    .into(holder.selectImg);
        }else {
            Glide
                    .with(mContext)
                    .load(imageEntity.getImgUrl())
                    .crossFade()
                    .centerCrop()
                    .into(holder.selectImg);
        }
        // The listener is re-set on each bind to capture the current position. On the add tile the
        // button is hidden, so this listener cannot be reached.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteInterface!=null){
                    deleteInterface.deleteImage(position);
                }
            }
        });
        return convertView;
    }

    public void setOnDeleteInterface(DeleteInterface deleteInterface) {
        this.deleteInterface = deleteInterface;
    }

    public interface DeleteInterface{
        void deleteImage(int position);
    }
    static class ViewHolder {
        @Bind(R.id.selectImg)
        RoundedImageView selectImg;
        @Bind(R.id.ivDelete)
        ImageView ivDelete;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
