/*
 * Starts Game through Robolectric's full create-to-resume lifecycle and prints the start-up pay
 * window and the diamond count.
 */
package com.dorvitia.tool;

import android.app.Dialog;

import com.yg.xmxx.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The README's start: runs Game in its host, Robolectric, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void start() {
		Robolectric.buildActivity(Game.class).setup();
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a DialogPay is printed; any other latest dialog, or none, is skipped.
		if (d instanceof DialogPay)
			System.out.println("Game shows DialogPay: payBitIndex " + ((DialogPay) d).payBitIndex
					+ ", code " + ((DialogPay) d).paycode);
		System.out.println("Diamonds: " + Game.setting.getDiamondAmount());
	}
}
