/*
 * Home screen. Each time it is created it clears the crop, saved and rotated flags on AppCstVar,
 * wires the start, album, more and two app buttons to handlers, and loads a banner ad. Back opens
 * PreStartActivity when a network is connected and finishes either way.
 */
package com.dordador.photoframes.creative;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.dordador.photoframes.creativeirps.R;

import shell.runtime.core.activity.ActivityHook;

public class StartActivity extends Activity {

	AdView bannerAd;

	public static String packageName = "com.example.photoframes.creative";

	/**
	 * True only when an active network exists and reports connected; no network info at all counts
	 * as offline. Reading it needs the network-state permission.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	@Override
	public void onBackPressed() {
		if (isNetworkAvailable()) {
			startActivity(new Intent(this, PreStartActivity.class));
			this.finish();

		} else
			this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Called after super.onCreate and before any window or content setup.
		ActivityHook.install(this);

		// Must precede setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_start);

		AppCstVar appState = ((AppCstVar) getApplicationContext());
		// Only these three flags are reset. The bitmaps, selected index, adjustment values and ad
		// flags keep whatever an earlier pass left.
		appState.setCropEnabled(false);
		appState.setSaved(false);
		appState.setRotated(false);

		findViewById(R.id.btn_start).setOnClickListener(new StartToPhotoClickListener(this));

		findViewById(R.id.btn_album).setOnClickListener(new StartToSavedClickListener(this));

		findViewById(R.id.btn_more).setOnClickListener(new MoreClickListener(this));
		findViewById(R.id.app1).setOnClickListener(new App1ClickListener(this));
		findViewById(R.id.app2).setOnClickListener(new App2ClickListener(this));

		// Banner Ad Code
		bannerAd = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);
		bannerAd.setAdListener(new StartAdListener(this));

	}

	@Override
	public void onDestroy() {
		// The banner is destroyed before super.onDestroy, as in the other screens.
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
