/*
 * Resolves the class named by the app's launch intent at runtime instead of naming it directly,
 * then reads the download button from the fully set-up activity.
 */
package browser.dolphin.firefox.opera.chrome.fennec.license;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher would, Robolectric standing in for the device, and prints the
 * button's label.
 */
@RunWith(RobolectricTestRunner.class)
public class StartViewer {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// asSubclass throws ClassCastException if the launcher component is not an Activity;
		// setup() drives create, start and resume so the button view exists.
		Activity activity = Robolectric.buildActivity(Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		System.out.println(((Button) activity.findViewById(R.id.downloadButton)).getText());
	}
}
