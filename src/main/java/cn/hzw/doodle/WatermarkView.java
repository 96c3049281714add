/*
 * Overlays a repeated, rotated, semi-transparent text watermark on an activity's content area. A
 * singleton holds the text, colour, size and rotation set through chaining setters. Each show call
 * copies those values into a new drawable, makes it the background of a full-size frame layer and
 * adds that layer to the content view. The drawable tiles staggered rows of text across a rotated
 * canvas, sizing the rows from the view's diagonal.
 */
package cn.hzw.doodle;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WatermarkView {

    private String mText = "";
    /**
     * ARGB value giving a translucent grey; show also dims the whole layer to 35% alpha.
     */
    private int mTextColor = 0xAEAEAEAE;
    /**
     * In sp; converted to pixels when drawing.
     */
    private float mTextSize = 18;
    private float mRotation = -25;

    private static WatermarkView sInstance;

    private WatermarkView(){
    }

    /**
     * The setters return this shared instance, so calls can be chained, e.g.
     * getInstance().setText(...).show(activity).
     */
    public static WatermarkView getInstance(){
        if (sInstance == null){
            synchronized (WatermarkView.class){
                sInstance = new WatermarkView();
            }
        }
        return sInstance;
    }

    public WatermarkView setText(String text) {
        mText = text;
        return sInstance;
    }

    public WatermarkView setTextColor(int color) {
        mTextColor = color;
        return sInstance;
    }

    public WatermarkView setTextSize(float spSize) {
        mTextSize = spSize;
        return sInstance;
    }

    public WatermarkView setRotation(float rotation) {
        mRotation = rotation;
        return sInstance;
    }

    public void show(Activity activity) {
        show(activity, mText);
    }

    /**
     * text must be non-null because of the equals check below. Settings are copied at this point,
     * so setters called later affect only later shows. Each call adds one more layer, and earlier
     * layers stay in place.
     */
    public void show(Activity activity, String text) {

        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        // The text is repeated four times with spacing, so each drawn unit holds several copies.
        watermarkDrawable.mText = "   "+text+"     "+text+"     "+text+"     "+text;
        watermarkDrawable.mTextColor = mTextColor;
        watermarkDrawable.mTextSize = mTextSize;
        watermarkDrawable.mRotation = mRotation;

        ViewGroup rootView = activity.findViewById(android.R.id.content);

        FrameLayout flWatermark = new FrameLayout(activity);
        flWatermark.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        flWatermark.setBackground(watermarkDrawable);
        // Empty text still adds the layer, only hidden.
        if(text.equals("")) {
            flWatermark.setVisibility(View.GONE);
        }
        flWatermark.setAlpha(0.35f);
        rootView.addView(flWatermark);
    }

    private class WatermarkDrawable extends Drawable{

        private String mText;   //水印的文字
        private int mTextColor; //文字颜色
        private float mTextSize;    //文字尺寸
        private float mRotation;    //旋转的角度

        private Paint mPaint = new Paint();     //画笔

        @Override
        public void draw(Canvas canvas) {

            int width = getBounds().right;
            int height = getBounds().bottom;

            // The diagonal bounds the rows so they still cover the view after rotation. For
            // 1080×1920 it is 2202, so rows run from y 734 in steps of 220 up to 2054, seven rows
            // in all.
            int mOrigHeight = (int) Math.sqrt(width * width + height * height);

            mPaint.setColor(mTextColor);
            mPaint.setTextSize(ConvertUtils.spToPx(mTextSize));
            mPaint.setAntiAlias(true);

            float degrees = mRotation;

            float textWidth = mPaint.measureText(mText);
            int index = 0;

            canvas.drawColor(Color.TRANSPARENT);

            // Rotates about the canvas origin, the top-left corner; restore() below undoes it.
            canvas.save();
            canvas.rotate(degrees);
            // rows of text, every other row shifted by one text width
            for (int positionY = mOrigHeight / 3; positionY <= mOrigHeight; positionY += mOrigHeight / 10) {
                // Starting at -width lets rows begin left of the view, since the rotation moves
                // their ends.
                float fromX = -width + (index++ % 2) * textWidth;

                // Copies sit two text widths apart, leaving a gap one text width wide between
                // them.
                for (float positionX = fromX; positionX < width; positionX += textWidth * 2) {
                    canvas.drawText(mText, positionX, positionY, mPaint);
                }
            }

            canvas.restore();
        }

        // 设置透明度
        @Override
        public void setAlpha(int alpha) { }

        //设置颜色过滤器
        @Override
        public void setColorFilter(ColorFilter colorFilter) { }

        @Override
        public int getOpacity() {
            // TRANSLUCENT tells the framework the drawable has transparent areas, so content
            // beneath the layer is still drawn.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
