/*
 * Draws a 3 by 3 body-composition grid and places a marker in it from a body-fat percentage and a
 * BMI given as strings. Each onDraw derives the cell size from the current view size, paints nine
 * coloured cells, writes the nine names from src row by row with axis captions, then maps both
 * values piecewise onto cell coordinates and draws the wd_bg bitmap there. setInfo only stores the
 * strings, and onDraw reads them on its next pass.
 */
package com.selmeria.sl.dweller.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Scroller;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.entity.XY;

@SuppressLint("NewApi")
public class QualityChartView extends View{

	/**
	 * X轴刻度
	 */
	public float XScale;
	/**
	 * Y轴刻度
	 */
	public float YScale;
	/** 
	 * 坐标圆点Y轴向上偏移量值 
	 */
	public int translation = 35;
	public int[] Data;
	/** 
	 * 各区域名称
	 */
	public String[] src = new String[] { "隐形肥胖", "脂肪过量", "肥胖","低体重", "标准体重", "超重肌肉型", "低脂肪低体重", "低脂肪肌肉型","运动员型" }; 
	
	/**
	 * With these defaults a marker appears before setInfo is called: 15 gives pa 150 in the middle
	 * row, and 20 gives ba 200 in the middle column.
	 */
	private String pbfs = "15";
	private String bmis = "20";

	/** 
	 * 动画 
	 */
	private Scroller scroller;

	public QualityChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}
	
	public void setInfo(String pbf,String bmi){
		pbfs = pbf;
		bmis = bmi;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Log.i("ChartView", "---------------onDraw()");
		// 根据当前View的宽高计算刻度
		XScale = (getWidth()/3)-20;
		YScale = (getHeight()/3)-15;
		
		if(pbfs == null || bmis == null || "".equals(pbfs) || "".equals(bmis)){
			return;
		}
		
		Paint p = new Paint();
		p.setAntiAlias(true);// 抗锯齿
		p.setStyle(Paint.Style.FILL); // 绘图样式，对于设置文字和几何图形都有效

		// Every rectangle starts at the origin, so each later, smaller one repaints the upper-left
		// part, and each cell keeps the colour of the last rectangle drawn over it. Reordering
		// these calls changes the cell colours.
		p.setColor(Color.rgb(251, 252, 208));
		canvas.drawRect(0, 0, XScale*3, YScale*3, p);
		p.setColor(Color.rgb(245, 228, 234));
		canvas.drawRect(0, 0, XScale*2, YScale*3, p);
		p.setColor(Color.rgb(240, 248, 202));
		canvas.drawRect(0, 0, XScale*1, YScale*3, p);
		p.setColor(Color.rgb(224, 241, 243));
		canvas.drawRect(0, 0, XScale*3, YScale*2, p);
		p.setColor(Color.rgb(104, 203, 214));
		canvas.drawRect(0, 0, XScale*2, YScale*2, p);
		p.setColor(Color.rgb(224, 241, 243));
		canvas.drawRect(0, 0, XScale*1, YScale*2, p);
		p.setColor(Color.rgb(245, 228, 234));
		canvas.drawRect(0, 0, XScale*3, YScale*1, p);
		p.setColor(Color.rgb(224, 241, 243));
		canvas.drawRect(0, 0, XScale*2, YScale*1, p);
		p.setColor(Color.rgb(248, 252, 253));
		canvas.drawRect(0, 0, XScale*1, YScale*1, p);
		
		
		p.setColor(Color.BLACK);// 设置画笔颜色
		p.setTextSize(XScale/7);
		for (int i = 0; i < 3; i++) {
			// Text width is estimated as character count times the text size XScale/7, so a
			// four-character name in a 180-wide cell starts about (180-4*180/7)/2 ≈ 38.6 into the
			// cell.
			canvas.drawText(src[i], i*XScale+(XScale-(src[i].length()*XScale/7))/2, YScale/2+15, p);
		}
		
		for (int i = 0; i < 3; i++) {
			canvas.drawText(src[i+3], i*XScale+(XScale-(src[i+3].length()*XScale/7))/2, YScale+YScale/2+15, p);
		}
		
		for (int i = 0; i < 3; i++) {
			canvas.drawText(src[i+6], i*XScale+(XScale-(src[i+6].length()*XScale/7))/2, YScale*2+YScale/2+15, p);
		}
		
		p.setColor(Color.rgb(104, 203, 214));
		canvas.drawText("身体质量指标",3*XScale-180,3*YScale+35, p);
		
		canvas.drawText("体",3*XScale+5,30, p);
		canvas.drawText("脂",3*XScale+5,60, p);
		canvas.drawText("肪",3*XScale+5,90, p);
		canvas.drawText("率",3*XScale+5,120, p);
		
		// Scaling by ten makes 25 percent fat 250 and BMI 18.5 185, matching the thresholds below.
		float pa = Float.parseFloat(pbfs)*10;
		float ba = Float.parseFloat(bmis)*10;
		
		XY xy = new XY();
		// Higher body fat sits higher. pa 250 or more pins the top edge, each band fills one row,
		// and pa 0 or less drops to the bottom edge. For example, pa 225 gives YScale/50*25 =
		// YScale/2.
		if(pa>=250){
			xy.setY(0);
		}else if(pa>=200){
			xy.setY(YScale/50*(250-pa));
		}else if(pa>=120){
			xy.setY(YScale+YScale/80*(200-pa));
		}else if(pa>0){
			xy.setY(YScale*2+YScale/120*(120-pa));
		}else{
			xy.setY(YScale*3);
		}
		
		// 3*XScale stays when ba exceeds 300. Otherwise the bands up to 185, 230 and 300 fill the
		// three columns, so ba 200 gives XScale + XScale/45*15 ≈ 1.33*XScale.
		xy.setX(3*XScale);
		if(ba<=185){
			xy.setX((XScale/185)*ba);
		}else if(ba<=230){
			xy.setX(XScale+XScale/45*(45-(230-ba)));
		}else if(ba<=300){
			xy.setX(2*XScale+XScale/70*(70-(300-ba)));
		}
		
		Bitmap markerBitmap = BitmapFactory.decodeResource(this.getResources(),R.drawable.wd_bg);
		float halfWidth = markerBitmap.getWidth()/2;
		canvas.drawBitmap(markerBitmap, xy.getX()-halfWidth, xy.getY()-halfWidth, p);
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		} else {
			super.computeScroll();
		}
	}

}
