/*
 * Adapts a list of ContactsParentsEntity records into address-book rows. Each row shows an avatar
 * or a badge with the last two characters of the student's name, plus one nested line per parent
 * with a call button. getView reuses rows through a tag-stored ViewHolder, fills the avatar or
 * name badge, rebuilds the parent lines with getContacts, and tints the badge by list position.
 * getContacts labels each parent with the student's name plus getIdentity's relation word. Its
 * call button opens a prompt dialog whose confirm side dials the parent's mobile number.
 */
package com.minevex.teacher.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.ContactsParentsEntity;
import com.minevex.teacher.entitys.ParentsEntity;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.widget.custom.CircleImageView;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;

public class ClassAddressAdapter extends BaseCommAdapter<ContactsParentsEntity> {
    public ClassAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder mHolder;
        // A fresh row is inflated and its holder attached as the tag only once; recycled rows get
        // their holder back from the tag, so the tag must hold a ViewHolder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_class_address_item, parent, false);
            mHolder = new ViewHolder(convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        final ContactsParentsEntity contactsParentsEntity = getItem(position);
        if (contactsParentsEntity != null) {
            // A non-empty image URL shows the avatar and hides the name badge; an empty or null
            // URL does the reverse, so only one of the two is visible per row.
            if (!TextUtils.isEmpty(contactsParentsEntity.getHeadImg())) {
                GlideUtils.getInstance().loadImg(mContext, contactsParentsEntity.getHeadImg(), mHolder.userHand, R.mipmap.del);
                mHolder.userHand.setVisibility(View.VISIBLE);
                mHolder.tvName.setVisibility(View.GONE);
            } else {
                mHolder.userHand.setVisibility(View.GONE);
                mHolder.tvName.setVisibility(View.VISIBLE);
                // Names longer than two characters are cut to their last two: a four-character
                // name gives substring(2, 4), its third and fourth characters. Shorter or null
                // names are set as they are.
                if (contactsParentsEntity.getStudentName() != null && contactsParentsEntity.getStudentName().length() > 2) {
                    mHolder.tvName.setText(contactsParentsEntity.getStudentName().substring(contactsParentsEntity.getStudentName().length() - 2, contactsParentsEntity.getStudentName().length()));
                } else {
                    mHolder.tvName.setText(contactsParentsEntity.getStudentName());
                }
            }
            //用于避免循环添加时重复填充view的情况
            mHolder.lineUserContact.removeAllViews();
            if (contactsParentsEntity.getParents() != null && contactsParentsEntity.getParents().size() > 0) {
                // One contact line is appended per parent; with null or empty parents the
                // container stays empty after the clear above.
                for (ParentsEntity p : contactsParentsEntity.getParents()) {
                    mHolder.lineUserContact.addView(getContacts(contactsParentsEntity.getStudentName(), p));
                }
            }
            // mutate gives this row's background its own drawable state, so setting the colour
            // does not repaint the badges of other rows built from the same resource.
            GradientDrawable drawable = (GradientDrawable) mHolder.tvName.getBackground().mutate();
            // The colour cycles through eight values by position, so position 9 (9 % 8 = 1) gets
            // the same colour as position 1. The badge is tinted even when it is hidden behind an
            // avatar.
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

    public static class ViewHolder {
        @Bind(R.id.userHand)
        CircleImageView userHand;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.lineUserContact)
        LinearLayout lineUserContact;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Maps identity codes 1 to 7 to a relation label. Any other code returns an empty string, so
     * the contact line then shows the student's name alone.
     */
    private String getIdentity(int type) {
        String identity = "";
        switch (type) {
            case 1:
                identity = "爸爸";
                break;
            case 2:
                identity = "妈妈";
                break;
            case 3:
                identity = "爷爷";
                break;
            case 4:
                identity = "奶奶";
                break;
            case 5:
                identity = "外公";
                break;
            case 6:
                identity = "外婆";
                break;
            case 7:
                identity = "其他监护人";
                break;
        }
        return identity;
    }


    //拨打联系人的号码
    private View getContacts(final String name, final ParentsEntity parentsEntity) {
        // A new view is inflated on every call, because getView discards the previous lines before
        // adding these.
        View view = inflater.inflate(R.layout.common_contact_user_item, null);
        final TextView tvName = (TextView) view.findViewById(R.id.tvName);
        final ImageView btnCall = (ImageView) view.findViewById(R.id.btnCall);
        tvName.setText(name + getIdentity(parentsEntity.getIdentity()));
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShowPromptDialog showPromptDialog = new ShowPromptDialog(mContext);
                // The dialog shows the mobile number with a left button whose callback does
                // nothing and a right button that places the call.
                showPromptDialog.showNoImgAndTitlePrompt(parentsEntity.getMobile(), "取消", "确定", false, new PromptDialogInterface() {
                    @Override
                    public void leftClickInterface() {

                    }

                    @Override
                    public void rightClickInterface() {
                        // ACTION_CALL needs the call-phone permission. When startActivity throws,
                        // for example because that permission was not granted, a toast shows the
                        // permission hint instead.
                        try{
                            // 用intent启动拨打电话
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + parentsEntity.getMobile());
                            intent.setData(data);
                            mContext.startActivity(intent);
                        }catch (Exception e){
                            ToastUtils.showToast(R.string.setting_callphone_permission);
                        }
                    }
                });

            }
        });
        return view;
    }
}
