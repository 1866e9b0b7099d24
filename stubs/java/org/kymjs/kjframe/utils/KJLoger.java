// Stand-in for kjframe's KJLoger: only openDebutLog(boolean) (sic), the switch for the library's
// debug logging, which the app calls at start-up.
package org.kymjs.kjframe.utils;

public final class KJLoger {

	private static boolean debugLog = false;

	private KJLoger() {
	}

	public static void openDebutLog(boolean enable) {
		debugLog = enable;
	}
}
