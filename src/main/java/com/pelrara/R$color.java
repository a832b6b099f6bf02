/*
 * Maps each color resource name to an int id as compile-time constants, with no code beyond the
 * fields. The 64 ids fill 2131165184 to 2131165247 without gaps, but the fields are sorted by
 * name, so neighbouring lines rarely hold neighbouring numbers. Each value is a key for the
 * platform's resource lookup, not a color. Passing one where an ARGB color is expected gives
 * whatever color its bits encode rather than the resource's color.
 */
package com.pelrara;

public final class R$color {
    public static final int activity_theme_bg = 2131165184;
    public static final int bg = 2131165203;
    public static final int black = 2131165222;
    /**
     * btn_bg (2131165192) and, further down, btn_normal (2131165202) share their names with
     * R$drawable entries that carry other ids (2130837525 and 2130837535). Each class is its own
     * namespace, so the class prefix decides which resource is meant.
     */
    public static final int btn_bg = 2131165192;
    /**
     * btn_color_selector and btn_popup_window_color_selector hold the two highest ids of the
     * block, 2131165246 and 2131165247.
     */
    public static final int btn_color_selector = 2131165246;
    public static final int btn_disable = 2131165224;
    public static final int btn_disable_bg = 2131165200;
    public static final int btn_enable = 2131165223;
    public static final int btn_normal = 2131165202;
    public static final int btn_popup_window_color_selector = 2131165247;
    public static final int btn_select = 2131165201;
    public static final int chat_bg = 2131165233;
    public static final int coffee_bg = 2131165189;
    public static final int crop_color = 2131165241;
    public static final int custom_title_bg = 2131165190;
    public static final int dark_black = 2131165236;
    /**
     * The two default_withdraw_password_ colors are ids 2131165244 and 2131165245; the size
     * entries with the same prefix are in R$dimen.
     */
    public static final int default_withdraw_password_border_color = 2131165244;
    public static final int default_withdraw_password_password_color = 2131165245;
    public static final int divider = 2131165206;
    public static final int edit_text_login_bg_color = 2131165242;
    public static final int edit_text_register_bg_color = 2131165243;
    public static final int goods_price = 2131165195;
    public static final int gradient_color = 2131165239;
    public static final int gray = 2131165208;
    public static final int gray_white_color = 2131165240;
    public static final int green = 2131165227;
    public static final int half_light_blue = 2131165230;
    public static final int half_light_green = 2131165231;
    public static final int half_middle_coffe = 2131165219;
    public static final int input_underline_divider = 2131165207;
    public static final int invitation_task = 2131165204;
    public static final int label_color = 2131165185;
    public static final int layout_info_bg = 2131165187;
    public static final int light_black = 2131165226;
    public static final int light_blue = 2131165229;
    public static final int light_bule_bg = 2131165191;
    public static final int light_dark_black = 2131165220;
    public static final int light_green = 2131165228;
    public static final int light_purple = 2131165209;
    public static final int little_light_black = 2131165210;
    public static final int login_forget_password_color = 2131165238;
    public static final int main_theme_bg = 2131165234;
    public static final int menu_bg_normal = 2131165212;
    public static final int menu_divider = 2131165211;
    public static final int menu_text_normal = 2131165213;
    public static final int menu_text_select = 2131165214;
    public static final int middle_brown = 2131165225;
    public static final int middle_coffe = 2131165218;
    public static final int popup_window_bg = 2131165196;
    public static final int popup_window_text_color_normal = 2131165199;
    public static final int pull_down_refresh_bg = 2131165215;
    public static final int receive_task = 2131165205;
    public static final int red = 2131165232;
    public static final int rice_white = 2131165188;
    public static final int telephone_call_systembar_bg = 2131165235;
    public static final int text_color_normal = 2131165198;
    public static final int text_color_select = 2131165197;
    public static final int text_content_color = 2131165186;
    public static final int topic_title_selected = 2131165216;
    /**
     * transparent is a resource id like the others (2131165221), not a zero color value.
     */
    public static final int transparent = 2131165221;
    public static final int tv_prompt_color = 2131165237;
    public static final int white = 2131165217;
    public static final int window_content_text = 2131165193;
    public static final int window_tips_label = 2131165194;
}
