package net.belrobex.umenglibrary;

public final class R {
    public static final class color {
        public static final int share_btn_text=0x7f0d00ee;
        public static final int umeng_socialize_color_group=0x7f0d00fb;
        public static final int umeng_socialize_comments_bg=0x7f0d00fc;
        public static final int umeng_socialize_divider=0x7f0d00fd;
        public static final int umeng_socialize_edit_bg=0x7f0d00fe;
        public static final int umeng_socialize_grid_divider_line=0x7f0d00ff;
        public static final int umeng_socialize_list_item_bgcolor=0x7f0d0100;
        public static final int umeng_socialize_list_item_textcolor=0x7f0d0101;
        public static final int umeng_socialize_shareactivity=0x7f0d0102;
        public static final int umeng_socialize_shareactivitydefault=0x7f0d0103;
        public static final int umeng_socialize_text_friends_list=0x7f0d0104;
        public static final int umeng_socialize_text_share_content=0x7f0d0105;
        public static final int umeng_socialize_text_time=0x7f0d0106;
        public static final int umeng_socialize_text_title=0x7f0d0107;
        public static final int umeng_socialize_text_ucenter=0x7f0d0108;
        public static final int umeng_socialize_ucenter_bg=0x7f0d0109;
        public static final int umeng_socialize_web_bg=0x7f0d010a;
    }
    public static final class dimen {
        public static final int alphabet_size=0x7f0800bd;
        public static final int umeng_socialize_pad_window_height=0x7f0800ee;
        public static final int umeng_socialize_pad_window_width=0x7f0800ef;
    }
    public static final class drawable {
        public static final int common_dialog_view=0x7f02005f;
        public static final int umeng_socialize_back_icon=0x7f0200f8;
        public static final int umeng_socialize_btn_bg=0x7f0200f9;
        public static final int umeng_socialize_copy=0x7f0200fa;
        public static final int umeng_socialize_copyurl=0x7f0200fb;
        public static final int umeng_socialize_delete=0x7f0200fc;
        public static final int umeng_socialize_edit_bg=0x7f0200fd;
        public static final int umeng_socialize_fav=0x7f0200fe;
        public static final int umeng_socialize_menu_default=0x7f0200ff;
        public static final int umeng_socialize_more=0x7f020100;
        public static final int umeng_socialize_qq=0x7f020101;
        public static final int umeng_socialize_qzone=0x7f020102;
        public static final int umeng_socialize_share_music=0x7f020103;
        public static final int umeng_socialize_share_video=0x7f020104;
        public static final int umeng_socialize_share_web=0x7f020105;
        public static final int umeng_socialize_wechat=0x7f020106;
        public static final int umeng_socialize_wxcircle=0x7f020107;
    }
    public static final class layout {
        public static final int common_share=0x7f0400a4;
        public static final int common_share_dialog=0x7f0400a5;
        public static final int umeng_socialize_oauth_dialog=0x7f0400ea;
    }
    public static final class string {
        public static final int app_name=0x7f0700a1;
        public static final int cancel=0x7f0700c3;
        public static final int confirm=0x7f0700de;
        public static final int share_friends=0x7f070213;
        public static final int share_title_hint=0x7f070219;
        public static final int share_we_chat_friends=0x7f07021a;
        public static final int umeng_example_home_btn_plus=0x7f070244;
        public static final int umeng_socialize_cancel_btn_str=0x7f070245;
        public static final int umeng_socialize_content_hint=0x7f070246;
        public static final int umeng_socialize_female=0x7f070247;
        public static final int umeng_socialize_mail=0x7f070248;
        public static final int umeng_socialize_male=0x7f070249;
        public static final int umeng_socialize_send_btn_str=0x7f07024a;
        public static final int umeng_socialize_share=0x7f07024b;
        public static final int umeng_socialize_sina=0x7f07024c;
        public static final int umeng_socialize_sms=0x7f07024d;
        public static final int umeng_socialize_text_add_custom_platform=0x7f07024e;
        public static final int umeng_socialize_text_alipay_key=0x7f07024f;
        public static final int umeng_socialize_text_dingding_key=0x7f070250;
        public static final int umeng_socialize_text_douban_key=0x7f070251;
        public static final int umeng_socialize_text_dropbox_key=0x7f070252;
        public static final int umeng_socialize_text_evernote_key=0x7f070253;
        public static final int umeng_socialize_text_facebook_key=0x7f070254;
        public static final int umeng_socialize_text_facebookmessager_key=0x7f070255;
        public static final int umeng_socialize_text_flickr_key=0x7f070256;
        public static final int umeng_socialize_text_foursquare_key=0x7f070257;
        public static final int umeng_socialize_text_googleplus_key=0x7f070258;
        public static final int umeng_socialize_text_instagram_key=0x7f070259;
        public static final int umeng_socialize_text_kakao_key=0x7f07025a;
        public static final int umeng_socialize_text_laiwangdynamic_key=0x7f07025b;
        public static final int umeng_socialize_text_line_key=0x7f07025c;
        public static final int umeng_socialize_text_linkedin_key=0x7f07025d;
        public static final int umeng_socialize_text_more_key=0x7f07025e;
        public static final int umeng_socialize_text_pinterest_key=0x7f07025f;
        public static final int umeng_socialize_text_pocket_key=0x7f070260;
        public static final int umeng_socialize_text_qq_key=0x7f070261;
        public static final int umeng_socialize_text_qq_zone_key=0x7f070262;
        public static final int umeng_socialize_text_renren_key=0x7f070263;
        public static final int umeng_socialize_text_sina_key=0x7f070264;
        public static final int umeng_socialize_text_tencent_key=0x7f070265;
        public static final int umeng_socialize_text_tumblr_key=0x7f070266;
        public static final int umeng_socialize_text_twitter_key=0x7f070267;
        public static final int umeng_socialize_text_vkontakte_key=0x7f070268;
        public static final int umeng_socialize_text_waitting_share=0x7f070269;
        public static final int umeng_socialize_text_weixin_circle_key=0x7f07026a;
        public static final int umeng_socialize_text_weixin_fav_key=0x7f07026b;
        public static final int umeng_socialize_text_weixin_key=0x7f07026c;
        public static final int umeng_socialize_text_wenxin_fav=0x7f07026d;
        public static final int umeng_socialize_text_whatsapp_key=0x7f07026e;
        public static final int umeng_socialize_text_ydnote_key=0x7f07026f;
        public static final int umeng_socialize_text_yixin_key=0x7f070270;
        public static final int umeng_socialize_text_yixincircle_key=0x7f070271;
    }
    public static final class style {
        public static final int ACPLDialog=0x7f09008e;
        public static final int Theme_UMDefault=0x7f090122;
        public static final int Theme_UMDialog=0x7f090123;
        public static final int popupDialog=0x7f09017f;
        public static final int umeng_socialize_action_bar_item_im=0x7f090180;
        public static final int umeng_socialize_action_bar_item_tv=0x7f090181;
        public static final int umeng_socialize_action_bar_itemlayout=0x7f090182;
        public static final int umeng_socialize_divider=0x7f090183;
        public static final int umeng_socialize_edit_padding=0x7f090184;
        public static final int umeng_socialize_list_item=0x7f090185;
        public static final int umeng_socialize_popup_dialog=0x7f090186;
    }
    public static final class id {
        public static final int btnCancel=0x7f0e011a;
        public static final int btnShareFriends=0x7f0e0213;
        public static final int btnShareWeChatFriends=0x7f0e0214;
        public static final int lineBg=0x7f0e0212;
        public static final int progress_bar_parent=0x7f0e0284;
        public static final int shareGrid=0x7f0e0211;
        public static final int umeng_back=0x7f0e0280;
        public static final int umeng_share_btn=0x7f0e0281;
        public static final int umeng_socialize_follow=0x7f0e0282;
        public static final int umeng_socialize_follow_check=0x7f0e0283;
        public static final int umeng_socialize_titlebar=0x7f0e027e;
        public static final int umeng_title=0x7f0e027f;
        public static final int webView=0x7f0e00ca;
    }
}
