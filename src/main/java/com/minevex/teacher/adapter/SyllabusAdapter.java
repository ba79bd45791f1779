/*
 * Lists syllabus entries. Each row shows the curriculum name and the start date reformatted
 * through TimeUtils, plus an optional voice button with duration, optional text content and an
 * optional image grid fed by a fresh PhotoAdapter. Tapping a grid image opens CheckAtlasActivity
 * at that image's index. Voice-button taps are throttled and forwarded to
 * OnPlayVoiceAndCheckPhotoListener together with the row's play icon and duration views, so the
 * caller can update them.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.SyllabusEntity;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CustomGridView;

import rx.functions.Action1;

public class SyllabusAdapter extends BaseCommAdapter<SyllabusEntity> {

    /**
     * This stays null until its setter is called, and voice taps are ignored until then.
     */
    private OnPlayVoiceAndCheckPhotoListener onPlayVoiceAndCheckPhotoListener;

    public void setOnPlayVoiceAndCheckPhotoListener(OnPlayVoiceAndCheckPhotoListener onPlayVoiceAndCheckPhotoListener) {
        this.onPlayVoiceAndCheckPhotoListener = onPlayVoiceAndCheckPhotoListener;
    }

    public SyllabusAdapter(Context context) {
        super(context);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder is final because the voice-click callback below reads ivPlay and tvDuration from
        // it.
        final ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_syllabus_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SyllabusEntity syllabusEntity = getItem(position);
        if (syllabusEntity != null) {
            holder.tvStudySyllabus.setText(TextUtils.isEmpty(syllabusEntity.getCurriculumName()) ? "" : syllabusEntity.getCurriculumName());
            // The call passes a yyyy-MM-dd pattern and a yyyy.MM.dd (EEE) pattern. EEE is the
            // day-of-week field in Java date patterns.
            holder.tvTime.setText(TimeUtils.formatDate(syllabusEntity.getStartTime(),"yyyy-MM-dd","yyyy.MM.dd (EEE)"));
            //初始化语音布局
            if (!TextUtils.isEmpty(syllabusEntity.getVoiceUrl())) {
                holder.btnPlayVoice.setVisibility(View.VISIBLE);
                // The voice length is shown as seconds followed by a ” mark, so 12 becomes 12”.
                // The duration text is only updated when a voice URL exists.
                holder.tvDuration.setText(syllabusEntity.getVoiceSecond() + "”");
            } else {
                holder.btnPlayVoice.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(syllabusEntity.getContent())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);
                holder.tvContent.setText(syllabusEntity.getContent());
            }
            // A new PhotoAdapter is built on each bind and given the entity's image list after
            // being attached. A null or empty list hides the grid.
            if (syllabusEntity.getImgList() != null && syllabusEntity.getImgList().size() > 0) {
                holder.gridView.setVisibility(View.VISIBLE);
                PhotoAdapter photoAdapter = new PhotoAdapter(mContext);
                holder.gridView.setAdapter(photoAdapter);
                photoAdapter.setList(syllabusEntity.getImgList());
            } else {
                holder.gridView.setVisibility(View.GONE);
            }

            // The inner position is the tapped image's index within the grid, not the row
            // position. It is passed with the full image list so the viewer opens on that image.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CheckAtlasActivity.startCheckAtlas(mContext, syllabusEntity.getImgList(), position, false);
                }
            });
            // throttleFirst lets the first click through and drops further clicks for 2 seconds.
            // This prevents repeated play requests from fast taps.
            RxView.clicks(holder.btnPlayVoice).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
                @Override
                public void call(Void aVoid) {
                    if (onPlayVoiceAndCheckPhotoListener != null) {
                        // The row's own icon and duration views, the voice URL, the seconds and
                        // the row position go to the caller. The caller handles playback and
                        // updates these views.
                        onPlayVoiceAndCheckPhotoListener.onPlayVoice(holder.ivPlay, holder.tvDuration, syllabusEntity.getVoiceUrl(), syllabusEntity.getVoiceSecond(), position);
                    }
                }
            });
        }

        return convertView;
    }


   public interface OnPlayVoiceAndCheckPhotoListener {
        void onPlayVoice(ImageView currentPlayView, TextView durationView, String voiceUrl, int voiceSecond, int position);
        void onCheckPhoto();
    }


    /**
     * The fields are bound by ButterKnife from common_syllabus_item. gridView is a CustomGridView
     * that shows the entry's images.
     */
    static class ViewHolder {
        @Bind(R.id.tvStudySyllabus)
        TextView tvStudySyllabus;
        @Bind(R.id.tvTime)
        TextView tvTime;
        @Bind(R.id.ivPlay)
        ImageView ivPlay;
        @Bind(R.id.tvDuration)
        TextView tvDuration;
        @Bind(R.id.btnPlayVoice)
        LinearLayout btnPlayVoice;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.gridView)
        CustomGridView gridView;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
