/*
 * Lists the int ids of custom view attributes as compile-time constants, one per name, for
 * Android's styled-attribute lookups. The 44 values fill 2130771968 to 2130772011 with no gap or
 * repeat. The fields are declared in name order, but the numbers follow a different order.
 */
package com.pelrara;

public final class R$attr {
    /**
     * border_color and border_width sit next to borderColor and borderWidth but have different ids
     * (2130771969 and 2130771968 against 2130771988 and 2130771987), so choosing the wrong
     * spelling reads a different attribute.
     */
    public static final int border_color = 2130771969;
    public static final int border_width = 2130771968;
    public static final int borderColor = 2130771988;
    public static final int borderRadius = 2130771989;
    public static final int borderWidth = 2130771987;
    /**
     * The seven ci_ entries take the highest ids of the block, 2130772005 to 2130772011, with
     * ci_width lowest and ci_drawable_unselected highest.
     */
    public static final int ci_animator = 2130772008;
    public static final int ci_animator_reverse = 2130772009;
    public static final int ci_drawable = 2130772010;
    public static final int ci_drawable_unselected = 2130772011;
    public static final int ci_height = 2130772006;
    public static final int ci_margin = 2130772007;
    public static final int ci_width = 2130772005;
    public static final int currentTextColor = 2130772001;
    public static final int emojiChatIconColumns = 2130771981;
    public static final int emojiChatIconRows = 2130771980;
    public static final int header = 2130771994;
    public static final int headerHeight = 2130771995;
    public static final int headerVisibleHeight = 2130771996;
    /**
     * itemNumber (2130771977) and itemNumbers (2130772004) differ by one letter and are separate
     * attributes.
     */
    public static final int itemNumber = 2130771977;
    public static final int itemNumbers = 2130772004;
    public static final int lineColor = 2130771978;
    public static final int lineWidth = 2130771979;
    public static final int msgListMyBubbleBackground = 2130771983;
    public static final int msgListOtherBubbleBackground = 2130771984;
    public static final int msgListShowUserHeadPicture = 2130771985;
    public static final int msgListShowUserNick = 2130771986;
    public static final int normalTextColor = 2130771973;
    public static final int normalTextSize = 2130771974;
    public static final int numColumns = 2130771982;
    public static final int otherTextColor = 2130772000;
    public static final int passwordColor = 2130771992;
    public static final int passwordLength = 2130771990;
    public static final int passwordRadius = 2130771993;
    public static final int passwordWidth = 2130771991;
    public static final int redTipsVisibility = 2130771970;
    public static final int scrollContentView = 2130771998;
    public static final int scrollHeadView = 2130771997;
    public static final int scrollZoomView = 2130771999;
    public static final int selectedTextColor = 2130771975;
    public static final int selectedTextSize = 2130771976;
    public static final int src = 2130771971;
    public static final int text = 2130771972;
    public static final int textSize = 2130772002;
    public static final int unitHightPadding = 2130772003;
}
