/*
 * Shows a preview screen by attaching the draw panel to the inherited controller's renderer. When
 * the intent carries a play_track entry, it loads that track's file from the tracks directory in
 * the background.
 */
package com.dalbefen;

import android.annotation.TargetApi;
import android.os.Bundle;

import com.dalbefen.misc.Meta;
import com.dalbefen.viewelements.LoadingDialog;
import com.dalbefen.viewelements.SilkDrawView;

import java.io.File;

public class SilkPreviewActivity extends BaseSilkActivity {

	@Override
	@TargetApi(8)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.preview_layout);
		
		drawView = (SilkDrawView)findViewById(Ids.draw_panel);
		drawView.attach(null, silkController.renderer);
		
		TrackEntity track = (TrackEntity)getIntent().getSerializableExtra("play_track");
		if (track != null) {
			// The dialog covers the async load, and dismissing it finishes the activity. The
			// controller callback also finishes the activity.
			progressDialog = new LoadingDialog(this);
			progressDialog.setOnDismissListener(new FinishOnDismissListener(this));
			progressDialog.show();
			HideProgressRunnable hideProgressRunnable = new HideProgressRunnable(this);
	        silkController.loadFileAsync(new File(Meta.tracksDir, track.file), hideProgressRunnable, new ShowErrorRunnable(this));
			silkController.controller.setCallback(new FinishActivityRunnable(this));
		}
	}

}
