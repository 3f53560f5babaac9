/*
 * Exercises ViewerActivity and Utilities.checkUpdate under Robolectric. Each test launches through
 * start(), which first asserts that the launch intent names ViewerActivity. install() registers a
 * bare package with the shadow package manager, which switches the button label from download to
 * done. Started intents are read back from the shadow application and must be browsable VIEW
 * intents on a market search URI for the expected package.
 */
package browser.dolphin.firefox.opera.chrome.fennec.license;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ViewerActivityTest {

	private final Application mApp = RuntimeEnvironment.getApplication();

	private ViewerActivity start() {
		Intent intent = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		assertEquals(ViewerActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ViewerActivity.class, intent).setup().get();
	}

	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(mApp.getPackageManager()).installPackage(info);
	}

	/**
	 * Checks the label before clicking, so each test pins which state the activity chose from the
	 * installed packages.
	 */
	private Button clickButton(ViewerActivity activity, int label) {
		Button button = activity.findViewById(R.id.downloadButton);
		assertEquals(mApp.getString(label), button.getText().toString());
		button.performClick();
		return button;
	}

	/**
	 * Consumes the next queued started intent, so each call checks one start in order.
	 */
	private void assertMarketOpened(String packageName) {
		Intent intent = shadowOf(mApp).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
		assertEquals("market://search?q=pname:" + packageName, intent.getDataString());
	}

	@Test
	public void browserMissingOpensMarketAndStays() {
		ViewerActivity activity = start();
		clickButton(activity, R.string.download_button);
		assertMarketOpened(Utilities.TUNNY_PACKAGE_NAME);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void browserInstalledReadsDoneAndCloses() {
		install(Utilities.TUNNY_PACKAGE_NAME);
		ViewerActivity activity = start();
		clickButton(activity, R.string.done);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void onClickOpensMarketOnlyForDownloadButtonAndFinishes() {
		ViewerActivity activity = start();
		// A fresh View has no download-button id, so the activity finishes without starting
		// anything.
		activity.onClick(new View(activity));
		assertNull(shadowOf(mApp).getNextStartedActivity());
		assertTrue(activity.isFinishing());
		// A new activity is built because the first one is already finishing.
		activity = start();
		activity.onClick(activity.findViewById(R.id.downloadButton));
		assertMarketOpened(Utilities.TUNNY_PACKAGE_NAME);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checkUpdateOpensMarketForPackage() {
		Utilities.checkUpdate(start(), "org.example.app");
		assertMarketOpened("org.example.app");
	}

	@Test
	public void noMarketAppShowsToastOrThrows() {
		// No market app is registered, so starting the market intent throws; the click handler
		// turns that into a toast while checkUpdate lets the exception out.
		shadowOf(mApp).checkActivities(true);
		clickButton(start(), R.string.download_button);
		assertEquals("Market application not installed", ShadowToast.getTextOfLatestToast());
		assertThrows(ActivityNotFoundException.class,
				() -> Utilities.checkUpdate(start(), Utilities.TUNNY_PACKAGE_NAME));
	}

	@Test
	public void beforeEclairUsesDolphinPackage() {
		// With this SDK string value, even with the browser package installed, the label stays
		// download and the market search targets the Dolphin package.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK", "4");
		install(Utilities.TUNNY_PACKAGE_NAME);
		ViewerActivity activity = start();
		Button button = clickButton(activity, R.string.download_button);
		assertMarketOpened(Utilities.DOLPHIN_PACKAGE_NAME);
		shadowOf(mApp).checkActivities(true);
		button.performClick();
		assertEquals("Market application donot installed", ShadowToast.getTextOfLatestToast());
	}
}
