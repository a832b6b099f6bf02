package com.pelrara;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start: launches the manifest's launcher activity against the server replacement, lets its
 * timers run, follows each activity it starts (pressing the guide's enter button), then prints the
 * screen reached with its visible text and saves it to target/start.png.
 * Run: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestSupport {

	@Test
	public void start() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Activity screen = launch(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher);
		while (true) {
			settle(1500);
			System.out.println("== " + screen.getClass().getSimpleName() + "\n" + text(screen));
			View enter = screen.findViewById(R.id.btn_enter);
			if (enter != null) {
				enter.performClick();
			}
			if (!screen.isFinishing()) {
				break;
			}
			screen = next(screen);
		}
		View root = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
