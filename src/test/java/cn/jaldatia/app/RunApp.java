package cn.jaldatia.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): StubServer, then the Application and the manifest's launcher
 * Activity under Robolectric; after the replies have arrived it prints the screen's visible text
 * and writes target/screen.png. Run alone: mvn test -Dtest=RunApp (left out of the test run).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTestBase {

	@Test
	public void run() throws Exception {
		System.out.println("StubServer: " + server.url());
		Activity activity = launchApp();
		settle(Long.getLong("run.wait", 4000L));
		String text = visibleText(activity);
		System.out.println("---- " + activity.getClass().getName() + " ----\n" + text);
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File(System.getProperty("run.out", "target"));
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Files.write(new File(dir, "screen.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
		System.out.println("wrote " + new File(dir, "screen.png"));
	}
}
