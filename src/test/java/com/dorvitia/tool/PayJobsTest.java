/*
 * Drives the pay flows through a real Game activity under Robolectric, checking the latest dialog,
 * toast and saved diamonds; Billing.paid decides whether a charge succeeds.
 */
package com.dorvitia.tool;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import billing.Billing;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.WinPayResult;
import com.dorvitia.payconfig.PayConfig;
import com.yg.xmxx.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
	Game game;
	MymmPay pay = MymmPay.getInstance();
	WinPayResult r = WinPayResult.getInstance();

	/**
	 * The singletons outlive each test, so the open windows and the charge answer are reset before
	 * a new Game starts.
	 */
	@Before
	public void launch() {
		pay.dpv.clear();
		Billing.paid = false;
		game = Robolectric.buildActivity(Game.class).setup().get();
	}

	/**
	 * The cast fails unless the latest dialog is a DialogPay, and the asserts tie it to the
	 * expected index and code.
	 */
	DialogPay window(int payBitIndex, String code) {
		DialogPay w = (DialogPay) ShadowDialog.getLatestDialog();
		assertTrue(w.isShowing());
		assertEquals(payBitIndex, w.payBitIndex);
		assertEquals(code, w.paycode);
		return w;
	}

	void tap(DialogPay w, float x, float y) {
		w.payWindowView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/**
	 * The message is read before the click because a click may open the next dialog; idling the
	 * main looper runs the work it posts.
	 */
	String click(int button) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		String message = shadowOf(d).getMessage().toString();
		d.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return message;
	}

	/**
	 * With meta-data of 2, 0 and 0, the start-up offer is expected to be the JDRMB10 window for
	 * rmb10.
	 */
	@Test
	public void startReadsChannelSettingsAndOpensEnterGamePay() {
		assertEquals("2", pay.getUmNum());
		assertEquals("0", pay.clType);
		assertEquals("0", pay.getisStartFailecl());
		window(MymmPayInterFace.JDRMB10, r.rmb10);
	}

	@Test
	public void windowPayClosesFreeOrChargesOnTheOffer() {
		DialogPay start = window(MymmPayInterFace.JDRMB10, r.rmb10);
		pay.windowPay(r.rmb20, MymmPayInterFace.QDRMB20);
		DialogPay w = window(MymmPayInterFace.QDRMB20, r.rmb20);
		assertEquals(Color.rgb(0, 140, 70), w.payBG.getPixel(w.width / 2, w.height / 5));
		tap(w, w.exit.centerX(), w.exit.centerY());
		assertFalse(w.isShowing());
		pay.windowPay(r.rmb20, MymmPayInterFace.QDRMB20);
		w = window(MymmPayInterFace.QDRMB20, r.rmb20);
		// A tap at 60 percent of the height is the buy spot; with paid false, nothing is added and
		// the window stays.
		tap(w, w.width / 2, w.height * 0.6f);
		assertEquals(0, Game.setting.getDiamondAmount());
		assertTrue(w.isShowing());
		Billing.paid = true;
		tap(w, w.width / 2, w.height * 0.6f);
		// Success grants coin[1], 220, and closes every tracked window, including the start-up
		// one.
		assertEquals(r.coin[1], Game.setting.getDiamondAmount());
		assertFalse(w.isShowing() || start.isShowing());
		assertTrue(pay.dpv.isEmpty());
	}

	@Test
	public void enterAndStartGamePayFollowUmNumberAndClType() {
		PayConfig pc = PayConfig.getInstance();
		// Setting the public fields directly: 3 gives QDRMB20 on enter and QDRMB10 on start, 5 a
		// free 50 offer, clType 1 with 2 a QDRMB20 start, and 1 no start window.
		pay.Um_Number = "3";
		pc.enterGameWinPay();
		window(MymmPayInterFace.QDRMB20, r.rmb20);
		pc.startGameWinPay();
		window(MymmPayInterFace.QDRMB10, r.rmb10);
		pay.Um_Number = "5";
		pc.enterGameWinPay();
		assertEquals("免费领取50钻石", click(AlertDialog.BUTTON_NEGATIVE));
		pay.clType = "1";
		pay.Um_Number = "2";
		pc.startGameWinPay();
		window(MymmPayInterFace.QDRMB20, r.rmb20);
		pay.Um_Number = "1";
		Dialog last = ShadowDialog.getLatestDialog();
		pc.startGameWinPay();
		assertSame(last, ShadowDialog.getLatestDialog());
	}

	@Test
	public void freeClaimAddsDiamondsAndOffersTheNextCancelAddsNone() {
		pay.freePay(1, 50);
		// Claiming grants 50 with a toast and is followed by an offer of 100, which the cancel
		// turns down.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(50, Game.setting.getDiamondAmount());
		assertEquals("恭喜免费领取成功", ShadowToast.getTextOfLatestToast());
		assertEquals("免费领取100钻石", click(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(50, Game.setting.getDiamondAmount());
	}

	@Test
	public void signInRewardsOncePerDayAndAdvancesTheDay() {
		pay.winSingDate();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(5, Game.setting.getDiamondAmount());
		pay.winSingDate();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(5, Game.setting.getDiamondAmount());
		// Any stored date other than today lets the next sign-in count; the second day adds 10.
		game.getSharedPreferences("mypay", 0).edit().putString("signDate", "yesterday").commit();
		pay.winSingDate();
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(15, Game.setting.getDiamondAmount());
	}

	@Test
	public void wheelOpensThePaidWindowOfItsSegmentOrNoneForAFreeOne() {
		for (int n = 0; n < 30; n++) {
			pay.winZhuanPan();
			click(AlertDialog.BUTTON_POSITIVE);
			// substring(4) skips the four-character prefix to reach the index; any price other
			// than 0 and 20 is taken as 30.
			int price = PayConfig.zhuanPanPrice[Integer.parseInt(ShadowToast.getTextOfLatestToast().substring(4))];
			if (price == 0) {
				assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
			} else if (price == 20) {
				// Each window is dismissed so that the next spin's check sees a fresh dialog.
				window(MymmPayInterFace.QDRMB20, r.rmb20).dismiss();
			} else {
				window(MymmPayInterFace.QDRMB30, r.rmb30).dismiss();
			}
		}
	}

	@Test
	public void backKeyOpensTheExitWindow() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		window(MymmPayInterFace.Exit, r.rmb10);
	}
}
