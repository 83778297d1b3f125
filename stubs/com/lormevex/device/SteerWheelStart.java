package com.lormevex.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: runs the app's launcher activity in Robolectric, its host here, with the MCU stand-in
 * registered on the application, waits past the reset prompt, saves the screen and the prompt as
 * PNGs under target/ and prints the prompt. Run with -Dtest=SteerWheelStart; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SteerWheelStart {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.registerReceiver(new McuStandIn(), new IntentFilter("com.lormevex.device.McuWriteUart"));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher =
				(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));

		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		save(activity.getWindow().getDecorView(), "target/steerwheel-screen.png");
		save(prompt.getWindow().getDecorView(), "target/steerwheel-reset-prompt.png");
		System.out.println("Prompt: " + shadowOf(prompt).getTitle() + ": " + shadowOf(prompt).getMessage());
	}

	private static void save(View view, String path) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(new File(path))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
