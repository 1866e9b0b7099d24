// Stand-in for the trinea common library's ListUtils: getSize(List), 0 for null. Written from the
// app's callers.
package cn.trinea.android.common.util;

import java.util.List;

public class ListUtils {

	private ListUtils() {
	}

	public static <V> int getSize(List<V> sourceList) {
		return sourceList == null ? 0 : sourceList.size();
	}
}
