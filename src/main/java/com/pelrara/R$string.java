/*
 * Maps string resource identifiers to fixed int values, one public static final int per
 * identifier, so other code can name a text instead of writing its number. The class has no state
 * that changes and no methods. Reading a field is all it offers. Each field is a static final int
 * set from a literal, so Java treats it as a compile-time constant and copies the number into
 * every class that reads it. A value changed here therefore reaches those classes only when they
 * are compiled again. All values fall between 2131296256 and 2131296868, and the order of the
 * fields does not follow the order of their numbers.
 */
package com.pelrara;

/**
 * The class is final and every member is static, so no instance is needed; code reads a value as
 * R$string.app_name and so on. There are 613 fields. The smallest value is app_name at 2131296256
 * and the largest is voice at 2131296868, and 2131296868 - 2131296256 + 1 = 613. When adding an
 * entry, pick a number that no other field here uses. Two names with one value could not be told
 * apart by any code that compares or switches on them. Because the fields are constants, they can
 * also serve as case labels in a switch.
 */
public final class R$string {
    /**
     * tab_home is declared first, but its value 2131296259 is three above app_name's 2131296256.
     * Position in this list says nothing about the number, so always look a value up by field name
     * and never count down the lines.
     */
    public static final int tab_home = 2131296259;
    /**
     * This is the lowest value in the class. app_name, action_settings and hello_world hold
     * 2131296256, 2131296257 and 2131296258, the three numbers just below tab_home.
     */
    public static final int app_name = 2131296256;
    public static final int action_settings = 2131296257;
    public static final int hello_world = 2131296258;
    /**
     * Order and value disagree again here: tab_english_corner is 2131296261, while tab_message on
     * the next line is 2131296260. The eight tab_ fields cover exactly 2131296259 through
     * 2131296266, one number per name.
     */
    public static final int tab_english_corner = 2131296261;
    public static final int tab_message = 2131296260;
    public static final int tab_contacts = 2131296262;
    public static final int tab_order = 2131296263;
    public static final int tab_community = 2131296264;
    public static final int tab_me = 2131296265;
    public static final int tab_test = 2131296266;
    /**
     * The first four find_ fields take 2131296267 to 2131296270 in declaration order. A fifth,
     * find_new_goods_release, sits much lower among the tv_ fields at 2131296368, so the find_
     * prefix does not mark a numeric block.
     */
    public static final int find_buyer_release = 2131296267;
    public static final int find_combination_shop = 2131296268;
    public static final int find_brand_only_sell = 2131296269;
    public static final int find_authentication_market = 2131296270;
    /**
     * The tv_ fields start here at 2131296271 and reach up to tv_soft_agreement at 2131296664.
     * They form the largest group in the class, with find_new_goods_release mixed into their range
     * and several neighbouring pairs swapped.
     */
    public static final int tv_release_need = 2131296271;
    public static final int tv_my_release_task = 2131296272;
    public static final int tv_personal_dynamic = 2131296273;
    public static final int tv_personal_signature = 2131296274;
    public static final int tv_delete = 2131296275;
    public static final int tv_goods_unit = 2131296276;
    public static final int tv_release_goods_unit = 2131296277;
    public static final int tv_pull_blacklist = 2131296278;
    public static final int tv_need_way_pref = 2131296279;
    /**
     * tv_naicha_account and tv_naicha_account_content are separate constants with adjacent values,
     * 2131296280 and 2131296281. Nothing in this class ties one to the other, so changing or
     * removing one leaves the other as it is.
     */
    public static final int tv_naicha_account = 2131296280;
    public static final int tv_naicha_account_content = 2131296281;
    public static final int tv_profession = 2131296282;
    public static final int tv_college = 2131296283;
    public static final int tv_school = 2131296284;
    public static final int tv_age_pref = 2131296285;
    public static final int tv_ack_msg = 2131296286;
    public static final int tv_delivered_msg = 2131296287;
    public static final int tv_college_content = 2131296288;
    public static final int tv_skill_label = 2131296289;
    public static final int tv_evaluate = 2131296290;
    public static final int tv_skill_label_content = 2131296291;
    public static final int tv_profession_content = 2131296292;
    public static final int tv_level_content = 2131296293;
    public static final int tv_user_name = 2131296294;
    public static final int tv_goods_name_pref = 2131296295;
    public static final int tv_goods_price_pref = 2131296296;
    public static final int tv_userInfo_tips = 2131296297;
    public static final int tv_linking = 2131296298;
    public static final int tv_head_photo = 2131296299;
    public static final int tv_head_or_logo_photo = 2131296300;
    public static final int tv_name_pref = 2131296301;
    public static final int tv_shop_name_pref = 2131296302;
    public static final int tv_area_pref = 2131296303;
    public static final int tv_shop_address_pref = 2131296304;
    public static final int tv_operate_name_pref = 2131296305;
    public static final int tv_area_pref_info = 2131296306;
    public static final int tv_account_pref = 2131296307;
    public static final int tv_login_password_pref = 2131296308;
    public static final int tv_main_headline_pref = 2131296309;
    public static final int tv_sub_headline_pref = 2131296310;
    public static final int tv_gender_pref = 2131296311;
    public static final int tv_shop_attribute_pref = 2131296312;
    public static final int tv_date_of_birth_pref = 2131296313;
    public static final int tv_profession_pref = 2131296314;
    public static final int tv_buyer_category_pref = 2131296315;
    public static final int tv_my_profession_pref = 2131296316;
    public static final int tv_my_level_pref = 2131296317;
    public static final int tv_my_college_pref = 2131296318;
    public static final int tv_authenticate_tips_line_one = 2131296319;
    public static final int tv_authenticate_leave_contacts_tips = 2131296320;
    /**
     * tv_authenticate_success_droit_tips holds 2131296322, and the field on the next line holds
     * 2131296321, one lower. Callers that use names are unaffected by this, but a reader cannot
     * infer a field's value from its neighbours.
     */
    public static final int tv_authenticate_success_droit_tips = 2131296322;
    public static final int tv_submit_authenticate_success = 2131296321;
    public static final int tv_droit_one = 2131296323;
    public static final int tv_droit_two = 2131296324;
    public static final int tv_droit_three = 2131296325;
    public static final int tv_submit_authenticate_success_tips = 2131296326;
    /**
     * tv_recharge_tips is 2131296328 and tv_date_of_birth below it is 2131296327. As elsewhere,
     * each number has to be checked on its own field and not counted from the line above.
     */
    public static final int tv_recharge_tips = 2131296328;
    public static final int tv_date_of_birth = 2131296327;
    public static final int tv_send_to_wechat_friend = 2131296329;
    public static final int tv_share_to_wechat_friend_circle = 2131296330;
    public static final int tv_share_to_weibo = 2131296331;
    /**
     * tv_area breaks the run: it holds 2131296367, while the lines around it hold 2131296331 and
     * 2131296332. Its number falls between tv_wechat_account_content at 2131296366 and
     * find_new_goods_release at 2131296368, both declared much later.
     */
    public static final int tv_area = 2131296367;
    public static final int tv_apply_alert = 2131296332;
    public static final int tv_downloading_new_version = 2131296333;
    public static final int tv_login_inform = 2131296334;
    public static final int tv_personal_information_lack_inform = 2131296335;
    public static final int tv_teacher_authenticate_not_pass_inform = 2131296336;
    public static final int tv_token_expired_tips = 2131296337;
    public static final int tv_offline_inform_tips = 2131296338;
    public static final int tv_important_remind_tips = 2131296339;
    public static final int tv_token_expired = 2131296340;
    public static final int tv_offline_inform = 2131296341;
    public static final int tv_important_remind = 2131296342;
    public static final int tv_delete_alert = 2131296343;
    public static final int tv_delete_photo_alert = 2131296344;
    public static final int tv_register_alert = 2131296345;
    public static final int tv_phone_number_pref = 2131296346;
    public static final int tv_password_pref = 2131296347;
    public static final int tv_user_sexAndage = 2131296348;
    public static final int tv_location_name = 2131296349;
    /**
     * tv_home_distance (2131296351) is declared before tv_distance (2131296350), the reverse of
     * their numeric order.
     */
    public static final int tv_home_distance = 2131296351;
    public static final int tv_distance = 2131296350;
    /**
     * tv_null is an ordinary int with the value 2131296352, not a null reference. Reading it never
     * yields null, and because it is a primitive, comparing it with null will not compile.
     */
    public static final int tv_null = 2131296352;
    public static final int tv_english_corner_name = 2131296353;
    /**
     * These three fields are declared in the order 2131296355, 2131296356, 2131296354.
     * tv_shop_describe_pref comes third but holds the lowest number.
     */
    public static final int tv_business_category_pref = 2131296355;
    public static final int tv_manage_category_pref = 2131296356;
    public static final int tv_shop_describe_pref = 2131296354;
    public static final int tv_personality_signature = 2131296357;
    public static final int tv_personality_signature_content = 2131296358;
    public static final int tv_shop_ad_image_setting_pref = 2131296359;
    public static final int tv_phone_account_pref = 2131296360;
    public static final int tv_already_release_need_pref = 2131296361;
    public static final int tv_seting_login_pwd_pref = 2131296362;
    public static final int tv_re_input_pwd_pref = 2131296363;
    public static final int tv_phone_or_mobilephone_account_pref = 2131296364;
    public static final int tv_wechat_account = 2131296365;
    public static final int tv_wechat_account_content = 2131296366;
    /**
     * Four lines here run downward: 2131296371, 2131296370, 2131296369, 2131296368. The last of
     * them, find_new_goods_release, carries the find_ prefix but sits in this numeric stretch.
     */
    public static final int tv_load_full_data = 2131296371;
    public static final int tv_no_more_data = 2131296370;
    public static final int tv_pull_loading_more = 2131296369;
    public static final int find_new_goods_release = 2131296368;
    /**
     * tv_order_number is 2131296373 and tv_release_task_category is 2131296372, another adjacent
     * pair declared in reverse.
     */
    public static final int tv_order_number = 2131296373;
    public static final int tv_release_task_category = 2131296372;
    public static final int tv_delivery_code_pref = 2131296374;
    public static final int tv_goods_unit_price = 2131296375;
    public static final int tv_goods_number_pref = 2131296376;
    public static final int tv_goods_info_pref = 2131296377;
    public static final int tv_order_info_pref = 2131296378;
    public static final int tv_replace_delivery_postage_pref = 2131296379;
    public static final int tv_make_order_time_pref = 2131296380;
    public static final int tv_order_total_fee_pref = 2131296381;
    public static final int tv_logistics_info_desc_pref = 2131296382;
    public static final int tv_postage_pref = 2131296383;
    public static final int tv_order_goods_name_pref = 2131296384;
    public static final int tv_order_shop_name_pref = 2131296385;
    public static final int tv_shop_market_pref = 2131296386;
    public static final int tv_shop_property_pref = 2131296387;
    public static final int tv_evaluate_rank_pref = 2131296388;
    public static final int tv_evaluate_content_pref = 2131296389;
    public static final int tv_express_state_pref = 2131296390;
    public static final int tv_task_employer = 2131296391;
    public static final int tv_accompany = 2131296392;
    public static final int tv_auth_tips_line_one = 2131296393;
    public static final int tv_auth_tips_line_two = 2131296394;
    public static final int tv_default = 2131296395;
    public static final int tv_bank_name_pref = 2131296396;
    public static final int tv_bank_accout_info_pref = 2131296397;
    public static final int tv_bank_username_pref = 2131296398;
    public static final int tv_bank_account_pref = 2131296399;
    public static final int tv_bank_category = 2131296400;
    public static final int tv_invitation_pref = 2131296401;
    public static final int tv_release_task_money_reward = 2131296402;
    /**
     * tv_release_task_money_reward above holds 2131296402, this field holds 2131296404, and
     * tv_order_total_fee below holds 2131296403. In declaration order the three read 402, 404, 403
     * in their last digits.
     */
    public static final int tv_setting_money_reward = 2131296404;
    public static final int tv_order_total_fee = 2131296403;
    public static final int tv_release_task_time = 2131296405;
    public static final int tv_release_task_time_long = 2131296406;
    public static final int tv_task_need_pref = 2131296407;
    public static final int tv_setting_time_long = 2131296408;
    public static final int tv_setting_time = 2131296409;
    public static final int tv_goods_remark_pref = 2131296410;
    public static final int tv_remark_pref = 2131296411;
    public static final int tv_goods_fee = 2131296412;
    public static final int tv_task_evaluate_pref = 2131296413;
    public static final int tv_task_who_choice_title = 2131296414;
    /**
     * The three tv_payment_success_tips_line_ fields hold 2131296415, 2131296416 and 2131296417 in
     * line order. Other _line_ groups are not always this tidy, as the release guarantee prompts
     * further down show.
     */
    public static final int tv_payment_success_tips_line_one = 2131296415;
    public static final int tv_payment_success_tips_line_two = 2131296416;
    public static final int tv_payment_success_tips_line_three = 2131296417;
    public static final int tv_apply_success_prompt_line_one = 2131296418;
    public static final int tv_successful_bid_prompt_line_one = 2131296419;
    public static final int tv_successful_bid_prompt_line_two = 2131296420;
    public static final int tv_chose_role_tips = 2131296421;
    public static final int tv_buyer_tips = 2131296422;
    public static final int tv_seller_tips_line_one = 2131296423;
    /**
     * The three service-time tip lines take 2131296424 to 2131296426 in order.
     * tv_teacher_custom_sevice_time_tips follows at 2131296427.
     */
    public static final int tv_teacher_sevice_time_seting_tips_line_one = 2131296424;
    public static final int tv_teacher_sevice_time_seting_tips_line_two = 2131296425;
    public static final int tv_teacher_sevice_time_seting_tips_line_three = 2131296426;
    public static final int tv_teacher_custom_sevice_time_tips = 2131296427;
    /**
     * tv_end_time (2131296429) is declared ahead of tv_start_time (2131296428). The lower number
     * belongs to the start field even though it comes second.
     */
    public static final int tv_end_time = 2131296429;
    public static final int tv_start_time = 2131296428;
    public static final int tv_seller_tips_line_two = 2131296430;
    public static final int tv_teach_english_tips_line_three = 2131296431;
    public static final int tv_copyright = 2131296432;
    public static final int tv_release_success_prompt_line_one = 2131296433;
    /**
     * The lines from tv_release_success_prompt_line_one onward read 2131296433, 2131296435,
     * 2131296434, 2131296436, 2131296437. The guarantee prompt's line two is declared before its
     * line one and holds the higher number.
     */
    public static final int tv_release_guarantee_prompt_line_two = 2131296435;
    public static final int tv_release_guarantee_prompt_line_one = 2131296434;
    public static final int tv_apply_success_prompt_line_two = 2131296436;
    public static final int tv_release_success_prompt_line_two = 2131296437;
    public static final int tv_task_number_content = 2131296438;
    public static final int tv_release_task_category_content = 2131296439;
    public static final int tv_personal_business_card = 2131296440;
    public static final int tv_send_payment_to_opposite = 2131296441;
    public static final int tv_send_payment_to_you = 2131296442;
    public static final int tv_he_name = 2131296443;
    public static final int tv_system_message = 2131296444;
    public static final int tv_oral_custom_serice = 2131296445;
    public static final int tv_payment_tips = 2131296446;
    public static final int tv_overdue_tips = 2131296447;
    public static final int tv_evaluate_tips = 2131296448;
    public static final int tv_evaluate_ta = 2131296449;
    public static final int tv_evaluate_total = 2131296450;
    public static final int tv_payment_success_tips = 2131296451;
    public static final int tv_to_remark = 2131296452;
    public static final int tv_he_age = 2131296453;
    public static final int tv_he_gender = 2131296454;
    public static final int tv_letter = 2131296455;
    public static final int tv_female = 2131296456;
    public static final int tv_male = 2131296457;
    public static final int tv_eroticism = 2131296458;
    public static final int tv_wait_payment = 2131296459;
    public static final int tv_wait_take_deliver = 2131296460;
    public static final int tv_wait_evaluate = 2131296461;
    public static final int tv_already_take_deliver = 2131296462;
    public static final int tv_already_evaluate = 2131296463;
    public static final int tv_already_payment = 2131296464;
    public static final int tv_already_deliver_goods = 2131296465;
    public static final int tv_category = 2131296466;
    public static final int tv_release_task_category_and_duration_content = 2131296467;
    public static final int tv_release_task_money_reward_content = 2131296468;
    public static final int tv_total_money_reward_content = 2131296469;
    public static final int tv_money = 2131296470;
    public static final int tv_send_task = 2131296471;
    public static final int tv_send_replace_delivery = 2131296472;
    public static final int tv_receive_replace_delivery = 2131296473;
    /**
     * tv_receive_payment_remind holds 2131296475 and tv_send_payment_remind holds 2131296474,
     * declared in that order, so the receive field is one above the send field.
     */
    public static final int tv_receive_payment_remind = 2131296475;
    public static final int tv_send_payment_remind = 2131296474;
    public static final int tv_already_payment_to_opposite = 2131296476;
    public static final int tv_accept_replace_delivery_receipt = 2131296477;
    public static final int tv_auth_input_pic_tips_line_one = 2131296478;
    public static final int tv_auth_input_pic_tips_line_two = 2131296479;
    public static final int tv_logistic_info = 2131296480;
    public static final int tv_order_detail = 2131296481;
    public static final int tv_evaluate_info = 2131296482;
    public static final int tv_update_total_fee = 2131296483;
    public static final int tv_logistics_receipt = 2131296484;
    public static final int tv_total_price = 2131296485;
    public static final int tv_order_id_pref = 2131296486;
    public static final int tv_consignee_info_pref = 2131296487;
    public static final int tv_receive_replace_delivery_receipt = 2131296488;
    public static final int tv_receive_bid_task = 2131296489;
    public static final int tv_sent_bid_task = 2131296490;
    public static final int tv_receive_task = 2131296491;
    public static final int tv_report_chose_reason = 2131296492;
    public static final int tv_company_category_chose = 2131296493;
    public static final int tv_click_look = 2131296494;
    public static final int tv_release_task_time_content = 2131296495;
    public static final int tv_release_task_apply_content = 2131296496;
    public static final int tv_income_type = 2131296497;
    public static final int tv_evaluate_content = 2131296498;
    /**
     * tv_user_grade_by_he jumps ahead to 2131296505, six above the 2131296499 of tv_evaluate_time
     * on the next line. The numbers 2131296500 to 2131296504 belong to the task fields that
     * follow, ending with tv_release_task_time_long_content.
     */
    public static final int tv_user_grade_by_he = 2131296505;
    public static final int tv_evaluate_time = 2131296499;
    public static final int tv_task_apply_count = 2131296500;
    public static final int tv_task_apply_count_content = 2131296501;
    public static final int tv_task_apply_end_time = 2131296502;
    public static final int tv_task_apply_end_time_content = 2131296503;
    public static final int tv_release_task_time_long_content = 2131296504;
    public static final int tv_release_task_remark_hint = 2131296506;
    public static final int tv_task_remark = 2131296507;
    public static final int tv_choose_tips = 2131296508;
    public static final int tv_saving = 2131296509;
    public static final int tv_prompt = 2131296510;
    public static final int tv_online_number = 2131296511;
    public static final int tv_online = 2131296512;
    public static final int tv_name_is_empty = 2131296513;
    public static final int tv_resend_message = 2131296514;
    public static final int tv_forget_password = 2131296515;
    public static final int tv_new_user = 2131296516;
    public static final int tv_check_code_send_to = 2131296517;
    public static final int tv_check_code_send_to_pref = 2131296518;
    public static final int tv_check_code_pref = 2131296519;
    public static final int tv_apply_cancel = 2131296520;
    public static final int tv_balance_lack = 2131296521;
    public static final int tv_add_blacklist_inform_tips = 2131296522;
    public static final int tv_friend_circle = 2131296523;
    public static final int tv_order = 2131296524;
    public static final int tv_participate_task = 2131296525;
    public static final int tv_account_safe_pref = 2131296526;
    public static final int tv_change_bind_phone = 2131296527;
    public static final int tv_bind_phone_pref = 2131296528;
    public static final int tv_consignee_name_pref = 2131296529;
    public static final int tv_mobilephone_pref = 2131296530;
    public static final int tv_goods_buy_way_pref = 2131296531;
    /**
     * tv_goods_buy_way is 2131296533 and tv_send_goods_code_pref below it is 2131296532, while
     * tv_goods_buy_way_pref above is 2131296531. The _pref and plain goods_buy_way fields are
     * therefore two apart, not neighbours in value.
     */
    public static final int tv_goods_buy_way = 2131296533;
    public static final int tv_send_goods_code_pref = 2131296532;
    public static final int tv_take_delivery_address_pref = 2131296534;
    public static final int tv_take_delivery_info_pref = 2131296535;
    public static final int tv_order_state_pref = 2131296536;
    public static final int tv_buyer_name_pref = 2131296537;
    public static final int tv_about_app = 2131296538;
    public static final int tv_replace_delivery_apply_detail = 2131296539;
    public static final int tv_replace_delivery_receipt_detail = 2131296540;
    public static final int tv_set_generalize_goodsPic_tips = 2131296541;
    public static final int tv_upload_goodsPic_tips = 2131296542;
    public static final int tv_release_need_goodsPic_tips = 2131296543;
    public static final int tv_logistics_info_introPic_tips = 2131296544;
    public static final int tv_custom_service = 2131296545;
    /**
     * tv_good_rate_tips (2131296547) comes before tv_trade_evaluate_data_tips (2131296546), one
     * more reversed pair.
     */
    public static final int tv_good_rate_tips = 2131296547;
    public static final int tv_trade_evaluate_data_tips = 2131296546;
    public static final int tv_shop_authentication_tips = 2131296548;
    public static final int tv_category_pref = 2131296549;
    public static final int tv_shop_amount_pref = 2131296550;
    public static final int tv_amount_pref = 2131296551;
    public static final int tv_amount = 2131296552;
    public static final int tv_main_category_pref = 2131296553;
    public static final int tv_contact_phone_pref = 2131296554;
    public static final int tv_price_pref = 2131296555;
    public static final int tv_market_address_pref = 2131296556;
    public static final int tv_market_notice_pref = 2131296557;
    public static final int tv_market_intro_pref = 2131296558;
    public static final int tv_business_category_tips = 2131296559;
    public static final int tv_withdraw = 2131296560;
    public static final int tv_article_category = 2131296561;
    public static final int tv_current_progress = 2131296562;
    public static final int tv_current_percentage = 2131296563;
    public static final int tv_popularity = 2131296564;
    public static final int tv_blacklist_pref = 2131296565;
    public static final int tv_service_tel_pref = 2131296566;
    public static final int tv_service_tel = 2131296567;
    public static final int tv_current_version_pref = 2131296568;
    public static final int tv_clean_caches_pref = 2131296569;
    public static final int tv_seting_staff_account_pref = 2131296570;
    public static final int tv_current_version = 2131296571;
    public static final int tv_caches_size = 2131296572;
    public static final int tv_release_task = 2131296573;
    public static final int tv_new_goods_manage = 2131296574;
    public static final int tv_my_account = 2131296575;
    public static final int tv_reset_password_tips = 2131296576;
    public static final int tv_change_bind_new_phone_tips = 2131296577;
    public static final int tv_withdraw_apply_tips = 2131296578;
    public static final int tv_advert_bank_account_tips = 2131296579;
    public static final int tv_income_withdraw_apply_time_tips = 2131296580;
    public static final int tv_alipay_account_info_pref = 2131296581;
    public static final int tv_withdraw_amount_pref = 2131296582;
    public static final int tv_confirm_receivables_tips = 2131296583;
    public static final int tv_unread_count = 2131296584;
    public static final int tv_blacklist_tips = 2131296585;
    public static final int tv_blacklist_empty = 2131296586;
    public static final int tv_album_tips_line_one = 2131296587;
    public static final int tv_album_tips_line_two = 2131296588;
    /**
     * tv_start is 2131296589 and tv_end is 2131296590, in ascending order. This is unlike
     * tv_end_time and tv_start_time above, which are declared the other way round.
     */
    public static final int tv_start = 2131296589;
    public static final int tv_end = 2131296590;
    /**
     * tv_saturday and tv_sunday hold 2131296591 and 2131296593. tv_custom_time_24h_or_16h at
     * 2131296592 sits between them, so the two day fields are not adjacent values.
     */
    public static final int tv_saturday = 2131296591;
    public static final int tv_custom_time_24h_or_16h = 2131296592;
    public static final int tv_sunday = 2131296593;
    public static final int tv_word_count = 2131296594;
    public static final int tv_remark_word_count = 2131296595;
    public static final int tv_shop_describe_word_count = 2131296596;
    public static final int tv_comment_word_count = 2131296597;
    public static final int tv_personal_signature_word_count = 2131296598;
    public static final int tv_release_task_tips = 2131296599;
    public static final int tv_set_phone_account_tips_line_one = 2131296600;
    public static final int tv_set_phone_account_tips_line_two = 2131296601;
    public static final int tv_shop_describe_tips = 2131296602;
    public static final int tv_set_school_tips = 2131296603;
    public static final int tv_province = 2131296604;
    /**
     * tv_authenticate_status is 2131296606 and tv_submit_authenticate is 2131296605. The submit
     * field holds the lower number despite coming second.
     */
    public static final int tv_authenticate_status = 2131296606;
    public static final int tv_submit_authenticate = 2131296605;
    public static final int tv_my_skill = 2131296607;
    public static final int tv_offer_service_time = 2131296608;
    public static final int tv_topic = 2131296609;
    public static final int tv_positioning_tips = 2131296610;
    public static final int tv_setting_by_hand_tips = 2131296611;
    public static final int tv_all = 2131296612;
    public static final int tv_city_english_corner = 2131296613;
    public static final int tv_college_english_corner = 2131296614;
    public static final int tv_trade_english_corner = 2131296615;
    public static final int tv_business_english_corner = 2131296616;
    public static final int tv_life_english_corner = 2131296617;
    public static final int tv_all_photo = 2131296618;
    public static final int tv_preview = 2131296619;
    public static final int tv_positioning = 2131296620;
    public static final int tv_simultaneous_translation = 2131296621;
    public static final int tv_english_corner_category = 2131296622;
    public static final int tv_my_evaluate = 2131296623;
    public static final int tv_setting = 2131296624;
    public static final int tv_over_connect = 2131296625;
    public static final int tv_open_video = 2131296626;
    public static final int tv_close_voice = 2131296627;
    public static final int tv_open_keyboard = 2131296628;
    public static final int tv_open_speaker = 2131296629;
    public static final int tv_topic_type = 2131296630;
    public static final int tv_alipay_pref = 2131296631;
    public static final int tv_money_pref = 2131296632;
    public static final int tv_day_arrival = 2131296633;
    public static final int tv_cancel_order_tips = 2131296634;
    public static final int tv_need_goods_delete_tips = 2131296635;
    public static final int tv_upload_goods_delete_tips = 2131296636;
    public static final int tv_confirm_delivery_tips = 2131296637;
    public static final int tv_confirm_payment_tips = 2131296638;
    public static final int tv_return_tips = 2131296639;
    public static final int tv_load_fail = 2131296640;
    public static final int tv_no_more = 2131296641;
    public static final int tv_loading = 2131296642;
    public static final int tv_search = 2131296643;
    public static final int tv_search_more_friend = 2131296644;
    public static final int tv_move_up_to_cancel = 2131296645;
    /**
     * tv_release_to_cancel holds 2131296647 and tv_income_withdraw_tips below holds 2131296646.
     * The value right after tv_move_up_to_cancel's 2131296645 therefore belongs to an unrelated
     * field.
     */
    public static final int tv_release_to_cancel = 2131296647;
    public static final int tv_income_withdraw_tips = 2131296646;
    public static final int tv_topic_title = 2131296648;
    public static final int tv_complete_alipay_account_tips = 2131296649;
    public static final int tv_seting_withdraw_password = 2131296650;
    public static final int tv_input_system_password = 2131296651;
    public static final int tv_bind_tel_success_tips_line_one = 2131296652;
    public static final int tv_bind_tel_success_tips_line_two = 2131296653;
    public static final int tv_setting_account_tips_line_one = 2131296654;
    public static final int tv_setting_account_tips_line_two = 2131296655;
    public static final int tv_current_pic_indicate = 2131296656;
    public static final int tv_alipay_account_pref = 2131296657;
    public static final int tv_alipay_account_name_pref = 2131296658;
    public static final int tv_withdraw_password_pref = 2131296659;
    public static final int tv_account_remember_tips = 2131296660;
    public static final int tv_reward_trusteeship_tips_line_one = 2131296661;
    public static final int tv_reward_trusteeship_tips_line_two = 2131296662;
    public static final int tv_register_tips = 2131296663;
    public static final int tv_soft_agreement = 2131296664;
    /**
     * The bt_ fields begin here at 2131296665, one past tv_soft_agreement's 2131296664, and end at
     * bt_time_hour_23 with 2131296821. Across these 157 lines, each value is exactly one above the
     * line before, so position and number agree throughout this block.
     */
    public static final int bt_search_all = 2131296665;
    public static final int bt_search_nearby_task = 2131296666;
    public static final int bt_oral_level = 2131296667;
    public static final int bt_search_male = 2131296668;
    public static final int bt_search_female = 2131296669;
    public static final int bt_search_money_reward = 2131296670;
    public static final int bt_pay_by_wechat = 2131296671;
    public static final int bt_make_friend_category = 2131296672;
    public static final int bt_business_category = 2131296673;
    /**
     * bt_num1 through bt_num9 take 2131296674 through 2131296682, so for digits 1 to 9 the value
     * is 2131296673 plus the digit. For example, bt_num7 is 2131296673 + 7 = 2131296680.
     */
    public static final int bt_num1 = 2131296674;
    public static final int bt_num2 = 2131296675;
    public static final int bt_num3 = 2131296676;
    public static final int bt_num4 = 2131296677;
    public static final int bt_num5 = 2131296678;
    public static final int bt_num6 = 2131296679;
    public static final int bt_num7 = 2131296680;
    public static final int bt_num8 = 2131296681;
    public static final int bt_num9 = 2131296682;
    /**
     * bt_num0 does not fit that pattern: it follows bt_num9 at 2131296683 instead of coming before
     * bt_num1. Applying 2131296673 + 0 gives 2131296673, which is bt_business_category, not
     * bt_num0.
     */
    public static final int bt_num0 = 2131296683;
    public static final int bt_travel_category = 2131296684;
    public static final int bt_daily_life_category = 2131296685;
    public static final int bt_common_category = 2131296686;
    public static final int bt_net_shop = 2131296687;
    public static final int bt_entity_business = 2131296688;
    public static final int bt_student = 2131296689;
    public static final int bt_video_chat = 2131296690;
    public static final int bt_voice_chat = 2131296691;
    public static final int bt_word_chat = 2131296692;
    public static final int bt_no_limit = 2131296693;
    public static final int bt_single_brand_seller = 2131296694;
    public static final int bt_multiple_brand_seller = 2131296695;
    public static final int bt_excellence = 2131296696;
    public static final int bt_select_from_photo_album = 2131296697;
    public static final int bt_buy_self = 2131296698;
    public static final int bt_photograph = 2131296699;
    public static final int bt_buy_group = 2131296700;
    public static final int bt_preferably = 2131296701;
    public static final int bt_press_speak = 2131296702;
    public static final int bt_general = 2131296703;
    public static final int bt_teacher = 2131296704;
    public static final int bt_recommend_to_good_friend = 2131296705;
    public static final int bt_add_good_friend = 2131296706;
    public static final int bt_sure_release = 2131296707;
    public static final int bt_add_to_blacklist = 2131296708;
    public static final int bt_report = 2131296709;
    public static final int bt_download_newest_version = 2131296710;
    public static final int bt_return_task = 2131296711;
    public static final int bt_cancel_store = 2131296712;
    public static final int bt_no_return = 2131296713;
    public static final int bt_no_cancel = 2131296714;
    public static final int bt_liberal_profession = 2131296715;
    public static final int bt_other = 2131296716;
    public static final int bt_wechat_business = 2131296717;
    public static final int bt_foreign_trade = 2131296718;
    public static final int bt_recharge_by_wechat = 2131296719;
    public static final int bt_complete = 2131296720;
    public static final int bt_pay_by_alipay = 2131296721;
    public static final int bt_recharge_by_alipay = 2131296722;
    public static final int bt_pay_by_account_balance = 2131296723;
    public static final int bt_loading = 2131296724;
    public static final int bt_cancel = 2131296725;
    public static final int bt_KaoShen_here = 2131296726;
    public static final int bt_guide_start = 2131296727;
    public static final int bt_experience_share = 2131296728;
    public static final int bt_skill = 2131296729;
    public static final int bt_us_tv_fun_chat = 2131296730;
    public static final int bt_un_know = 2131296731;
    public static final int bt_gabble = 2131296732;
    public static final int bt_select = 2131296733;
    public static final int bt_cancel_apply = 2131296734;
    public static final int bt_go_recharge = 2131296735;
    public static final int bt_recharge = 2131296736;
    public static final int bt_login_out = 2131296737;
    public static final int bt_preview_home = 2131296738;
    public static final int bt_is_choose = 2131296739;
    public static final int bt_already_finish = 2131296740;
    public static final int bt_sure = 2131296741;
    public static final int bt_resend = 2131296742;
    public static final int bt_relogin = 2131296743;
    public static final int bt_yes = 2131296744;
    public static final int bt_copy_message = 2131296745;
    public static final int bt_delete_message = 2131296746;
    public static final int bt_modify = 2131296747;
    public static final int bt_confirm = 2131296748;
    public static final int bt_send_message = 2131296749;
    public static final int bt_service_agreement = 2131296750;
    public static final int bt_apply = 2131296751;
    public static final int bt_sent_message = 2131296752;
    public static final int bt_finish_payment = 2131296753;
    public static final int bt_confirm_delivery = 2131296754;
    public static final int bt_send_receipt = 2131296755;
    public static final int bt_comeback_home = 2131296756;
    public static final int bt_delete_address = 2131296757;
    public static final int bt_seting_as_default_address = 2131296758;
    public static final int bt_finish = 2131296759;
    public static final int bt_task_invitation = 2131296760;
    public static final int bt_contacts_seller = 2131296761;
    public static final int bt_contacts_buyer = 2131296762;
    public static final int bt_confirm_deliver_goods = 2131296763;
    public static final int bt_make_order = 2131296764;
    public static final int bt_reEdit = 2131296765;
    public static final int bt_edit = 2131296766;
    public static final int bt_choice_he = 2131296767;
    public static final int bt_release_task_money_reward_trusteeship = 2131296768;
    public static final int bt_back = 2131296769;
    public static final int bt_return = 2131296770;
    public static final int bt_register = 2131296771;
    public static final int bt_submit_authenticate = 2131296772;
    public static final int bt_login = 2131296773;
    public static final int bt_buyer = 2131296774;
    public static final int bt_service_time_24h = 2131296775;
    public static final int bt_service_time_16h = 2131296776;
    public static final int bt_the_same_of_workday = 2131296777;
    public static final int bt_seller = 2131296778;
    public static final int bt_next = 2131296779;
    public static final int bt_bind_tel = 2131296780;
    public static final int bt_resend_check_code = 2131296781;
    public static final int bt_send = 2131296782;
    public static final int bt_skip_home = 2131296783;
    public static final int bt_receive = 2131296784;
    public static final int bt_share = 2131296785;
    public static final int bt_payment = 2131296786;
    public static final int bt_comment = 2131296787;
    public static final int bt_refresh_release_address = 2131296788;
    public static final int bt_employer_home = 2131296789;
    public static final int bt_back_need = 2131296790;
    public static final int bt_save = 2131296791;
    public static final int bt_evaluate_great = 2131296792;
    public static final int bt_evaluate_bad = 2131296793;
    public static final int bt_evaluate_middle = 2131296794;
    public static final int bt_apply_cancel = 2131296795;
    public static final int bt_message_contacts = 2131296796;
    public static final int bt_english_corner_create = 2131296797;
    /**
     * The 24 bt_time_hour_ fields move in step with their suffix: bt_time_hour_n equals 2131296798
     * + n. So bt_time_hour_15 is 2131296813 and bt_time_hour_23 is 2131296821. This holds only
     * while these 24 values stay an unbroken run, so editing one of them ends the pattern for any
     * code that computes an hour from the number.
     */
    public static final int bt_time_hour_0 = 2131296798;
    public static final int bt_time_hour_1 = 2131296799;
    public static final int bt_time_hour_2 = 2131296800;
    public static final int bt_time_hour_3 = 2131296801;
    public static final int bt_time_hour_4 = 2131296802;
    public static final int bt_time_hour_5 = 2131296803;
    public static final int bt_time_hour_6 = 2131296804;
    public static final int bt_time_hour_7 = 2131296805;
    public static final int bt_time_hour_8 = 2131296806;
    public static final int bt_time_hour_9 = 2131296807;
    public static final int bt_time_hour_10 = 2131296808;
    public static final int bt_time_hour_11 = 2131296809;
    public static final int bt_time_hour_12 = 2131296810;
    public static final int bt_time_hour_13 = 2131296811;
    public static final int bt_time_hour_14 = 2131296812;
    public static final int bt_time_hour_15 = 2131296813;
    public static final int bt_time_hour_16 = 2131296814;
    public static final int bt_time_hour_17 = 2131296815;
    public static final int bt_time_hour_18 = 2131296816;
    public static final int bt_time_hour_19 = 2131296817;
    public static final int bt_time_hour_20 = 2131296818;
    public static final int bt_time_hour_21 = 2131296819;
    public static final int bt_time_hour_22 = 2131296820;
    public static final int bt_time_hour_23 = 2131296821;
    /**
     * The et_ fields run from 2131296822, one past bt_time_hour_23, to et_comment at 2131296863.
     * Each of the 42 lines is one above the previous, so this block is in numeric order too.
     */
    public static final int et_recharge_money = 2131296822;
    public static final int et_login_account = 2131296823;
    public static final int et_goods_name = 2131296824;
    public static final int et_goods_number = 2131296825;
    public static final int et_goods_price = 2131296826;
    public static final int et_bank_account = 2131296827;
    public static final int et_seting_withdraw_password = 2131296828;
    public static final int et_input_system_password = 2131296829;
    public static final int et_bank_username = 2131296830;
    public static final int et_phone_number = 2131296831;
    public static final int et_already_bind_phone_number = 2131296832;
    public static final int et_change_bind_new_phone_number = 2131296833;
    public static final int et_check_code = 2131296834;
    public static final int et_operate_name = 2131296835;
    public static final int et_password = 2131296836;
    public static final int et_reset_password = 2131296837;
    public static final int et_input_again = 2131296838;
    public static final int et_register_password = 2131296839;
    public static final int et_wechar_account = 2131296840;
    public static final int et_login_password = 2131296841;
    public static final int et_main_headline = 2131296842;
    public static final int et_sub_headline = 2131296843;
    public static final int et_college = 2131296844;
    public static final int et_search = 2131296845;
    public static final int et_goods_search = 2131296846;
    public static final int et_rename = 2131296847;
    public static final int et_reschool = 2131296848;
    public static final int et_input_consignee_name = 2131296849;
    public static final int et_input_phone_account = 2131296850;
    public static final int et_input_shop_address = 2131296851;
    public static final int et_account_balance = 2131296852;
    public static final int et_input_money = 2131296853;
    public static final int et_total_fee = 2131296854;
    public static final int et_logistics_info_desc = 2131296855;
    public static final int et_send_delivery_logistics_info_desc = 2131296856;
    public static final int et_postage = 2131296857;
    public static final int et_input_shop_describe = 2131296858;
    public static final int et_goods_remark = 2131296859;
    public static final int et_goods_desc = 2131296860;
    public static final int et_goods_explain = 2131296861;
    public static final int et_comment_hint = 2131296862;
    public static final int et_comment = 2131296863;
    /**
     * The three location_ fields take 2131296864, 2131296865 and 2131296866, directly after the
     * et_ block.
     */
    public static final int location_recv = 2131296864;
    public static final int location_message = 2131296865;
    public static final int location_prefix = 2131296866;
    /**
     * picture and voice have no prefix and hold 2131296867 and 2131296868, the last two values.
     */
    public static final int picture = 2131296867;
    /**
     * voice holds the largest value in the class. A new entry given 2131296869 would sit above
     * every current field without clashing with any of them.
     */
    public static final int voice = 2131296868;
}
