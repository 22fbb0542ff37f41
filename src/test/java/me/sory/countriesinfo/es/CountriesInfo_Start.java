/*
 * Lays out the app's main menu at a fixed 360x640 dp size with native graphics, so the decor view
 * has real dimensions and draws real pixels. The test makes no assertions and fails only if
 * start-up, drawing or the file write throws.
 */
package me.sory.countriesinfo.es;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as the launcher does, prints what the main menu shows and writes
 * target/main_menu.png. Run: mvn -q test -Dtest=CountriesInfo_Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CountriesInfo_Start {

	@Test
	public void start() throws Exception {
		CountriesInfo_Activity main = AppRunner.startMain();
		View screen = main.getWindow().getDecorView();
		for (String text : AppRunner.texts(screen))
			System.out.println(text);

		// The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps the alpha channel.
		// The PNG encoder is lossless, so it ignores the quality value of 100.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so target/ must already exist or the
		// stream constructor throws.
		File png = new File("target/main_menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen: " + png.getAbsolutePath());
	}
}
