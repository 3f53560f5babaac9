package browser.dolphin.firefox.opera.chrome.fennec.license;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public class Utilities {

	public final static String DOLPHIN_PACKAGE_NAME = "com.mgeek.android.DolphinBrowser.Browser";
	public final static String TUNNY_PACKAGE_NAME = "mobi.mgeek.TunnyBrowser";

	private final static int ECLAIR = 5;

	public static boolean isPackageInstalled(Context context,
			String packageName) {
		boolean installed = false;
		PackageManager packageManager = context.getPackageManager();
		try {
			// Only the thrown NameNotFoundException matters here, and the returned PackageInfo is
			// discarded.
			packageManager.getPackageInfo(packageName, 0);
			installed = true;
		} catch (NameNotFoundException e) {
		}
		return installed;
	}

	public static boolean isDolphinInstalled(Context context) {
		return isPackageInstalled(context, DOLPHIN_PACKAGE_NAME);
	}

	public static boolean isTunnyInstalled(Context context) {
		return isPackageInstalled(context, TUNNY_PACKAGE_NAME);
	}

	public static boolean isEclairOrHigher() {
		// Build.VERSION.SDK is a string, so it is parsed first; for example "4" gives false and
		// "5" gives true.
		return Integer.parseInt(Build.VERSION.SDK) >= ECLAIR;
	}

	public static void installDolphin(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse("market://search?q=pname:"
				+ DOLPHIN_PACKAGE_NAME));
		// If no activity handles the market: URI, startActivity throws, and unlike installTunny
		// this method lets that exception reach the caller.
		context.startActivity(intent);
	}

	public static void installTunny(Context context) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.setData(Uri.parse("market://search?q=pname:"
					+ TUNNY_PACKAGE_NAME));
			context.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "Market application not installed",
					Toast.LENGTH_LONG).show();
		}
	}

	public static void checkUpdate(Context context, String packageName) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse("market://search?q=pname:" + packageName));
		context.startActivity(intent);
	}

}
