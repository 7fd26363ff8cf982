/*
 * Loads bitmaps from the app's assets and resizes them with filtering.
 */
package com.dorvitia.tool;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片读取与缩放
 */
public class ImageUtil {

	public static Bitmap getImageFromAssetsFile(Context context, String fileName) {
		try {
			InputStream is = context.getAssets().open(fileName);
			Bitmap image = BitmapFactory.decodeStream(is);
			is.close();
			return image;
		} catch (IOException e) {
			e.printStackTrace();
			// A missing or unreadable asset gives null, so callers must check before scaling.
			return null;
		}
	}

	/** 缩放到给定宽高 */
	public static Bitmap imgMatix(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 按比例缩放 */
	public static Bitmap imgMatixBili(Bitmap bitmap, float scale) {
		// Sides are truncated: a 101 by 60 bitmap at scale 0.5 becomes 50 by 30.
		return imgMatix(bitmap, (int) (bitmap.getWidth() * scale),
				(int) (bitmap.getHeight() * scale));
	}
}
