/*
 * Shows systolic and diastolic blood pressure as two spline series on an XCL-Charts SplineChart
 * and opens the blood-pressure list when touched. Callers fill the category labels with
 * chartLabels and the two series with chartDataSet, then call chartRender, which hands those lists
 * to the chart together with axis ranges and styling. render draws the chart on the canvas passed
 * in by the base class. update empties both lists and detaches them from the chart, so chartRender
 * has to run again before new data shows.
 */
package com.selmeria.sl.dweller.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.selmeria.sl.dweller.activity.BloodpressListActivity;
import com.selmeria.sl.dweller.entity.DIABloodPressureEntity;
import com.selmeria.sl.dweller.entity.SYSBloodPressureEntity;
import com.selmeria.sl.dweller.utils.DateUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.xclcharts.chart.CustomLineData;
import org.xclcharts.chart.PointD;
import org.xclcharts.chart.SplineChart;
import org.xclcharts.chart.SplineData;
import org.xclcharts.event.click.PointPosition;
import org.xclcharts.renderer.XEnum;

/**
 * 血压曲线图，点击后打开血压列表
 *
 */
public class SplineChartView extends DemoView {
	private String TAG = "SplineChartView";
	/**
	 * One chart instance serves the whole life of the view, and every configuring method acts on
	 * it.
	 */
	private SplineChart chart = new SplineChart(); 
	private LinkedList<String> labels = new LinkedList<String>();
	private LinkedList<SplineData> chartData = new LinkedList<SplineData>();
	private Paint mPaintTooltips = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<CustomLineData> mXCustomLineDataset=new ArrayList<CustomLineData>();
	private List<CustomLineData> mYCustomLineDataset=new ArrayList<CustomLineData>();
	/**
	 * Kept so onTouchEvent can start the list activity.
	 */
	private Context context;
	/**
	 * Only the (Context, String) constructor sets this, so with any other constructor the "phone"
	 * extra is null.
	 */
	private String phone;
	public SplineChartView(Context context) {
		super(context);
		this.context = context;
	}

	public SplineChartView(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context = context;
	}   
	public SplineChartView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		this.context = context;
	}
	
	public SplineChartView(Context context,String phone){
		super(context);
		this.context = context;
		this.phone = phone;
	}

	public void initView() {
		
	}

	@Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    	super.onSizeChanged(w, h, oldw, oldh);
    	// The chart's drawing area must follow every size change, or it no longer matches the
    	// view.
    	chart.setChartRange(w,h);						//必须
    }
	/**
	 * 清空图表数据
	 */
	public void update(){
		// The lists are emptied too, so the next chartRender shows only what is set after this.
		labels.clear();
		chartData.clear();
		// After this the chart has no categories or data until chartRender binds the lists again.
		chart.setCategories(null);//清空
		chart.setDataSource(null);//清空
	}
	/**
	 * 初始化图表
	 */
	public void chartRender(String title) 
	{
		try {
			// The padding comes from the base class's default spacing for bar and line charts, in
			// left, top, right, bottom order.
			int [] ltrb = getBarLnDefaultSpadding(); //获取图表区域边距
			chart.setPadding(ltrb[0], ltrb[1], ltrb[2], ltrb[3]
						);

			chart.setCategories(labels);//X轴刻度标签 
	
			chart.setDataSource(chartData);//数据源

			//Y轴数据序列 	
			chart.getDataAxis().setAxisMax(210d);
			// The value axis spans 30 to 210 mmHg in steps of 30, giving seven ticks: 30, 60 and
			// so on up to 210.
			chart.getDataAxis().setAxisMin(30d);
			chart.getDataAxis().setAxisSteps(30d);			

			chart.getDataAxis().getTickLabelPaint().setTextSize(15);		//刻度值文字大小  

			chart.setCustomLines(mYCustomLineDataset);
			
			//X轴 
			chart.setCategoryAxisMax(100d);						//可根据情况伸缩，以取得最佳视图
			// The category axis runs from 0 to 100 because chartDataSet scales every timestamp
			// onto that range.
			chart.setCategoryAxisMin(0d);							
			chart.setCategoryAxisCustomLines(mXCustomLineDataset);

			chart.setApplyBackgroundColor(true);
			chart.setBackgroundColor(Color.parseColor("#f8f8f8"));
			chart.getBorder().setBorderLineColor(Color.rgb(179, 147, 197));
			chart.getDataAxis().hideAxisLine();
			chart.getDataAxis().hideTickMarks();
			
			chart.getPlotGrid().showHorizontalLines();
			chart.getPlotGrid().getHorizontalLinePaint().setColor(Color.rgb(179, 147, 197));

			// The axis line copies the colour and width of the horizontal grid lines so the two
			// look alike.
			chart.getCategoryAxis().getAxisPaint().setColor(chart.getPlotGrid().getHorizontalLinePaint().getColor());
			chart.getCategoryAxis().getAxisPaint().setStrokeWidth(chart.getPlotGrid().getHorizontalLinePaint().getStrokeWidth());		
			
			chart.setTitle(title);
			chart.addSubtitle("单位:mmHg");
			
			chart.setCrurveLineStyle(XEnum.CrurveLineStyle.BEZIERCURVE);	
			
			chart.getPlotLegend().setVerticalAlign(XEnum.VerticalAlign.BOTTOM);
			chart.getPlotLegend().setHorizontalAlign(XEnum.HorizontalAlign.CENTER);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e(TAG, e.toString());
		}  
	}
	
	/**
	 * 图表数据
	 * @param sysEntities
	 * @param diaEntities
	 */
	public void chartDataSet(String scanType,List<SYSBloodPressureEntity> sysEntities,List<DIABloodPressureEntity> diaEntities){
		/**
		 * 第一条线
		 */
		String date;
		List<PointD> linePoint1 = new ArrayList<PointD>();
		// One point per systolic entry, in list order: x comes from the entry's time and y from
		// its getSys string.
		for (int i = 0; i < sysEntities.size(); i++) {
			date = sysEntities.get(i).getDate();
			PointD pointD = new PointD();
			if(scanType.equals("日")){
				// Minutes since midnight as a share of the day: 18:00 gives 1080*100/1440 = 75.
				int hour = Integer.parseInt(DateUtils.getDateStr(date,"HH"));
				int min = Integer.parseInt(DateUtils.getDateStr(date,"mm"));
				pointD.x = (hour*60+min)*100.0/1440;
				System.out.println("sys.pointD.x"+i+":"+pointD.x);
			}else if(scanType.equals("周")){
				int hour = Integer.parseInt(DateUtils.getDateStr(date,"HH"));
				int min = Integer.parseInt(DateUtils.getDateStr(date,"mm"));
				// Day offsets map the week onto 0 to 100. A distance of 0 at 12:00 gives
				// (6*1440+720)*100/10080 = 92.86.
				int day = (int) DateUtils.getDistanceDays(sysEntities.get(i).getDate(), DateUtils.getCurrentDate1())+1;
				pointD.x = ((7-day)*24*60+hour*60+min)*100.0/(7*24*60);
			}else {
				// Any scan type other than 日 or 周 uses a 30-day window, with a day offset of the
				// distance plus 3. For example, a distance of 0 at 00:00 gives 27*1440*100/43200 =
				// 90.
				int hour = Integer.parseInt(DateUtils.getDateStr(date,"HH"));
				int min = Integer.parseInt(DateUtils.getDateStr(date,"mm"));
				int day = (int) DateUtils.getDistanceDays(sysEntities.get(i).getDate(), DateUtils.getCurrentDate1())+3;
				pointD.x = ((30-day)*24*60+hour*60+min)*100.0/(30*24*60);
			}
			pointD.y = Double.parseDouble(sysEntities.get(i).getSys());
			linePoint1.add(pointD);
		}
		// This sets the series name, points and line colour, and a dot of radius 5 marks each
		// reading.
		SplineData dataSeries1 = new SplineData("收缩压",linePoint1,Color.rgb(84, 206, 231));
		dataSeries1.setDotStyle(XEnum.DotStyle.DOT);
		dataSeries1.setDotRadius(5);	
	    dataSeries1.getLinePaint().setStrokeWidth(2.0f);
		/**
	     * 第二条线
	     */
	    List<PointD> linePoint2 = new ArrayList<PointD>();
		// This uses the same time mapping as the systolic loop, applied to the diastolic entries,
		// with getDia giving y.
		for (int i = 0; i < diaEntities.size(); i++) {
			date = diaEntities.get(i).getDate();
			PointD pointD = new PointD();
			if(scanType.equals("日")){
				int hour = Integer.parseInt(DateUtils.getDateStr(date,"HH"));
				int min = Integer.parseInt(DateUtils.getDateStr(date,"mm"));
				pointD.x = (hour*60+min)*100.0/1440;
				System.out.println("dia.pointD.x"+i+":"+pointD.x);
			}else if(scanType.equals("周")){
				int hour = Integer.parseInt(DateUtils.getDateStr(date,"HH"));
				int min = Integer.parseInt(DateUtils.getDateStr(date,"mm"));
				int day = (int) DateUtils.getDistanceDays(diaEntities.get(i).getDate(), DateUtils.getCurrentDate1())+1;
				pointD.x = ((7-day)*24*60+hour*60+min)*100.0/(7*24*60);
			}else {
				int hour = Integer.parseInt(DateUtils.getDateStr(date,"HH"));
				int min = Integer.parseInt(DateUtils.getDateStr(date,"mm"));
				int day = (int) DateUtils.getDistanceDays(diaEntities.get(i).getDate(), DateUtils.getCurrentDate1())+3;
				pointD.x = ((30-day)*24*60+hour*60+min)*100.0/(30*24*60);
			}
			pointD.y = Double.parseDouble(diaEntities.get(i).getDia());
			linePoint2.add(pointD);
		}
		SplineData dataSeries2 = new SplineData("舒张压",linePoint2,Color.rgb(51, 51, 51));
		dataSeries2.setDotStyle(XEnum.DotStyle.DOT);
		dataSeries2.setDotRadius(5);	
		dataSeries2.getLinePaint().setStrokeWidth(2.0f);
		
		// The two series replace those of an earlier call. Index 0 is systolic and index 1 is
		// diastolic.
		chartData.clear();
		chartData.add(dataSeries1);
		chartData.add(dataSeries2);
	}
	/**
	 * 图表刻度
	 * @param xDate
	 */
	public void chartLabels(String[] xDate){
		// New labels replace any labels already present.
		labels.clear();
		// Labels keep the order of xDate, and an empty array leaves the list empty.
		for (int i = 0; i < xDate.length; i++) {
			labels.add(xDate[i]);
		}
	}
	


	/**
	 * 定制 X,Y 轴  上的线
	 */
	private void chartCustomeLines()
	{
		//定制一条X轴上的线
		CustomLineData cdx1=new CustomLineData("稍好",Double.valueOf(30),Color.rgb(35, 172, 57),5);
		//定制另一条X轴上的线
		CustomLineData cdx2=new CustomLineData("舒适",Double.valueOf(40),Color.rgb(69, 181, 248),5);
		// The X-axis lines sit at 30 and 40 and the Y-axis line at 45. Each call appends to the
		// lists, so repeated calls add duplicates.
		cdx1.setLabelVerticalAlign(XEnum.VerticalAlign.MIDDLE);//设置标签位置
		mXCustomLineDataset.add(cdx1);		
		mXCustomLineDataset.add(cdx2);
		//定制一条Y轴上的线
		CustomLineData cdy1=new CustomLineData("定制线",Double.valueOf(45),Color.rgb(69, 181, 248),5);
		cdy1.setLabelHorizontalPostion(Paint.Align.CENTER);//设置标签的位置
		mYCustomLineDataset.add(cdy1);
	}

	@Override
	public void render(Canvas canvas) {
		try
		{				
			// A rendering exception is logged here instead of being thrown out of the draw pass.
			chart.render(canvas);
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}			
	}	
 
	@Override
    public boolean onTouchEvent(MotionEvent event) 
    {
    	super.onTouchEvent(event);
    	// Returning true claims the whole gesture, which is what lets ACTION_UP reach this view.
    	// Every lift, even one ending a drag, starts BloodpressListActivity with the phone number.
    	if (event.getAction() == MotionEvent.ACTION_UP) 
    	{
    		//抬起时打开血压列表
    		context.startActivity(new Intent(context,BloodpressListActivity.class).putExtra("phone", phone));
    	}  	
    	return true;
    }
	
	//触发监测点击事件
	private void triggerClick(float x,float y)
	{
		// The method returns early when click listening is off, when no point lies under (x, y),
		// or when the record names a series index beyond chartData.
		if(!chart.getListenItemClickStatus()) return; 
		PointPosition record=chart.getPositionRecord(x,y);
		if(null == record) return;
		
		if(record.getDataID() >= chartData.size()) return;
		
		SplineData lData = chartData.get(record.getDataID());
		List<PointD> linePoint = lData.getLineDataSet();		
		int pos = record.getDataChildID();		
		int i = 0;
		// The loop walks the series to the child index in the record. Only that point gets a focus
		// circle of 1.8 times the recorded radius and a tooltip with the series key and its x and
		// y values, and then the view is redrawn.
		for(PointD entry : linePoint)
		{
			if(pos == i)
			{
				Double xValue= entry.x;
				Double yValue= entry.y;			
				float r = record.getRadius();
				
				chart.showFocusPointF(record.getPosition(),0.8f*r + r);
				chart.getFocusPaint().setStyle(Paint.Style.FILL);
				chart.getFocusPaint().setStrokeWidth(3);				
				// The series index picks the focus colour: indexes 2 and up use blue, and lower
				// ones use red.
				if(record.getDataID() >= 2)
				{
					chart.getFocusPaint().setColor(Color.BLUE);	       
				}
				else
				{
					chart.getFocusPaint().setColor(Color.RED);	       
				}				
				mPaintTooltips.setColor(Color.RED);
				
				chart.getToolTip().setCurrentXY(x,y);				
				chart.getToolTip().addToolTip(" Key:"+lData.getLineKey(), mPaintTooltips);
				chart.getToolTip().addToolTip(" Current Value:"+Double.toString(xValue)+ "," + 
						Double.toString(yValue), mPaintTooltips);
				 
				chart.getToolTip().getBackgroundPaint().setAlpha(100);
				invalidate();
				break;
			}
			i++;
		}	
	}
}
