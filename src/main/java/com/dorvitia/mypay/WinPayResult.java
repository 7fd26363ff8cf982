/*
 * Passes every pay, sign-in, free-claim and game-stage result unchanged to the PayConfig
 * singleton. It also holds the pay codes and diamond rewards.
 */
package com.dorvitia.mypay;

import com.dorvitia.payconfig.PayConfig;

/**
 * 弹窗计费的结果, 交给游戏的PayConfig处理
 */
public class WinPayResult implements PaySuccessInterface, WinPayResultInterface {
	private static WinPayResult instance;
	/** 第一个计费代码, coin按payCode - addPayCode取值 */
	public static int addPayCode = 1;
	/**
	 * The codes are fixed from addPayCode when the instance is built, giving "1", "2" and "3";
	 * changing addPayCode later does not move them.
	 */
	public String rmb10 = String.valueOf(addPayCode);
	/**
	 * Paying rmb20, code 2, reads coin[2 - 1] and so grants 220 diamonds.
	 */
	public String rmb20 = String.valueOf(addPayCode + 1);
	public String rmb30 = String.valueOf(addPayCode + 2);
	/** 每个计费代码所得的钻石数 */
	public int[] coin = { 100, 220, 350 };

	public static WinPayResult getInstance() {
		if (instance == null)
			instance = new WinPayResult();
		return instance;
	}

	@Override
	public void doPaySuccess(int payCode) {
		PayConfig.getInstance().doPaySuccess(payCode);
	}

	@Override
	public void doPayCancel(int payCode) {
		PayConfig.getInstance().doPayCancel(payCode);
	}

	@Override
	public void doPayFalse(int payCode) {
		PayConfig.getInstance().doPayFalse(payCode);
	}

	@Override
	public void winPayExitPay() {
		PayConfig.getInstance().winPayExitPay();
	}

	@Override
	public void signResult(int day) {
		PayConfig.getInstance().signResult(day);
	}

	@Override
	public void freeResult(boolean freeCall, int time, int price) {
		PayConfig.getInstance().freeResult(freeCall, time, price);
	}

	@Override
	public void enterGameWinPay() {
		PayConfig.getInstance().enterGameWinPay();
	}

	@Override
	public void exitGame() {
		PayConfig.getInstance().exitGame();
	}

	@Override
	public void startGameWinPay() {
		PayConfig.getInstance().startGameWinPay();
	}
}
