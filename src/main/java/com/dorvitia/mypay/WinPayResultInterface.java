/*
 * Results of pay windows, sign-in and free claims, plus game-stage hooks; WinPayResult forwards
 * each to PayConfig.
 */
package com.dorvitia.mypay;

/**
 * 弹窗计费, 签到, 免费领取及退出的结果回调
 */
public interface WinPayResultInterface {

	public void winPayExitPay();

	public void signResult(int day);

	public void freeResult(boolean freeCall, int time, int price);

	public void enterGameWinPay();

	public void exitGame();

	public void startGameWinPay();

}
