/*
 * Draws a circular progress gauge: a 280-degree ring track, the completed part painted with a
 * sweep gradient, and the decoded bitmap drawn as a knob at the arc's leading end. setPercentage
 * resets the sweep to 0 and sets a target. Each onDraw then advances the sweep by 4 degrees toward
 * the target, reports the current sweep to valueListener and, while radians <= maxRadians, has the
 * handler invalidate again 20 ms later. The ring is inset by half the bitmap width so the knob
 * fits inside, and all geometry uses getWidth() for both axes, so the view is laid out as a
 * square.
 */
package com.example.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.example.aifangtong.R;

public class myShap extends View {
	float r = 200;
	
	float strokeWidth = 20.0f;
	float radians = 0.0f;
	float maxRadians = 0.0f;
	/**
	 * Knob image; its width sets how far the ring is inset from the view edge.
	 */
	Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.anniu);
	public final static double PI      = Math.PI;
	
	ValueListener valueListener;
	public void setValueListener(ValueListener valueListener) {
		this.valueListener = valueListener;
	}

	public interface ValueListener{
		public void value(float radian);
	}
	
	public myShap(Context context) {
		super(context);
		init();
		
	}

	public myShap(Context context, AttributeSet attributeSet, int styleId) {
		super(context, attributeSet, styleId);
		init();
	}

	public myShap(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		init();
	}

	/**
	 * 初始化自定义view
	 */
	void init(){
		// Replaces the default of 20 with the dimension resource, so the stroke follows the
		// resource value.
		strokeWidth = getResources().getDimension(R.dimen.child_main1_yuanhuan_width);
	}

	/**
	 * 利用矩阵进行图片的缩放
	 * @param bitmap
	 */
	private  static Bitmap big(Bitmap bitmap)
	{
		Matrix matrix = new Matrix(); 
		matrix.postScale(3, 3); //长和宽放大缩小的比例
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
		return resizeBmp;
	}
	/**
	 * 从外面设置view显示的进度
	 * @param percentage
	 */
	public void setPercentage(float percentage){
		radians = 0;
		// Maps a fraction onto the 280-degree track, e.g. 0.5 gives a 140-degree target; the
		// animation restarts from 0 on every call.
		maxRadians = 280 * percentage;
		invalidate();
		
	}
	
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		// Simplifies to width/2 - bitmapWidth/2, e.g. 400 and 60 give 170; here it only places the
		// gradient centre at r+strokeWidth.
		r = (getWidth()/2-(bitmap.getWidth()/2-strokeWidth/2))-strokeWidth/2;
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		Paint paint = new Paint();
		paint.setAntiAlias(true);  
		paint.setColor(Color.WHITE);  
		canvas.drawColor(Color.TRANSPARENT);
		paint.setStrokeWidth(strokeWidth);  
		paint.setStyle(Paint.Style.STROKE);
		
		//先渐变再绘，有几个绘制，就得有几个SweepGradient渐变
		Shader mShader = new SweepGradient(r+strokeWidth, r+strokeWidth, new int[] {0xff837cfe,0xfff661cb}, null);

		RectF oval=new RectF();                     //RectF对象   
		// Inset by half the bitmap width on every side, e.g. width 400 and bitmap 60 give an oval
		// from 30 to 370, radius 170.
		oval.left=strokeWidth/2+bitmap.getWidth()/2-strokeWidth/2;                              //左边   
		oval.top=strokeWidth/2+bitmap.getWidth()/2-strokeWidth/2;                                   //上边   
		oval.right=getWidth()-strokeWidth/2-bitmap.getWidth()/2+strokeWidth/2;                             //右边   
		oval.bottom=getWidth()-strokeWidth/2-bitmap.getWidth()/2+strokeWidth/2;                                   //下边 
		canvas.save();
		// Turns angle 0 to point straight down, so the arc from 40 to 320 leaves an 80-degree gap
		// centred at the bottom.
		canvas.rotate(90, getWidth()/2, getWidth()/2);
		
		if (radians<maxRadians) {
			radians+=4;
			if (radians>maxRadians) {
				radians=maxRadians;
			}
		}

		// The white remainder is drawn before the shader is set, so only the completed arc from 40
		// gets the gradient.
		canvas.drawArc(oval, 40+radians, 280-radians, false, paint);
		paint.setShader(mShader);
		canvas.drawArc(oval, 40, radians, false, paint);

		// Knob centre on the same 170-style radius at the arc's end angle, computed in the rotated
		// canvas so it lines up with drawArc.
		float y = (float) (Math.sin(toRadians(40+radians))*(getWidth()/2-bitmap.getWidth()/2)+getWidth()/2.0);
		float x = (float) (Math.cos(toRadians(40+radians))*(getWidth()/2-bitmap.getWidth()/2)+getWidth()/2.0);
		if (valueListener!=null) {
			valueListener.value(radians);
		}

		if (radians<=maxRadians) {
			canvas.drawBitmap(bitmap, x-bitmap.getWidth()/2, y-bitmap.getHeight()/2, paint);
			handler.sendEmptyMessageDelayed(0, 20);
			canvas.restore();
		}
		
	}

	Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			myShap.this.invalidate();
		};
	};

	/**
	 * Degrees to radians, e.g. 180 gives PI.
	 */
	public double toRadians(double angdeg){
		return angdeg/180.0*PI;
	}
}
