/*
 * Gives each animation resource name a fixed int id for Android resource lookups, as public static
 * final compile-time constants with no behaviour. Because javac copies such constants into every
 * class that reads them, a changed value here reaches only code that is compiled again against it.
 */
package com.pelrara;

public final class R$anim {
    /**
     * The 23 ids run from 2130968576 to 2130968598 with no gap, rising in the same order as the
     * names.
     */
    public static final int activity_bottom_in = 2130968576;
    public static final int activity_bottom_out = 2130968577;
    public static final int activity_fade_in = 2130968578;
    public static final int activity_fade_out = 2130968579;
    public static final int activity_left_in = 2130968580;
    public static final int activity_left_out = 2130968581;
    public static final int activity_right_in = 2130968582;
    public static final int activity_right_out = 2130968583;
    public static final int alpha_center_in = 2130968584;
    public static final int alpha_center_out = 2130968585;
    public static final int fade_out = 2130968586;
    public static final int push_bottom_in = 2130968587;
    public static final int push_bottom_out = 2130968588;
    public static final int push_top_in = 2130968589;
    public static final int push_top_out = 2130968590;
    public static final int scale_bottom_in = 2130968591;
    public static final int scale_top_out = 2130968592;
    public static final int scale_with_alpha = 2130968593;
    public static final int slide_in_from_left = 2130968594;
    public static final int slide_out_to_right = 2130968595;
    public static final int slide_right_in = 2130968596;
    public static final int voice_from_icon = 2130968597;
    public static final int voice_to_icon = 2130968598;
}
