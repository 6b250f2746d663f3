/*
 * Screen of six AnimatedAppView tiles, each given a resource bitmap to bounce and its own click
 * handler, plus ok, no and never buttons with separate handlers. Back is swallowed, so the screen
 * is left only through those handlers. StartActivity opens it from its back press when a network
 * is connected.
 */
package com.dordador.photoframes.creative;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;

import com.dordador.photoframes.creativeirps.R;

public class PreStartActivity extends Activity {

	AnimatedAppView frameView3, frameView2, frameView1, frameView4, frameView5,
			frameView6;

	/**
	 * super is not called, so Back neither finishes this activity nor goes back.
	 */
	@Override
	public void onBackPressed() {
		// Do Nothing
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rdscreen);
		frameView1 = (AnimatedAppView) findViewById(R.id.iback1);
		// The cast needs the resource to be a bitmap image; another drawable type throws
		// ClassCastException. AnimatedAppView reads getBitmap from it.
		BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(
				R.drawable.ic_beachframe);
		// Without this call the tile's onDraw returns early and shows nothing.
		frameView1.setDrawable(drawable);
		frameView1.setOnClickListener(new FrameView1ClickListener(this));

		frameView2 = (AnimatedAppView) findViewById(R.id.iback2);
		BitmapDrawable drawable2 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.ic_pipeditor);
		frameView2.setDrawable(drawable2);
		frameView2.setOnClickListener(new FrameView2ClickListener(this));

		frameView3 = (AnimatedAppView) findViewById(R.id.iback3);
		BitmapDrawable drawable3 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.ic_nature);
		frameView3.setDrawable(drawable3);
		frameView3.setOnClickListener(new FrameView3ClickListener(this));

		frameView4 = (AnimatedAppView) findViewById(R.id.iback4);
		BitmapDrawable drawable4 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.ic_hoarding);
		frameView4.setDrawable(drawable4);
		frameView4.setOnClickListener(new FrameView4ClickListener(this));

		frameView5 = (AnimatedAppView) findViewById(R.id.iback5);
		BitmapDrawable drawable5 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.ic_loveframe);
		frameView5.setDrawable(drawable5);
		frameView5.setOnClickListener(new FrameView5ClickListener(this));

		frameView6 = (AnimatedAppView) findViewById(R.id.iback6);
		BitmapDrawable drawable6 = (BitmapDrawable) getResources().getDrawable(
				R.drawable.ic_diwaliframe);
		frameView6.setDrawable(drawable6);

		frameView6.setOnClickListener(new FrameView6ClickListener(this));

		Button okButton = (Button) findViewById(R.id.ok);
		Button noButton = (Button) findViewById(R.id.no);
		Button neverButton = (Button) findViewById(R.id.never);
		okButton.setOnClickListener(new OkClickListener(this));
		noButton.setOnClickListener(new PreStartCloseListener(this));
		neverButton.setOnClickListener(new PreStartExitListener(this));

	}
}
