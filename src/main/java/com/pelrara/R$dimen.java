/*
 * Gives each dimension resource name an int id as a compile-time constant for resource lookups.
 * The 16 ids fill 2131230720 to 2131230735. The four default_withdraw_password_ sizes take the
 * last four ids, with border_width at 2131230732 and password_radius at 2131230735.
 */
package com.pelrara;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int button_common_height = 2131230726;
    public static final int button_common_width = 2131230727;
    public static final int custom_message_common_width = 2131230729;
    public static final int default_withdraw_password_border_radius = 2131230734;
    public static final int default_withdraw_password_border_width = 2131230732;
    public static final int default_withdraw_password_password_radius = 2131230735;
    public static final int default_withdraw_password_password_width = 2131230733;
    public static final int goods_introPic_height = 2131230731;
    public static final int home_market_info_root_height = 2131230725;
    public static final int layout_editText_root_height = 2131230722;
    public static final int layout_info_root_height = 2131230724;
    public static final int layout_popup_window_item_height = 2131230723;
    public static final int market_introPic_height = 2131230730;
    /**
     * order_item_height is 2131230728, which falls among the middle ids even though the name sorts
     * last.
     */
    public static final int order_item_height = 2131230728;
}
