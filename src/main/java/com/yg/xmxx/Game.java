/*
 * Entry activity: it sets up saved counts and billing, runs the start-up pay step, and turns the
 * back key into the exit offer.
 */
package com.yg.xmxx;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.dorvitia.mypay.MymmPay;

/**
 * 游戏入口
 */
public class Game extends Activity {
	public static GameSetting setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setting = new GameSetting(this);
		// init must come before winLoading, whose windows need the Context and channel settings.
		MymmPay.getInstance().init(this);
		MymmPay.getInstance().winLoading();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			MymmPay.getInstance().exitGame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
