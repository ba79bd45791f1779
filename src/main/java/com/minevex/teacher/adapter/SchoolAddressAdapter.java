/*
 * Renders contact rows for a list view. Each row shows either a loaded avatar or a two-character
 * text badge, plus the name, job, an unread chat count and a message button. getView reuses
 * convertView with a ViewHolder stored in its tag, reads the ContactsEntity at the position, and
 * asks ImUtils for the unread count keyed by mobile number. Clicking the button hands the mobile,
 * name and avatar URL to the listener set through setOnClickMsgListener. The click handler reads
 * that field at click time, so a listener set after the rows are drawn still takes effect.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ContactsEntity;

import net.belrobex.im.utils.ImUtils;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;

/**
 * 园所通讯录: 头像 (没有头像时显示名字后两个字)、姓名、职务、未读聊天数和发消息按钮
 */
public class SchoolAddressAdapter extends BaseCommAdapter<ContactsEntity> {
    /**
     * This field is read only when a message button is clicked; while it is null, clicks do
     * nothing.
     */
    private OnClickMsgListener onClickMsgListener;

    public SchoolAddressAdapter(Context context) {
        super(context);
    }

    public void setOnClickMsgListener(OnClickMsgListener onClickMsgListener) {
        this.onClickMsgListener = onClickMsgListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and bound once, and recycled rows take their holder from the tag.
        // Every view below must therefore be reset for each item, which is why each branch sets
        // visibility both ways.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_school_address_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ContactsEntity contactsEntity = getItem(position);
        if (contactsEntity != null) {
            // A null or empty name becomes "" so the substring and setText calls below never see
            // null.
            String name = TextUtils.isEmpty(contactsEntity.getName()) ? "" : contactsEntity.getName();
            if (!TextUtils.isEmpty(contactsEntity.getHeadImg())) {
                GlideUtils.getInstance().loadImg(mContext, contactsEntity.getHeadImg(), holder.userHand, R.mipmap.del);
                holder.userHand.setVisibility(View.VISIBLE);
                holder.tvName.setVisibility(View.GONE);
            } else {
                holder.userHand.setVisibility(View.GONE);
                holder.tvName.setVisibility(View.VISIBLE);
                // Keeps the last two characters: "Anna" becomes "na", while names of two or fewer
                // characters are shown whole.
                holder.tvName.setText(name.length() > 2 ? name.substring(name.length() - 2) : name);
            }
            holder.tvUserName.setText(name);
            holder.tvJob.setText(TextUtils.isEmpty(contactsEntity.getJob()) ? "" : contactsEntity.getJob());
            // With no mobile number there is no IM lookup and the count is 0. Counts above 99 show
            // as "99+": 150 gives "99+", 7 gives "7".
            int num = TextUtils.isEmpty(contactsEntity.getMobile()) ? 0 : ImUtils.getInstance().getMessageNum(contactsEntity.getMobile());
            if (num > 0) {
                holder.tvNumber.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(num > 99 ? "99+" : String.valueOf(num));
            } else {
                holder.tvNumber.setVisibility(View.GONE);
            }
            // A new listener replaces the old one on each bind, so a recycled button always refers
            // to the entity now at this position.
            holder.btnMsg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored when there is no listener or no mobile number.
                    if (onClickMsgListener != null && !TextUtils.isEmpty(contactsEntity.getMobile())) {
                        onClickMsgListener.onClick(contactsEntity.getMobile(), contactsEntity.getName(), contactsEntity.getHeadImg());
                    }
                }
            });
            // mutate gives this row's background its own drawable state, so recolouring it does
            // not recolour other rows that share the resource. The cast requires tvName's
            // background to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) holder.tvName.getBackground().mutate();
            // The badge colour cycles every eight positions: position 10 gives 10 % 8 = 2, the
            // third colour. The colour is set even when the avatar is shown and tvName is hidden.
            switch (position % 8) {
                case 0:
                    drawable.setColor(Color.parseColor("#ec635a"));
                    break;
                case 1:
                    drawable.setColor(Color.parseColor("#ff0000"));
                    break;
                case 2:
                    drawable.setColor(Color.parseColor("#61899b"));
                    break;
                case 3:
                    drawable.setColor(Color.parseColor("#6cbc59"));
                    break;
                case 4:
                    drawable.setColor(Color.parseColor("#f18f73"));
                    break;
                case 5:
                    drawable.setColor(Color.parseColor("#f9bf00"));
                    break;
                case 6:
                    drawable.setColor(Color.parseColor("#eb6f8f"));
                    break;
                case 7:
                    drawable.setColor(Color.parseColor("#0088cc"));
                    break;
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvUserName)
        TextView tvUserName;
        @Bind(R.id.tvJob)
        TextView tvJob;
        @Bind(R.id.tvNumber)
        TextView tvNumber;
        @Bind(R.id.btnMsg)
        ImageView btnMsg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 点击发消息; toId 为对方手机号 (聊天账号)
     */
    public interface OnClickMsgListener {
        void onClick(String toId, String toName, String toImg);
    }
}
