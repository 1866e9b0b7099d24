package cn.jaldatia.app.util;

/**
 * 字符串操作工具包
 */
public class StringUtils {
	/**
	 * True for null, "" and text made only of blanks.
	 */
	public static boolean isEmpty(String input) {
		if (input == null || "".equals(input))
			return true;
		for (int i = 0; i < input.length(); i++) {
			char c = input.charAt(i);
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}
}
