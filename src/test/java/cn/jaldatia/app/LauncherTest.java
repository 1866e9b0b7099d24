/*
 * Starts the app through its launcher intent and checks that it lands on MainActivity. The area
 * label must show the name of AppContext's current city, and the visible text must include each of
 * the six home tiles.
 */
package cn.jaldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;

import cn.jaldatia.app.ui.MainActivity;

public class LauncherTest extends AppTestBase {

	@Test
	public void launcherOpensHomeWithStoredCityAndTiles() throws Exception {
		Activity home = launchApp();
		assertTrue(home instanceof MainActivity);
		assertEquals(AppContext.getInstance().getCurrentCity().getName(),
				((TextView) home.findViewById(R.id.area_tv)).getText().toString());
		String text = visibleText(home);
		for (String tile : new String[] { "爱车体检", "保养", "维修", "违章查询", "个人中心", "积分商城" }) {
			// The tile name is the assertion message, so a failure names the tile that is missing.
			assertTrue(tile, text.contains(tile));
		}
	}
}
