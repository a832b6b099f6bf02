package com.pelrara.cache;

import java.io.UnsupportedEncodingException;

/**
 * Pinyin initials: GB2312 orders its first-level characters by pinyin, so the first character of
 * each initial (啊 is A, 芭 is B, ...) bounds that initial's code range.
 */
public class CharacterParser {

	private static final String FIRSTS = "啊芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
	/** The code of 座, the last first-level character */
	private static final int LAST = 0xD7F9;

	private static CharacterParser instance;

	private int[] bounds = new int[FIRSTS.length()];

	private CharacterParser() {
		for (int i = 0; i < bounds.length; i++) {
			bounds[i] = gbCode(FIRSTS.charAt(i));
		}
	}

	public static synchronized CharacterParser getInstance() {
		if (instance == null) {
			instance = new CharacterParser();
		}
		return instance;
	}

	private static int gbCode(char c) {
		try {
			byte[] bytes = String.valueOf(c).getBytes("GB2312");
			return bytes.length == 2 ? (bytes[0] & 0xff) << 8 | bytes[1] & 0xff : 0;
		} catch (UnsupportedEncodingException e) {
			return 0;
		}
	}

	/**
	 * The pinyin initial of each first-level character, e.g. "张三" gives "ZS"; any other
	 * character is kept as it is.
	 */
	public String getSpelling(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder spelling = new StringBuilder();
		for (char c : text.toCharArray()) {
			int code = gbCode(c);
			int i = bounds.length - 1;
			while (i >= 0 && code < bounds[i]) {
				i--;
			}
			spelling.append(i >= 0 && code <= LAST ? LETTERS.charAt(i) : c);
		}
		return spelling.toString();
	}
}
