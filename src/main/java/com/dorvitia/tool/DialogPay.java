/*
 * Shows a full-screen pay or exit window as a Dialog with a custom-drawn view, and turns taps into
 * payment or exit calls. A caller fills in the code, image index and optional callback through one
 * of the Pay overloads, and pay() then shows the dialog. On the first show, onCreate builds
 * PayWindowView, which picks images and the close-button rectangle from payBitIndex,
 * MymmPay.clType and Um_Number. A tap on the close rectangle dismisses the window. Other taps call
 * MymmPay.payAll with either the stored callback or WinPayResult.
 */
package com.dorvitia.tool;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dorvitia.mypay.MymmPay;
import com.dorvitia.mypay.MymmPayInterFace;
import com.dorvitia.mypay.PaySuccessInterface;
import com.dorvitia.mypay.WinPayResult;

public class DialogPay extends Dialog {
	public static DialogPay instance;
	public View payWindowView;
	private Context context;
	Window dialogWindow;
	RectF exit;
	WindowManager.LayoutParams param;
	WindowManager windowManager;
	Bitmap back;
	public int payBitIndex = 0;
	Bitmap[] payArrayBit;
	Bitmap payBG;
	PaySuccessInterface psi;
	public int width;
	public int height;
	Bitmap bg;
	String paycode;
	float payMoney;
	boolean hasPsi;
	/**
	 * Static, so an alpha set while building one view remains in effect for every later dialog. It
	 * starts at 65.
	 */
	public static int backAlpha = 65;

	/**
	 * Caches the display size for layout. The context must be an Activity, or the cast throws.
	 */
	public DialogPay(Context context) {
		super(context);
		width = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getWidth();
		height = ((Activity) context).getWindowManager().getDefaultDisplay()
				.getHeight();

	}

	/**
	 * Holds a flag that no code in this class reads.
	 */
	Boolean hasShow = false;

	/**
	 * Dialog runs onCreate once, on the first show, so the view keeps the images and layout chosen
	 * from payBitIndex at that moment.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		payWindowView = new PayWindowView(getContext());
		dialogWindow = getWindow();
		dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// requestFeature must run before setContentView below, or the window rejects it.
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		// bg was loaded and scaled to the screen by the PayWindowView constructor above, so this
		// line must stay after that construction.
		dialogWindow.setBackgroundDrawable(new BitmapDrawable(bg));
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		dialogWindow.setGravity(Gravity.CENTER);
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		lp.height = height; // 高度
		lp.width = width; // 宽度
		setContentView(payWindowView);
		// Registers this dialog with MymmPay's dpv collection.
		MymmPay.getInstance().dpv.add(this);
	}

	/*
	 * 自定义支付成功接口
	 */
	public void Pay(String payCode, int payBitIndex, float money) {
		// hasPsi false makes a tap route the payment result to WinPayResult instead of psi.
		hasPsi = false;
		paycode = payCode;
		this.payBitIndex = payBitIndex;
		payMoney = money;
		pay();
	}

	public void Pay(PaySuccessInterface psi, String payCode, int payBitIndex,
			float money) {
		hasPsi = true;
		paycode = payCode;
		this.psi = psi;
		this.payBitIndex = payBitIndex;
		payMoney = money;
		pay();
	}

	/*
	 * 默认支付成功接口
	 */
	public void Pay(String payCode, int payBitIndex) {
		// This overload leaves payMoney unchanged, so a tap charges the previous amount, or 0 if
		// none was set.
		hasPsi = false;
		paycode = payCode;
		this.payBitIndex = payBitIndex;
		pay();
	}

	/**
	 * Stores the callback and leaves payMoney unchanged.
	 */
	public void Pay(PaySuccessInterface psi, String payCode, int payBitIndex) {
		hasPsi = true;
		paycode = payCode;
		this.psi = psi;
		this.payBitIndex = payBitIndex;
		pay();
	}

	public void pay() {
		show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false for BACK keeps Dialog from tracking the key, so the back button does not
		// cancel the window.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	class PayWindowView extends View {
		public PayWindowView(Context context) {
			super(context);
			bg = ImageUtil.getImageFromAssetsFile(context,
					"extendsImage/dialogBg.png");
			int min = 0;
			// min is the shorter screen side, and scale maps a 480-pixel design to it. On a
			// 720x1280 screen, min is 720 and scale is 1.5.
			if (width < height) {
				min = width;
			} else {
				min = height;
			}
			float scale = (float) min / 480;
			System.out.println("min" + min);
			if (MymmPay.getInstance().clType.equals("0")) {
				if (payBitIndex != MymmPayInterFace.Exit) {
					payArrayBit = new Bitmap[4];
					back = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/close.png");
					bg = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/dialogBg.png");

					// Loads rdbg1 to rdbg4, and payBitIndex picks one of them counting from 1.
					// QDRMB10 (1) picks rdbg1.
					for (int i = 0; i < payArrayBit.length; i++) {
						payArrayBit[i] = ImageUtil.getImageFromAssetsFile(
								context, "extendsImage/rdbg" + (i + 1) + ".png");
					}
					payBG = payArrayBit[payBitIndex - 1];
					// Sizes the close button at one eighteenth of min, which is 40 pixels when min
					// is 720.
					back = ImageUtil.imgMatix(back, min / 18, min / 18);

					// For a Um_Number ending in "2", uses a larger close image at min/10, drawn
					// fully opaque.
					if (MymmPay.getInstance().Um_Number.endsWith("2")) {
						backAlpha = 255;
						back = ImageUtil.getImageFromAssetsFile(context,
								"extendsImage/close_1.png");
						back = ImageUtil.imgMatix(back, min / 10, min / 10);
					}
				} else {
					payBG = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/exitbg.jpg");
					back = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/close.png");
					back = ImageUtil.imgMatix(back, min / 18, min / 18);
					exit = new RectF(width - back.getWidth(), 0, width,
							back.getHeight());
				}
				payBG = ImageUtil.imgMatix(payBG, width, height);
				bg = ImageUtil.imgMatix(bg, width, height);
				// Places the close rectangle in the top-right corner, matching the bitmap's size.
				exit = new RectF(width - back.getWidth(), 0, width,
						back.getHeight());
				if (MymmPay.getInstance().Um_Number.endsWith("2")) {
					// For a Um_Number ending in "2", places the close rectangle at (355, 182) on
					// the 480 design, multiplied by scale.
					exit = new RectF(355 * scale, 182 * scale,
							(back.getWidth() + 355) * scale,
							(back.getHeight() + 182) * scale);
				}
			} else if (MymmPay.getInstance().clType.equals("1")) {
				float scalesw = 0.0f;
				float scalesh = 0.0f;
				// Reference sizes are 480x800 in portrait and 800x480 in landscape. For a 1280x720
				// screen, scalesw is 1.6 and scalesh is 1.5.
				if (width < height) {
					scalesw = (float) width / 480;
					scalesh = (float) height / 800;
				} else {
					scalesw = (float) width / 800;
					scalesh = (float) height / 480;
				}
				if (payBitIndex == MymmPayInterFace.Exit) {
					payBG = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/exitbg.jpg");
					back = ImageUtil.getImageFromAssetsFile(context,
							"extendsImage/close.png");
					back = ImageUtil.imgMatixBili(back, scale);
					exit = new RectF(width - back.getWidth(), 0, width,
							back.getHeight());
				} else {
					if (MymmPay.getInstance().Um_Number.equals("2")) {
						payBG = ImageUtil.getImageFromAssetsFile(context,
								"extendsImage/xydlb.png");
						backAlpha = 222;
						back = ImageUtil.getImageFromAssetsFile(context,
								"extendsImage/dialog_close.png");
						back = ImageUtil.imgMatixBili(back, scale);
						// Places the close button at (408, 208) on the reference layout, stretched
						// separately on each axis.
						exit = new RectF(408 * scalesw, 208 * scalesh, 408
								* scalesw + back.getWidth(), 208 * scalesh
								+ back.getHeight());
					} else if (MymmPay.getInstance().Um_Number.equals("3")) {
						payBG = ImageUtil.getImageFromAssetsFile(context,
								"extendsImage/xylb.png");
						back = ImageUtil.getImageFromAssetsFile(context,
								"extendsImage/dialog_close.png");
						back = ImageUtil.imgMatixBili(back, scale);
						exit = new RectF(width - back.getWidth(), 0, width,
								back.getHeight());
					} else {
						payBG = ImageUtil.getImageFromAssetsFile(context,
								"extendsImage/xydlb.png");
						backAlpha = 222;
						back = ImageUtil.getImageFromAssetsFile(context,
								"extendsImage/dialog_close.png");
						back = ImageUtil.imgMatixBili(back, scale);
						exit = new RectF(408 * scalesw, 208 * scalesh, 408
								* scalesw + back.getWidth(), 208 * scalesh
								+ back.getHeight());

					}
				}
				payBG = ImageUtil.imgMatix(payBG, width, height);
				bg = ImageUtil.imgMatix(bg, width, height);
			}
		}

		@Override
		protected void onDraw(Canvas canvas) {
			Paint paint = new Paint();
			// The background fills the screen, and the close button is drawn over it at backAlpha.
			canvas.drawBitmap(payBG, 0, 0, paint);
			paint.setAlpha(backAlpha);
			canvas.drawBitmap(back, exit.left, exit.top, paint);
			// Calling invalidate inside onDraw schedules another draw, so the view repaints
			// continuously while it is shown.
			invalidate();
			super.onDraw(canvas);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			float x = event.getX();
			float y = event.getY();
			// A tap inside the close rectangle only dismisses the window, and for the exit window
			// it also ends the game through WinPayResult.
			if (exit.contains(x, y)) {
				DialogPay.this.dismiss();
				if (payBitIndex == MymmPayInterFace.Exit) {
					WinPayResult.getInstance().exitGame();
				}
			} else {

				if (MymmPay.getInstance().Um_Number.equals("2")) {
					// Here, only the middle third horizontally and the band from one half to two
					// thirds of the height trigger payment, computed in integer arithmetic. On
					// 720x1280, that is x between 240 and 480 and y between 640 and 853.
					if (x > width * 1 / 3 && x < width * 2 / 3
							&& y > height * 1 / 2 && y < height * 2 / 3) {
						if (hasPsi) {
							MymmPay.getInstance().payAll(psi, paycode,
									payMoney);
						} else {
							MymmPay.getInstance().payAll(
									WinPayResult.getInstance(), paycode,
									payMoney);
						}

					}
				} else {
					// For any other Um_Number, every touch outside the close rectangle starts
					// payment.
					if (hasPsi) {
						MymmPay.getInstance().payAll(psi, paycode, payMoney);
					} else {
						MymmPay.getInstance().payAll(
								WinPayResult.getInstance(), paycode, payMoney);
					}
				}

			}
			invalidate();
			return super.onTouchEvent(event);
		}
	}
}
