/*
 * Turns emoji codes embedded in chat text into inline images. getEmojiText scans the text for
 * codes of the form [ic_0dd] and looks up a drawable resource with the bracketed name. When one
 * exists, it covers the code's characters with an ImageSpan. The underlying characters stay
 * unchanged, so the text still holds the plain codes.
 */
package com.pelrara.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天表情: 文本中的表情代码 [ic_0nn] 显示为同名图片 (drawable/ic_000 至 ic_079).
 * 表情面板按字段名反射取表情代码
 */
public class EmojiTransformUtils {

	/**
	 * Eighty constants, ic_000 to ic_079, each equal to its own name in brackets; getEmojiSize has
	 * to match this count.
	 */
	public static final String
			ic_000 = "[ic_000]", ic_001 = "[ic_001]", ic_002 = "[ic_002]", ic_003 = "[ic_003]",
			ic_004 = "[ic_004]", ic_005 = "[ic_005]", ic_006 = "[ic_006]", ic_007 = "[ic_007]",
			ic_008 = "[ic_008]", ic_009 = "[ic_009]", ic_010 = "[ic_010]", ic_011 = "[ic_011]",
			ic_012 = "[ic_012]", ic_013 = "[ic_013]", ic_014 = "[ic_014]", ic_015 = "[ic_015]",
			ic_016 = "[ic_016]", ic_017 = "[ic_017]", ic_018 = "[ic_018]", ic_019 = "[ic_019]",
			ic_020 = "[ic_020]", ic_021 = "[ic_021]", ic_022 = "[ic_022]", ic_023 = "[ic_023]",
			ic_024 = "[ic_024]", ic_025 = "[ic_025]", ic_026 = "[ic_026]", ic_027 = "[ic_027]",
			ic_028 = "[ic_028]", ic_029 = "[ic_029]", ic_030 = "[ic_030]", ic_031 = "[ic_031]",
			ic_032 = "[ic_032]", ic_033 = "[ic_033]", ic_034 = "[ic_034]", ic_035 = "[ic_035]",
			ic_036 = "[ic_036]", ic_037 = "[ic_037]", ic_038 = "[ic_038]", ic_039 = "[ic_039]",
			ic_040 = "[ic_040]", ic_041 = "[ic_041]", ic_042 = "[ic_042]", ic_043 = "[ic_043]",
			ic_044 = "[ic_044]", ic_045 = "[ic_045]", ic_046 = "[ic_046]", ic_047 = "[ic_047]",
			ic_048 = "[ic_048]", ic_049 = "[ic_049]", ic_050 = "[ic_050]", ic_051 = "[ic_051]",
			ic_052 = "[ic_052]", ic_053 = "[ic_053]", ic_054 = "[ic_054]", ic_055 = "[ic_055]",
			ic_056 = "[ic_056]", ic_057 = "[ic_057]", ic_058 = "[ic_058]", ic_059 = "[ic_059]",
			ic_060 = "[ic_060]", ic_061 = "[ic_061]", ic_062 = "[ic_062]", ic_063 = "[ic_063]",
			ic_064 = "[ic_064]", ic_065 = "[ic_065]", ic_066 = "[ic_066]", ic_067 = "[ic_067]",
			ic_068 = "[ic_068]", ic_069 = "[ic_069]", ic_070 = "[ic_070]", ic_071 = "[ic_071]",
			ic_072 = "[ic_072]", ic_073 = "[ic_073]", ic_074 = "[ic_074]", ic_075 = "[ic_075]",
			ic_076 = "[ic_076]", ic_077 = "[ic_077]", ic_078 = "[ic_078]", ic_079 = "[ic_079]";

	/**
	 * Group 1 is the name without brackets and serves as the resource name; the pattern also
	 * matches ic_080 to ic_099, which stay as text unless such a drawable exists.
	 */
	private static final Pattern EMOJI = Pattern.compile("\\[(ic_0\\d\\d)\\]");

	public static int getEmojiSize() {
		return 80;
	}

	public static Spannable getEmojiText(Context context, String text) {
		Spannable span = new SpannableString(text == null ? "" : text);
		Resources res = context.getResources();
		// 20 dp converted to pixels; at density 2.0 each image is 40x40.
		int size = (int) (20 * res.getDisplayMetrics().density);
		Matcher matcher = EMOJI.matcher(span);
		while (matcher.find()) {
			int id = res.getIdentifier(matcher.group(1), "drawable", context.getPackageName());
			// getIdentifier returns 0 for an unknown name, so such a code is left as plain text.
			if (id != 0) {
				Drawable drawable = res.getDrawable(id);
				drawable.setBounds(0, 0, size, size);
				span.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return span;
	}
}
