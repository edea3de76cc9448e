/*
 * Turns the owner's heatmap, whose entries hold x and y as percentages of the pitch, into pixel
 * points for a HeatView and draws them. It runs on the UI thread, posted after the dialog content
 * becomes visible so the view has a size. It writes its scales and points back into the owning
 * PlayerInfoDialogTask.
 */
package com.tallario.bongda0h.fragments;

import android.util.Log;

import com.tallario.bongda0h.customviews.HeatView;
import com.tallario.bongda0h.util.Logger;

import org.json.JSONObject;

class HeatViewUpdater implements Runnable {
	
	final HeatView heatView;
	final PlayerInfoDialogTask owner;
	
	HeatViewUpdater(PlayerInfoDialogTask owner, HeatView heatView)
	{
		this.owner=owner;
		this.heatView=heatView;
	}
	
	
	
	@Override
	public void run() {
		try {

			Logger.debugLong("heatview", "" + heatView.getWidth());
			// One percent of the view's height in pixels; a 400 px tall view gives 4, so a home
			// point with y = 25 lands at (100 - 25) * 4 = 300.
			owner.heightScale = heatView.getHeight() / 100f;

			owner.widthScale = heatView.getWidth() / 100f;

			Logger.debugLong("height width", "" + owner.heightScale + owner.widthScale);
			owner.points = new float[owner.heatmap.length()][2];

			for (int i = 0; i < owner.heatmap.length(); i++) {
				JSONObject item = owner.heatmap.getJSONObject(i);
				// coordinates are percentages of the pitch, mirrored for the away side
				if (owner.player.getSide().equalsIgnoreCase("home")) {

					owner.points[i][0] = (float) (item.getDouble("x")) * owner.widthScale;
					owner.points[i][1] = (float) (100f - item.getDouble("y")) * owner.heightScale;
				} else {

					owner.points[i][0] = (float) (100 - item.getDouble("x")) * owner.widthScale;
					owner.points[i][1] = (float) (item.getDouble("y")) * owner.heightScale;
				}
			}

			if (owner.points != null && owner.points.length > 0) {
				heatView.drawPoints(owner.points);
			}

			heatView.drawPoints(owner.points);

			heatView.drawPoints(owner.points);
			heatView.drawPoints(owner.points);

			heatView.drawPoints(owner.points);
			heatView.drawPoints(owner.points);
			heatView.drawPoints(owner.points);
			heatView.drawPoints(owner.points);
			heatView.drawPoints(owner.points);
			heatView.drawPoints(owner.points);
			heatView.drawPoints(owner.points);

		} catch (Exception e) {
			// A null heatmap or a bad entry ends the run here, before any drawing, and is only
			// logged.
			Log.e("heatview", "Could not compute heatmap points", e);
		}
	}
}
