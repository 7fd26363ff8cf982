/*
 * Declares the payment entry points that the game code calls: setup, the pay-window and
 * direct-payment calls, result and exit hooks, free-claim and sign-in, wheel and loading windows,
 * and two status-string getters. The int constants are the payBitIndex values passed to windowPay.
 */
package com.dorvitia.mypay;

import android.content.Context;

public interface MymmPayInterFace {

	/**
	 * Values 1 to 4 select a pay-window image, and Exit (6) selects the exit-confirmation window
	 * in DialogPay.
	 */
	public static final int QDRMB10 = 1;
	public static final int QDRMB20 = 2;
	public static final int QDRMB30 = 3;
	public static final int JDRMB10 = 4;
	public static final int JDRMB20 = 5;
	public static final int Exit = 6;

	public void init(Context context);

	public void windowPay(PaySuccessInterface psi, String code, int payBitIndex);

	public void windowPay(String code, int payBitIndex);

	public void payAll(PaySuccessInterface psi, Object code, float price);

	public void payAll(PaySuccessInterface psi, Object code);

	public void payResultSuccess();

	public void payResultFalse();

	public void exitGame();

	public void toastShow(String msg);

	public void freePay(int time, int price);

	public void winSingDate();

	public void winZhuanPan();

	public void winLoading();

	public String getisStartFailecl();

	public String getUmNum();

}
