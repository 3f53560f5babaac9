/*
 * Shows the main layout and makes its download button either close the activity or open a market
 * search, depending on whether the browser package for this platform level is installed. Both the
 * install check and the download step choose TUNNY_PACKAGE_NAME at ECLAIR or above and
 * DOLPHIN_PACKAGE_NAME below it, through Utilities.
 */
package browser.dolphin.firefox.opera.chrome.fennec.license;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

public class ViewerActivity extends Activity implements OnClickListener {

	private Button mDownloadButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		mDownloadButton = (Button) findViewById(R.id.downloadButton);
		// The check runs only in onCreate, so the button keeps its role until the activity is
		// recreated.
		if (isDolphinBrowserInstalled()) {
			mDownloadButton.setText(R.string.done);
			mDownloadButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					finish();
				}
			});
		} else {
			mDownloadButton.setText(R.string.download_button);
			mDownloadButton.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					downloadDolphinBrowser();
				}
			});
		}
	}

	// Eclair and later use the Tunny package, older versions the Dolphin one.
	private boolean isDolphinBrowserInstalled() {
		boolean result = false;
		if (Utilities.isEclairOrHigher()) {
			if (Utilities.isTunnyInstalled(this)) {
				result = true;
			}
		} else if (Utilities.isDolphinInstalled(this)) {
			result = true;
		}

		return result;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.downloadButton:
			downloadDolphinBrowser();
			break;
		}
		finish();
	}

	/**
	 * If the matching package is already installed, this does nothing.
	 */
	protected void downloadDolphinBrowser() {
		try {
			if (Utilities.isEclairOrHigher()) {
				if (!Utilities.isTunnyInstalled(this)) {
					Utilities.installTunny(this);
				}
			} else if (!Utilities.isDolphinInstalled(this)) {
				Utilities.installDolphin(this);
			}
		} catch (Exception e) {
			Toast.makeText(this, "Market application donot installed",
					Toast.LENGTH_LONG).show();
		}
	}
}
