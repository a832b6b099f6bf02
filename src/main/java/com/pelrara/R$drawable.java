/*
 * Assigns each drawable resource name an int id as a compile-time constant, for platform calls
 * that load drawables by id. The 329 ids run from 2130837504 to 2130837832. Unlike the other
 * resource classes here, they rise by exactly one per line in declaration order, so an entry's id
 * is 2130837504 plus its zero-based position from the top. The block does not overlap the ranges
 * used by the animation, array, attribute, color or dimension classes, so an id value alone shows
 * which of these classes it came from.
 */
package com.pelrara;

public final class R$drawable {
    /**
     * anim_bubble_burst takes the first id of the block, 2130837504, and is listed apart from the
     * ic_bubble_burst1 to ic_bubble_burst5 entries further down (2130837642 to 2130837646).
     */
    public static final int anim_bubble_burst = 2130837504;
    public static final int bg_album_border = 2130837505;
    public static final int bg_dark_translucent = 2130837506;
    /**
     * The btn_ entries from btn_agree_selector (2130837507) through btn_without_corner_select
     * (2130837543) form one run of 37 consecutive ids. Several come in _normal and _select pairs
     * one apart, such as btn_left_corner_normal 2130837529 and btn_left_corner_select 2130837530,
     * so swapping the two constants swaps which drawable each caller gets.
     */
    public static final int btn_agree_selector = 2130837507;
    public static final int btn_alert_dialog_background = 2130837508;
    public static final int btn_all_corner_disable = 2130837509;
    public static final int btn_all_corner_enable = 2130837510;
    public static final int btn_all_corner_half_light_blue_normal = 2130837511;
    public static final int btn_all_corner_half_light_green_normal = 2130837512;
    public static final int btn_all_corner_half_middle_coffe_normal = 2130837513;
    public static final int btn_all_corner_light_blue_select = 2130837514;
    public static final int btn_all_corner_light_blue_style = 2130837515;
    public static final int btn_all_corner_light_green_select = 2130837516;
    public static final int btn_all_corner_light_green_style = 2130837517;
    public static final int btn_all_corner_middle_coffe_select = 2130837518;
    public static final int btn_all_corner_middle_coffe_style = 2130837519;
    public static final int btn_all_corner_middle_coffee_bg = 2130837520;
    public static final int btn_all_corner_normal_without_border = 2130837521;
    public static final int btn_all_corner_rice_white_bg = 2130837522;
    public static final int btn_all_corner_with_black_border = 2130837523;
    public static final int btn_background_style = 2130837524;
    /**
     * btn_bg and btn_normal here (2130837525 and 2130837535) are not the same resources as the
     * like-named color entries; the R$drawable prefix selects these.
     */
    public static final int btn_bg = 2130837525;
    public static final int btn_green_pressed = 2130837526;
    public static final int btn_hang_up_selector = 2130837527;
    public static final int btn_keyboard_selector = 2130837528;
    public static final int btn_left_corner_normal = 2130837529;
    public static final int btn_left_corner_select = 2130837530;
    public static final int btn_next_select = 2130837531;
    public static final int btn_no_canm = 2130837532;
    public static final int btn_no_corner_normal = 2130837533;
    public static final int btn_no_corner_select = 2130837534;
    public static final int btn_normal = 2130837535;
    public static final int btn_right = 2130837536;
    public static final int btn_right_corner_normal = 2130837537;
    public static final int btn_right_corner_select = 2130837538;
    public static final int btn_right_select = 2130837539;
    public static final int btn_without_corner_disable = 2130837540;
    public static final int btn_without_corner_left_style = 2130837541;
    public static final int btn_without_corner_right_style = 2130837542;
    public static final int btn_without_corner_select = 2130837543;
    /**
     * chat_from_bg and chat_to_bg (2130837544 and 2130837547) have chat_press_speak_btn and
     * chat_timestamp_bg between them only because of name order.
     */
    public static final int chat_from_bg = 2130837544;
    public static final int chat_press_speak_btn = 2130837545;
    public static final int chat_timestamp_bg = 2130837546;
    public static final int chat_to_bg = 2130837547;
    public static final int clip_point = 2130837548;
    public static final int darkblackpoint = 2130837549;
    /**
     * Seven edit_text_ entries take 2130837550 to 2130837556, mixing _focused, _normal and
     * _selector names for the plain and login sets.
     */
    public static final int edit_text_bg = 2130837550;
    public static final int edit_text_focused = 2130837551;
    public static final int edit_text_login_focused = 2130837552;
    public static final int edit_text_login_normal = 2130837553;
    public static final int edit_text_login_selector = 2130837554;
    public static final int edit_text_normal = 2130837555;
    public static final int edit_text_selector = 2130837556;
    /**
     * ic_000 to ic_079 are 80 entries with three-digit suffixes and consecutive ids, so for the
     * values listed ic_nnn equals 2130837557 plus nnn; for example, ic_042 = 2130837557 + 42 =
     * 2130837599. Code that computes an id this way depends on these 80 entries staying adjacent
     * and in this order, while code that refers to the named constants does not.
     */
    public static final int ic_000 = 2130837557;
    public static final int ic_001 = 2130837558;
    public static final int ic_002 = 2130837559;
    public static final int ic_003 = 2130837560;
    public static final int ic_004 = 2130837561;
    public static final int ic_005 = 2130837562;
    public static final int ic_006 = 2130837563;
    public static final int ic_007 = 2130837564;
    public static final int ic_008 = 2130837565;
    public static final int ic_009 = 2130837566;
    public static final int ic_010 = 2130837567;
    public static final int ic_011 = 2130837568;
    public static final int ic_012 = 2130837569;
    public static final int ic_013 = 2130837570;
    public static final int ic_014 = 2130837571;
    public static final int ic_015 = 2130837572;
    public static final int ic_016 = 2130837573;
    public static final int ic_017 = 2130837574;
    public static final int ic_018 = 2130837575;
    public static final int ic_019 = 2130837576;
    public static final int ic_020 = 2130837577;
    public static final int ic_021 = 2130837578;
    public static final int ic_022 = 2130837579;
    public static final int ic_023 = 2130837580;
    public static final int ic_024 = 2130837581;
    public static final int ic_025 = 2130837582;
    public static final int ic_026 = 2130837583;
    public static final int ic_027 = 2130837584;
    public static final int ic_028 = 2130837585;
    public static final int ic_029 = 2130837586;
    public static final int ic_030 = 2130837587;
    public static final int ic_031 = 2130837588;
    public static final int ic_032 = 2130837589;
    public static final int ic_033 = 2130837590;
    public static final int ic_034 = 2130837591;
    public static final int ic_035 = 2130837592;
    public static final int ic_036 = 2130837593;
    public static final int ic_037 = 2130837594;
    public static final int ic_038 = 2130837595;
    public static final int ic_039 = 2130837596;
    public static final int ic_040 = 2130837597;
    public static final int ic_041 = 2130837598;
    public static final int ic_042 = 2130837599;
    public static final int ic_043 = 2130837600;
    public static final int ic_044 = 2130837601;
    public static final int ic_045 = 2130837602;
    public static final int ic_046 = 2130837603;
    public static final int ic_047 = 2130837604;
    public static final int ic_048 = 2130837605;
    public static final int ic_049 = 2130837606;
    public static final int ic_050 = 2130837607;
    public static final int ic_051 = 2130837608;
    public static final int ic_052 = 2130837609;
    public static final int ic_053 = 2130837610;
    public static final int ic_054 = 2130837611;
    public static final int ic_055 = 2130837612;
    public static final int ic_056 = 2130837613;
    public static final int ic_057 = 2130837614;
    public static final int ic_058 = 2130837615;
    public static final int ic_059 = 2130837616;
    public static final int ic_060 = 2130837617;
    public static final int ic_061 = 2130837618;
    public static final int ic_062 = 2130837619;
    public static final int ic_063 = 2130837620;
    public static final int ic_064 = 2130837621;
    public static final int ic_065 = 2130837622;
    public static final int ic_066 = 2130837623;
    public static final int ic_067 = 2130837624;
    public static final int ic_068 = 2130837625;
    public static final int ic_069 = 2130837626;
    public static final int ic_070 = 2130837627;
    public static final int ic_071 = 2130837628;
    public static final int ic_072 = 2130837629;
    public static final int ic_073 = 2130837630;
    public static final int ic_074 = 2130837631;
    public static final int ic_075 = 2130837632;
    public static final int ic_076 = 2130837633;
    public static final int ic_077 = 2130837634;
    public static final int ic_078 = 2130837635;
    /**
     * ic_079 at 2130837636 closes the numbered run, and the next id, 2130837637, is ic_add_item,
     * so adding an index of 80 or more to ic_000 lands on unrelated drawables.
     */
    public static final int ic_079 = 2130837636;
    public static final int ic_add_item = 2130837637;
    public static final int ic_add_normal = 2130837638;
    public static final int ic_add_select = 2130837639;
    public static final int ic_authenticate = 2130837640;
    public static final int ic_back_white = 2130837641;
    /**
     * ic_bubble_burst1 to ic_bubble_burst5 take five consecutive ids, 2130837642 to 2130837646, so
     * entry n of the set is 2130837641 plus n for n from 1 to 5.
     */
    public static final int ic_bubble_burst1 = 2130837642;
    public static final int ic_bubble_burst2 = 2130837643;
    public static final int ic_bubble_burst3 = 2130837644;
    public static final int ic_bubble_burst4 = 2130837645;
    public static final int ic_bubble_burst5 = 2130837646;
    public static final int ic_business_english_corner_select = 2130837647;
    public static final int ic_call_agree = 2130837648;
    public static final int ic_call_bg = 2130837649;
    public static final int ic_call_hand_up = 2130837650;
    public static final int ic_cancel = 2130837651;
    public static final int ic_channel_new = 2130837652;
    public static final int ic_chat_from_bg_focused = 2130837653;
    public static final int ic_chat_from_bg_normal = 2130837654;
    /**
     * Each chat direction has a base ic_chat_..._voice_playing entry followed by _f1 to _f3. The
     * from set is 2130837655 to 2130837658 and the to set is 2130837661 to 2130837664, with the
     * two ic_chat_to_bg_ entries between them.
     */
    public static final int ic_chat_from_voice_playing = 2130837655;
    public static final int ic_chat_from_voice_playing_f1 = 2130837656;
    public static final int ic_chat_from_voice_playing_f2 = 2130837657;
    public static final int ic_chat_from_voice_playing_f3 = 2130837658;
    public static final int ic_chat_to_bg_focused = 2130837659;
    public static final int ic_chat_to_bg_normal = 2130837660;
    public static final int ic_chat_to_voice_playing = 2130837661;
    public static final int ic_chat_to_voice_playing_f1 = 2130837662;
    public static final int ic_chat_to_voice_playing_f2 = 2130837663;
    public static final int ic_chat_to_voice_playing_f3 = 2130837664;
    public static final int ic_chat_video_call_send = 2130837665;
    public static final int ic_chat_voice_call_send = 2130837666;
    public static final int ic_chatbar_voice_record = 2130837667;
    /**
     * ic_check, ic_check_normal and ic_check_select (2130837668 to 2130837670) are three separate
     * ids, and ic_uncheck, further down at 2130837756, is not next to them.
     */
    public static final int ic_check = 2130837668;
    public static final int ic_check_normal = 2130837669;
    public static final int ic_check_select = 2130837670;
    public static final int ic_choice_yellow = 2130837671;
    public static final int ic_clean = 2130837672;
    public static final int ic_clean_normal = 2130837673;
    public static final int ic_clean_select = 2130837674;
    public static final int ic_close_topic_white = 2130837675;
    public static final int ic_close_video = 2130837676;
    public static final int ic_close_voice = 2130837677;
    public static final int ic_combine_loading = 2130837678;
    public static final int ic_del_normal = 2130837679;
    public static final int ic_delete = 2130837680;
    public static final int ic_delete_select = 2130837681;
    public static final int ic_drop_item = 2130837682;
    public static final int ic_edit_flag = 2130837683;
    public static final int ic_emoticon = 2130837684;
    public static final int ic_empty_page = 2130837685;
    public static final int ic_error_page = 2130837686;
    public static final int ic_extend_goods = 2130837687;
    public static final int ic_extend_photo = 2130837688;
    public static final int ic_extend_replace_send_delivery = 2130837689;
    public static final int ic_extend_take_photo = 2130837690;
    public static final int ic_extend_trans_account = 2130837691;
    public static final int ic_extend_video_call = 2130837692;
    public static final int ic_extend_voice_call = 2130837693;
    public static final int ic_fail = 2130837694;
    public static final int ic_friend_circle_select = 2130837695;
    public static final int ic_group_buy = 2130837696;
    /**
     * The four ic_guide_ entries are numbered in name order, four, one, three, two (2130837697 to
     * 2130837700), so their ids do not follow the number words. Code that steps through them in
     * sequence needs to list the constants explicitly.
     */
    public static final int ic_guide_four = 2130837697;
    public static final int ic_guide_one = 2130837698;
    public static final int ic_guide_three = 2130837699;
    public static final int ic_guide_two = 2130837700;
    public static final int ic_head_picture_default = 2130837701;
    public static final int ic_home_head_bg = 2130837702;
    public static final int ic_identity_pass = 2130837703;
    public static final int ic_identity_unpass = 2130837704;
    public static final int ic_image_load_fail = 2130837705;
    public static final int ic_indicate = 2130837706;
    public static final int ic_keyboard = 2130837707;
    public static final int ic_keyboard_white = 2130837708;
    public static final int ic_location_indicate = 2130837709;
    public static final int ic_location_mark = 2130837710;
    public static final int ic_location_msg = 2130837711;
    public static final int ic_location_select = 2130837712;
    public static final int ic_location_white = 2130837713;
    public static final int ic_login_logo = 2130837714;
    public static final int ic_manage_address = 2130837715;
    public static final int ic_money = 2130837716;
    public static final int ic_more_operation_flag = 2130837717;
    /**
     * ic_msg_state_fail_resend_normal and _pressed (2130837718 and 2130837719) are distinct from
     * msg_state_fail_resend at 2130837799, which has no ic_ prefix.
     */
    public static final int ic_msg_state_fail_resend_normal = 2130837718;
    public static final int ic_msg_state_fail_resend_pressed = 2130837719;
    public static final int ic_my_account = 2130837720;
    public static final int ic_my_evaluate = 2130837721;
    public static final int ic_my_skill = 2130837722;
    public static final int ic_need_delete = 2130837723;
    public static final int ic_offer_service_time = 2130837724;
    public static final int ic_open_speaker = 2130837725;
    public static final int ic_open_topic_white = 2130837726;
    public static final int ic_open_video = 2130837727;
    public static final int ic_order = 2130837728;
    public static final int ic_participate_goods = 2130837729;
    public static final int ic_payment_authorise = 2130837730;
    public static final int ic_pic_default = 2130837731;
    public static final int ic_picture_loadfailed = 2130837732;
    public static final int ic_picture_loading = 2130837733;
    public static final int ic_receive_task = 2130837734;
    public static final int ic_refresh_task = 2130837735;
    public static final int ic_release_require = 2130837736;
    public static final int ic_reward_coffee = 2130837737;
    public static final int ic_reward_gift = 2130837738;
    public static final int ic_reward_tea = 2130837739;
    public static final int ic_search = 2130837740;
    public static final int ic_select_filter_all = 2130837741;
    public static final int ic_send_to_wechat_friend = 2130837742;
    public static final int ic_setting = 2130837743;
    public static final int ic_setting_shop = 2130837744;
    public static final int ic_share = 2130837745;
    public static final int ic_share_to_weibo = 2130837746;
    public static final int ic_shop_auth = 2130837747;
    public static final int ic_shop_unauth = 2130837748;
    public static final int ic_spell_buy = 2130837749;
    public static final int ic_splash_bg = 2130837750;
    public static final int ic_store_normal = 2130837751;
    public static final int ic_store_select = 2130837752;
    public static final int ic_telephone_call_bg = 2130837753;
    public static final int ic_time_tips = 2130837754;
    public static final int ic_top_more = 2130837755;
    public static final int ic_uncheck = 2130837756;
    public static final int ic_unread_red = 2130837757;
    public static final int ic_user_info_background = 2130837758;
    public static final int ic_voice = 2130837759;
    public static final int ic_voice_unread = 2130837760;
    public static final int ic_wallet_big = 2130837761;
    public static final int item_appinfo_bg = 2130837762;
    /**
     * keyboard (2130837763) is a different id from ic_keyboard (2130837707), ic_keyboard_white
     * (2130837708) and btn_keyboard_selector (2130837528).
     */
    public static final int keyboard = 2130837763;
    /**
     * The eleven layout_ entries take 2130837764 to 2130837774, between keyboard and level in name
     * order.
     */
    public static final int layout_all_corner_rice_white_style = 2130837764;
    public static final int layout_all_corner_style = 2130837765;
    public static final int layout_gray_white_background_with_border_style = 2130837766;
    public static final int layout_middle_coffee_bg_with_top_corner_style = 2130837767;
    public static final int layout_rice_white_background_with_border_style = 2130837768;
    public static final int layout_right_corner_middle_coffe = 2130837769;
    public static final int layout_system_message_style = 2130837770;
    public static final int layout_transparent_background_with_black_border_style = 2130837771;
    public static final int layout_transparent_bg_with_top_corner_style = 2130837772;
    public static final int layout_white_background_with_border_style = 2130837773;
    public static final int layout_white_bg_with_bottom_corner_style = 2130837774;
    public static final int level = 2130837775;
    public static final int list_devider = 2130837776;
    public static final int list_item_bg_normal = 2130837777;
    public static final int list_item_bg_pressed = 2130837778;
    /**
     * logo (2130837779) is separate from ic_login_logo (2130837714).
     */
    public static final int logo = 2130837779;
    /**
     * The menu_ entries run from 2130837780 to 2130837798. Most names have a _normal and _select
     * pair one apart, such as menu_home_normal 2130837788 and menu_home_select 2130837789, but
     * menu_up_select has no menu_up_normal partner in this class.
     */
    public static final int menu_back = 2130837780;
    public static final int menu_contact_normal = 2130837781;
    public static final int menu_contact_select = 2130837782;
    public static final int menu_delete = 2130837783;
    public static final int menu_down_normal = 2130837784;
    public static final int menu_down_select = 2130837785;
    public static final int menu_english_corner_normal = 2130837786;
    public static final int menu_english_corner_select = 2130837787;
    public static final int menu_home_normal = 2130837788;
    public static final int menu_home_select = 2130837789;
    public static final int menu_location = 2130837790;
    public static final int menu_me_normal = 2130837791;
    public static final int menu_me_select = 2130837792;
    public static final int menu_message_normal = 2130837793;
    public static final int menu_message_select = 2130837794;
    public static final int menu_more_opearate = 2130837795;
    public static final int menu_order_normal = 2130837796;
    public static final int menu_order_select = 2130837797;
    public static final int menu_up_select = 2130837798;
    public static final int msg_state_fail_resend = 2130837799;
    public static final int no_topic = 2130837800;
    /**
     * normalpoint, redpoint, selectpoint and darkblackpoint are scattered (2130837801, 2130837815,
     * 2130837822, 2130837549) because numbering follows full name order, not the shared suffix.
     */
    public static final int normalpoint = 2130837801;
    public static final int progress = 2130837802;
    public static final int progress_bar_states = 2130837803;
    public static final int progress_bg = 2130837804;
    public static final int progress_big = 2130837805;
    public static final int progressstyleshape = 2130837806;
    public static final int pull_load_more_select = 2130837807;
    /**
     * record_animate_01 to record_animate_07 are seven consecutive ids, 2130837808 to 2130837814,
     * so entry n is 2130837807 plus n for n from 1 to 7.
     */
    public static final int record_animate_01 = 2130837808;
    public static final int record_animate_02 = 2130837809;
    public static final int record_animate_03 = 2130837810;
    public static final int record_animate_04 = 2130837811;
    public static final int record_animate_05 = 2130837812;
    public static final int record_animate_06 = 2130837813;
    public static final int record_animate_07 = 2130837814;
    public static final int redpoint = 2130837815;
    /**
     * The six relative_ entries take 2130837816 to 2130837821, with relative_root_extend_selector
     * and relative_root_selector one apart at 2130837819 and 2130837820.
     */
    public static final int relative_bg_with_border = 2130837816;
    public static final int relative_click = 2130837817;
    public static final int relative_normal = 2130837818;
    public static final int relative_root_extend_selector = 2130837819;
    public static final int relative_root_selector = 2130837820;
    public static final int relative_white_normal = 2130837821;
    public static final int selectpoint = 2130837822;
    public static final int spinner_big_inner = 2130837823;
    public static final int spinner_big_outer = 2130837824;
    public static final int title_btn_all_corner_style = 2130837825;
    public static final int topic = 2130837826;
    public static final int tv_all_corner_coffee_bg = 2130837827;
    public static final int tv_all_corner_light_blue_bg = 2130837828;
    public static final int tv_all_corner_transparent_bg_white_color = 2130837829;
    public static final int video = 2130837830;
    public static final int wheel_bg = 2130837831;
    /**
     * wheel_item (2130837832) is the last id here; 2130837832 minus 2130837504 is 328, which
     * matches its zero-based position among the 329 entries.
     */
    public static final int wheel_item = 2130837832;
}
