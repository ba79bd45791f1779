/*
 * A RecyclerView adapter for class posts, each rendered as a photo row or a video row.
 * getItemViewType picks VIDEO when the item has a non-empty video cover and PHOTO otherwise,
 * createView inflates the matching layout, and MyClassHolder looks up only that layout's views.
 * bindData fills the like button, title, teacher name, date and content for both kinds, then
 * either a grid of at most three thumbnails or a video cover. Clicks on play, like and share are
 * forwarded to listeners the host sets, and each is ignored while its listener is null.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.MyClassEntity;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.adapter.BaseCommonRecyclerAdapter;
import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TextDrawableUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CustomGridView;

/**
 * 我的班级
 */
public class MyClassAdapter extends BaseCommonRecyclerAdapter<MyClassAdapter.MyClassHolder, MyClassEntity> {

    /**
     * Views that do not belong to the row's type stay null: gridView in video rows, and bigImg,
     * rlContainer and ivPlay in photo rows, so bindData touches them only in the branch for the
     * matching type.
     */
    class MyClassHolder extends RecyclerView.ViewHolder {
        CustomGridView gridView;
        ImageView bigImg;
        TextView btnLike, tvTitle, tvContent, tvName, tvDate, btnShare;
        RelativeLayout rlContainer;
        ImageView  ivPlay;

        /**
         * btnLike exists in both layouts and is looked up before the switch; any type other than
         * PHOTO or VIDEO would leave every other field null.
         */
        public MyClassHolder(View itemView, int type) {
            super(itemView);
            btnLike = (TextView) itemView.findViewById(R.id.btnLike);
            switch (type) {
                case PHOTO:
                    tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                    gridView = (CustomGridView) itemView.findViewById(R.id.gridView);
                    tvContent = (TextView) itemView.findViewById(R.id.tvContent);
                    tvName = (TextView) itemView.findViewById(R.id.tvName);
                    tvDate = (TextView) itemView.findViewById(R.id.tvDate);
                    btnShare = (TextView) itemView.findViewById(R.id.btnShare);
                    break;
                case VIDEO:
                    tvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
                    tvContent = (TextView) itemView.findViewById(R.id.tvContent);
                    bigImg = (ImageView) itemView.findViewById(R.id.bigImg);
                    tvName = (TextView) itemView.findViewById(R.id.tvName);
                    tvDate = (TextView) itemView.findViewById(R.id.tvDate);
                    btnShare = (TextView) itemView.findViewById(R.id.btnShare);
                    rlContainer = (RelativeLayout) itemView.findViewById(R.id.rl_container);
                    ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
                    break;
            }
        }
    }

    /**
     * Set by the host; while null, taps on the play button do nothing.
     */
    private OnClickPlayVideoListener onClickPlayVideoListener;

    public void setOnClickPlayVideoListener(OnClickPlayVideoListener onClickPlayVideoListener) {
        this.onClickPlayVideoListener = onClickPlayVideoListener;
    }

    /**
     * The listener receives the row's container, play button and cover image so it can act on
     * those views for the given position.
     */
    public interface OnClickPlayVideoListener {
        void onPlay(int position, RelativeLayout rlContainer, ImageView ivPlay, ImageView bigImg);
    }

    /**
     * Shared by the like and share buttons of every row; while null, both taps are ignored.
     */
    private OnClickLikeAndShareListener onClickLikeAndShareListener;

    public void setOnClickLikeAndShareListener(OnClickLikeAndShareListener onClickLikeAndShareListener) {
        this.onClickLikeAndShareListener = onClickLikeAndShareListener;
    }

    public interface OnClickLikeAndShareListener {
        void onLike(int position);

        void onShare(int position);
    }

    /**
     * These are the only values getItemViewType returns, so createView's switch covers every case
     * it can receive.
     */
    private static final int PHOTO = 1;
    private static final int VIDEO = 2;

    public MyClassAdapter(Context context) {
        super(context);
    }

    @Override
    public MyClassHolder createView(ViewGroup parent, int viewType) {
        View convertView = null;
        switch (viewType) {
            case PHOTO:
                convertView = inflater.inflate(R.layout.common_class_photo_item, parent, false);
                break;
            case VIDEO:
                convertView = inflater.inflate(R.layout.common_class_video_item, parent, false);
                break;
        }
        return new MyClassHolder(convertView, viewType);
    }

    @Override
    public void bindData(final MyClassHolder holder, final int position) {
        // The type is recomputed from the item, matching the one createView used for this holder.
        int type = getItemViewType(position);
        final MyClassEntity myClassEntity = getItem(position);
        // For a null item nothing is filled in, but the share and like click listeners below are
        // still attached.
        if (myClassEntity != null) {
            // Any positive favourite value shows the selected praise icon; zero or negative shows
            // the unselected one.
            if (myClassEntity.getIsFavorite() > 0) {
                TextDrawableUtils.getInstance(mContext).setDrawableLeft(holder.btnLike, R.mipmap.class_praise_sel);
            } else {
                TextDrawableUtils.getInstance(mContext).setDrawableLeft(holder.btnLike, R.mipmap.class_praise_no);
            }
            // The like count is capped for display: 150 shows "99+", 42 shows "42", and 0 or less
            // shows the click_like prompt.
            if (myClassEntity.getCount() > 99) {
                holder.btnLike.setText("99+");
            } else if (myClassEntity.getCount() <= 99 && myClassEntity.getCount() > 0) {
                holder.btnLike.setText(String.valueOf(myClassEntity.getCount()));
            } else {
                holder.btnLike.setText(mContext.getString(R.string.click_like));
            }
            holder.tvTitle.setText(myClassEntity.getTitle() == null ? "" : myClassEntity.getTitle());
            // The "老师" suffix is appended only to a non-null name; a null name leaves the text
            // empty.
            holder.tvName.setText(myClassEntity.getName() == null ? "" : myClassEntity.getName() + "老师");
            // The timestamp is parsed as "yyyy-MM-dd HH:mm:ss" and shown without seconds.
            holder.tvDate.setText(myClassEntity.getGmtCreate() == null ? "" : TimeUtils.formatDate(myClassEntity.getGmtCreate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
            // Only null hides the content; an empty string keeps the view visible with no text.
            if (myClassEntity.getContent() == null ) {
                holder.tvContent.setVisibility(View.GONE);
            }else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(myClassEntity.getContent());
            }
            switch (type) {
                case PHOTO:
                    // A new PhotoAdapter is built on each bind and given at most the first three
                    // images; with more, the loop stops at i = 3 and passes the full size to
                    // setNumber, so 5 images add 3 entries and call setNumber(5), while exactly 3
                    // never calls it.
                    if (myClassEntity.getImgList() != null && myClassEntity.getImgList().size() > 0) {
                        holder.gridView.setVisibility(View.VISIBLE);
                        PhotoAdapter photoAdapter = new PhotoAdapter(mContext);
                        holder.gridView.setAdapter(photoAdapter);
                        for (int i = 0; i < myClassEntity.getImgList().size(); i++) {
                            if (i >= 3) {
                                photoAdapter.setNumber(myClassEntity.getImgList().size());
                                break;
                            }
                            photoAdapter.addObject(myClassEntity.getImgList().get(i));
                        }
                    } else {
                        holder.gridView.setVisibility(View.GONE);
                    }
                    // This position is the tapped grid cell, shadowing the adapter position; the
                    // viewer receives every image URL, not just the three shown, and opens at that
                    // cell.
                    holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            List<ImageEntity> lists = new ArrayList<ImageEntity>();
                            for (int i = 0; i < myClassEntity.getImgList().size(); i++) {
                                ImageEntity imageEntity = new ImageEntity();
                                imageEntity.setImgUrl(myClassEntity.getImgList().get(i).getImgUrl());
                                lists.add(imageEntity);
                            }
                            CheckAtlasActivity.startCheckAtlas(mContext, lists, position, false);
                        }
                    });
                    break;
                case VIDEO:
                    // The cover is loaded into bigImg; ivPlay's listener is replaced on each bind
                    // so it uses this item's data.
                    GlideUtils.getInstance().loadImage(mContext, myClassEntity.getVedioCover(), holder.bigImg, R.mipmap.del);
                    holder.ivPlay.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The play callback fires only when a listener is set and the item
                                // has a non-empty video URL.
                                if (onClickPlayVideoListener != null && !TextUtils.isEmpty(myClassEntity.getVedioUrl())) {
                                    onClickPlayVideoListener.onPlay(position, holder.rlContainer, holder.ivPlay, holder.bigImg);
                            }
                        }
                    });
                    break;
            }
        }
        // Share and like report the adapter position captured at bind time, and are attached for
        // both row types.
        holder.btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickLikeAndShareListener != null) {
                    onClickLikeAndShareListener.onShare(position);
                }
            }
        });
        holder.btnLike.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (onClickLikeAndShareListener != null) {
                    onClickLikeAndShareListener.onLike(position);
                }
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        // Any item with a non-empty video cover is a video row; all others, including those
        // without images, are photo rows.
        MyClassEntity myClassEntity = getItem(position);
        int type;
        if (!TextUtils.isEmpty(myClassEntity.getVedioCover())) {
            type = VIDEO;
        } else {
            type = PHOTO;
        }
        return type;
    }
}
