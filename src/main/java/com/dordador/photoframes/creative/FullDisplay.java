/*
 * Shows one saved image full screen. The path comes from the "filepath" extra of the launching
 * Intent, and DecodeBitmapTask is started with this activity. The screen also wires the share and
 * delete buttons, an interstitial and a banner ad. The static helpers decode a file at reduced
 * resolution: one pass reads the size, calculateInSampleSize picks a factor, and a second pass
 * decodes. Back finishes this screen and opens SavedActivity again.
 */
package com.dordador.photoframes.creative;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dordador.photoframes.creativeirps.R;

import java.io.File;
import java.io.FileInputStream;

public class FullDisplay extends Activity
{

	String filePath;
	ImageView displayView;
	int screenHeight, screenWidth;
	Bitmap bitmap;
	private ImageView shareButton;
	private ImageView deleteButton;

	AdView bannerAd;
	InterstitialAd interstitialAd;

	/**
	 * Picks the smaller of the rounded height and width ratios, so both decoded sides stay near or
	 * above the request. For example, 4000x3000 against 1000x1000 gives ratios of 4 and 3, so 3 is
	 * used and decoding yields about 1333x1000. Images already within the request get 1.
	 */
	public static int calculateInSampleSize(Options options, int reqWidth, int reqHeight)
	{
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if ((height > reqHeight) || (width > reqWidth))
		{
			int heightRatio = Math.round((float) height / (float) reqHeight);
			int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	final void loadInterstitialAd()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * The first pass reads only the bounds, and the second decodes with the computed factor. A new
	 * stream is opened for the second pass because the first is already consumed; each is closed
	 * after its pass. Any Exception or OutOfMemoryError gives a null result.
	 */
	public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight)
	{
		Bitmap bitmap = null;
		try
		{
			Options options = new Options();
			// In bounds-only mode decodeStream returns null but fills outWidth and outHeight.
			options.inJustDecodeBounds = true;
			try (FileInputStream fis = new FileInputStream(file))
			{
				BitmapFactory.decodeStream(fis, null, options);
			}
			// A fresh Options object leaves inJustDecodeBounds false, so this pass returns pixels.
			Options options2 = new Options();
			options2.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
			try (FileInputStream fis1 = new FileInputStream(file))
			{
				bitmap = BitmapFactory.decodeStream(fis1, null, options2);
			}
		}
		catch (Exception e)
		{
		}
		catch (OutOfMemoryError e)
		{
		}
		return bitmap;
	}

	@Override
	public void onBackPressed()
	{
		// super finishes this activity, then a new SavedActivity starts. That screen lists the
		// folder in onCreate, so it reflects a deletion made here.
		super.onBackPressed();
		Intent i = new Intent(this, SavedActivity.class);
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The action bar feature must be requested before setContentView, and requesting it is
		// what makes getActionBar non-null for hide().
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().hide();
		setContentView(R.layout.full_display);
		// Throws if the Intent has no extras. A missing key gives a null path.
		filePath = getIntent().getExtras().getString("filepath");

		displayView = (ImageView) findViewById(R.id.display_view);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		screenHeight = displayMetrics.heightPixels;
		screenWidth = displayMetrics.widthPixels;

		new DecodeBitmapTask(this).execute();
		shareButton = (ImageView) findViewById(R.id.share);
		deleteButton = (ImageView) findViewById(R.id.del);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		loadInterstitialAd();
		interstitialAd.setAdListener(new DeleteAdListener(this));

		deleteButton.setOnClickListener(new DeleteClickListener(this));
		shareButton.setOnClickListener(new FullDisplayShareListener(this));

		// Banner Ad Code
		bannerAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);

		bannerAd.setAdListener(new FullDisplayAdListener(this));

	}


	@Override
	protected void onDestroy()
	{
		// Recycles whatever bitmap the field holds at teardown. After this it must not be drawn.
		super.onDestroy();
		bannerAd.destroy();
		if (bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
			System.gc();
		}
	}

	@Override
	public void onPause()
	{
		bannerAd.pause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		bannerAd.resume();
	}
}
