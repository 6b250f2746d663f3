/*
 * Lists every file in the app's folder on external storage in a GridView through ThumbnailAdapter,
 * which receives the paths and screen size. The path list is built once in onCreate, so files
 * saved or deleted later appear only when the activity is created again. A toast reports missing
 * storage or an empty folder.
 */
package com.dordador.photoframes.creative;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.GridView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dordador.photoframes.creativeirps.R;

import java.io.File;
import java.util.ArrayList;

public class SavedActivity extends Activity {

	private int screenHeight, screenWidth;

	private File savedDir;
	private GridView gridView;
	private ThumbnailAdapter adapter;
	private File[] savedFiles;

	ArrayList<String> savedPaths;

	AdView bannerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.activity_saved);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		savedPaths = new ArrayList<>();
		// When storage is not mounted, savedDir stays null, the list stays empty and the "not
		// saved" toast follows the error toast.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
		} else {
			// The separator plus "/" gives a doubled slash, which File collapses into one.
			savedDir = new File(Environment.getExternalStorageDirectory() + File.separator + "/"
					+ getString(R.string.app_name) + "/");
			savedDir.mkdirs();

		}
		if (savedDir != null && savedDir.isDirectory()) {
			// listFiles returns every entry in the folder, not only images, in no set order.
			savedFiles = savedDir.listFiles();

			savedPaths = new ArrayList<>();
			for (int i = 0; i < savedFiles.length; i++) {
				savedPaths.add(savedFiles[i].getAbsolutePath());
			}
		}

		gridView = (GridView) findViewById(R.id.gridview);
		// The adapter receives the same list object that was just filled; it is empty when the
		// folder is missing or empty.
		adapter = new ThumbnailAdapter(this, savedPaths, screenWidth, screenHeight);
		gridView.setAdapter(adapter);
		if (savedPaths != null) {

			if (savedPaths.size() == 0) {

				Toast.makeText(this, getString(R.string.not_saved), Toast.LENGTH_SHORT).show();

			}
		}

		gridView.setOnItemClickListener(new SavedItemClickListener(this));

		// Banner Ad Code
		bannerAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		bannerAd.setAdListener(new SavedAdListener(this));

	}

	@Override
	public void onDestroy() {
		bannerAd.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		bannerAd.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		bannerAd.resume();
	}
}
