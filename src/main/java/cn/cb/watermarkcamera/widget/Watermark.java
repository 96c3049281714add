/*
 * Builds a screen-wide watermark image from an inflated layout and renders it to a bitmap; the
 * layout shows optional project and device rows, the current timestamp and a location. getStyle1
 * fills the layout and records the display width in the static width field. getBitmapFromView uses
 * that field as the bitmap width, so getStyle1 must have run before any direct getBitmapFromView
 * call. A non-empty location is saved to preferences, so a later call without one reuses the last
 * known address. Helpers also PNG-encode a bitmap and scale one by a ratio.
 */
package cn.cb.watermarkcamera.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.format.DateFormat;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cb.watermarkcamera.R;
import cn.cb.watermarkcamera.utils.DisplayUtils;

import java.io.ByteArrayOutputStream;

public class  Watermark
{
	/**
	 * PNG is lossless, so the quality argument 100 does not change the output; the array holds the
	 * whole encoded file.
	 */
	public static byte[] bitmap2ByteArr(Bitmap bitmap){
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		return baos.toByteArray();
	}
	/**
	 * Display width in pixels, written by getStyle1 and read by getBitmapFromView; being static,
	 * it is shared by every caller.
	 */
	private static int width;

	public static Bitmap getStyle1(Context mContext, boolean canadd,String projectname, String shebei,String location,boolean isLand,boolean isNoLocation) {

		SharedPreferences getPref = mContext.getSharedPreferences("address",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = getPref.edit();
		// Only a non-empty location overwrites the saved address, so a call with an empty one
		// keeps the previous value for the fallback further down.
		if (!DisplayUtils.isEmpty(location)){
			edit.putString("address",location);
			edit.commit();
		}

		//获取屏幕宽度
		WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		width = display.getWidth();
		String time;
		View inflate = null;

		// 每行字数
		float width1 = 0;
		int length = 0;
		LinearLayout mParent = new LinearLayout(mContext);
		// Both layouts must contain every view id looked up below, or the casts and calls on the
		// found views fail.
		if (isLand){
			inflate = LayoutInflater.from(mContext).inflate(
					R.layout.watermark_style_land, mParent, false);
		}else {
			inflate = LayoutInflater.from(mContext).inflate(
					R.layout.watermark_style, mParent, false);
		}

		RelativeLayout rel_projectname = (RelativeLayout) inflate
				.findViewById(R.id.rel_projectname);
		RelativeLayout rel_shebei = (RelativeLayout) inflate
				.findViewById(R.id.rel_shebei);
		RelativeLayout rel_laction = (RelativeLayout) inflate
				.findViewById(R.id.rel_laction);

		TextView style_projectname = (TextView) inflate
				.findViewById(R.id.style_projectname);
		TextView style_shebei = (TextView) inflate
				.findViewById(R.id.style_shebei);
		TextView style_time = inflate.findViewById(R.id.style_time);
		TextView style_location = (TextView) inflate
				.findViewById(R.id.style_location);
		//每行字数=（屏幕宽度-第一行标签占用宽度）/字体大小
		width1 = (width - style_projectname.getTextSize()*5)/style_projectname.getTextSize();
		length = Math.round(width1);
		if (canadd) {
			style_projectname.setVisibility(View.VISIBLE);
			style_shebei.setVisibility(View.VISIBLE);
			if (DisplayUtils.isEmpty(projectname)) {
				rel_projectname.setVisibility(View.GONE);
			} else {
				// A value longer than length is broken once, after length-2 characters: with
				// length 22, a 30-character name becomes 20 characters, a newline, then the last
				// 10. The second line is not wrapped again.
				if (length < projectname.length()) {
					style_projectname.setText(projectname.substring(0, length-2)
							+"\n"+projectname.substring(length-2, projectname.length()));
				} else {
					style_projectname.setText(projectname);
				}
			}

			// A device value of "_" counts as empty and hides its row.
			if (DisplayUtils.isEmpty(shebei) || shebei.equals("_")) {
				rel_shebei.setVisibility(View.GONE);
			} else {
				if (length < shebei.length()) {
					style_shebei.setText(shebei.substring(0, length-2)+"\n"+shebei.substring(length-2, shebei.length()));
				} else {
					style_shebei.setText(shebei);
				}
			}
		} else {
			// With canadd false, both optional rows are hidden whatever their text.
			rel_projectname.setVisibility(View.GONE);
			rel_shebei.setVisibility(View.GONE);
		}

		time = "" + DateFormat.format("yyyy-MM-dd HH:mm:ss",
				System.currentTimeMillis());

		style_time.setText(time);

		// Falls back to the last saved address, or to a fixed placeholder message when none was
		// ever saved.
		if (DisplayUtils.isEmpty(location)){
			location = getPref.getString("address",
					"暂未获取到当前位置信息");
		}

		if (length < location.length()) {
			style_location.setText(location.substring(0, length-2)+"\n"+location.substring(length-2, location.length()));
		} else {
			style_location.setText(location);
		}
		// The location text is still set when isNoLocation hides its row.
		if (isNoLocation){
			rel_laction.setVisibility(View.GONE);
		} else {
			rel_laction.setVisibility(View.VISIBLE);
		}
		Bitmap bitmap = getBitmapFromView(inflate);
		return bitmap;
	}

	/**
	 * 根据比例缩放图片
	 *
	 * @param origin
	 *            原图
	 * @param ratio
	 *            比例
	 * @return 新的bitmap
	 */
	public static Bitmap bitmapScale(Bitmap origin, float ratio) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inMutable = true;
		Matrix matrix = new Matrix();
		// Scales both axes equally: a ratio of 0.5 turns 1000×800 into 500×400, and the filter
		// flag smooths the resampling.
		matrix.postScale(ratio, ratio);
		Bitmap newBM = null;
		try {
			newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
					origin.getHeight(), matrix, true);
		} catch (Exception e) {
			e.getMessage();
		}
		return newBM;
	}

	public static Bitmap getBitmapFromView(View view) {
		return getBitmapFromView(view, Color.TRANSPARENT);
	}

	/**
	 * Renders the view off-screen to a screen-wide bitmap; any defaultColor but TRANSPARENT is
	 * painted as background, so the default TRANSPARENT leaves it transparent.
	 */
	public static Bitmap getBitmapFromView(View view, int defaultColor) {

		// UNSPECIFIED lets the view report its natural height; the layout call below then fixes
		// the horizontal size at the screen width.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		view.layout(0, 0, width, view.getMeasuredHeight());

		// getHeight now equals the measured height set by layout; a zero width or height makes
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(width, view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		if (defaultColor != Color.TRANSPARENT)
			canvas.drawColor(defaultColor);
		view.draw(canvas);
		return bitmap;
	}
}
