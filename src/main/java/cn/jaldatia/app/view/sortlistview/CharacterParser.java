package cn.jaldatia.app.view.sortlistview;

import java.nio.charset.Charset;

/**
 * 汉字转拼音: gives each Chinese character of a text the initial of its pinyin. The common
 * characters (GB2312 level 1) are ordered by pinyin in GB2312, so the initial follows from the
 * code: the first code of each initial is in the table below. Latin letters and digits are kept;
 * other characters are kept as they are.
 */
public class CharacterParser {

	private static final Charset GB2312 = Charset.forName("GB2312");

	/** The first GB2312 code of each initial (啊 芭 擦 搭 蛾 发 噶 哈 击 喀 垃 妈 拿 哦 啪 期 然 撒 塌 挖 昔 压 匝). */
	private static final int[] CODES = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA,
			0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6,
			0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1 };
	private static final String LETTERS = "abcdefghjklmnopqrstwxyz";
	/** The last code of level 1; after it the characters are ordered by radical. */
	private static final int LAST = 0xD7F9;

	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * The spelling of the text: each Chinese character becomes the lower-case initial of its
	 * pinyin, e.g. "大众" gives "dz" and "Jeep" stays "Jeep".
	 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < chs.length(); i++) {
			sb.append(convert(chs.charAt(i)));
		}
		return sb.toString();
	}

	private String convert(char ch) {
		if (ch < 0x80) {
			return String.valueOf(ch);
		}
		byte[] bytes = String.valueOf(ch).getBytes(GB2312);
		if (bytes.length < 2) {
			return String.valueOf(ch);
		}
		int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
		if (code < CODES[0] || code > LAST) {
			return String.valueOf(ch);
		}
		int i = CODES.length - 1;
		while (code < CODES[i]) {
			i--;
		}
		return String.valueOf(LETTERS.charAt(i));
	}
}
