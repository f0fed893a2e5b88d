/*
 * Shows a date-and-time wheel picker in a dialog anchored to the bottom of the screen, starting at
 * the current time. Each constructor builds the layout, sets up the wheel and shows the dialog at
 * once, unless the activity is finishing. The back button, a touch outside and cancelling all
 * close it through dismiss, which passes the chosen time as one string to the listener, if one is
 * set.
 */
package com.evmevik.driver.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evmevik.driver.activity.R;
import com.evmevik.driver.util.LogUtil;
import com.evmevik.driver.widget.wheel.ScreenInfo;
import com.evmevik.driver.widget.wheel.WheelMain;

import java.util.Calendar;

public class TimeDialogWidget extends Dialog {

	private LayoutInflater inflater;
	private Activity context;
	private WheelMain wheelMain;
	/**
	 * Stays null until setCallBackListener is called; while null, closing the dialog reports
	 * nothing.
	 */
	private CallBackListener callBackListener;
	
	/**
	 * Only the one-string callBack is called here, with the text from WheelMain.getTime.
	 */
	public interface CallBackListener{
		public void callBack(String stringBegin,String stringEnd);
		public void callBack(String nowTime);
	}
	
	/**
	 * 时间选择
	 * @param context
	 * @param theme
	 */
	public TimeDialogWidget(Activity context, int theme) {
		super(context, theme);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		init();
	}
	
	private void init(){
		LinearLayout screenDialogLinearLayout = (LinearLayout)inflater.inflate(R.layout.dibu_dialog, null);
		View timepickerview = LayoutInflater.from(context).inflate(R.layout.time_wheel, null);
		
		Button back = (Button) timepickerview.findViewById(R.id.btn_timewheel);
		
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				TimeDialogWidget.this.dismiss();
			}});
		ScreenInfo screenInfo = new ScreenInfo(context);
		wheelMain = new WheelMain(timepickerview, true);
		// The screen height is handed to the wheel before initDateTimePicker runs.
		wheelMain.screenheight = screenInfo.getHeight();
		
		Calendar calendar =Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero (January is 0), and the value is passed on unchanged.
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hours= calendar.get(Calendar.HOUR_OF_DAY);
		int minutes =  calendar.get(Calendar.MINUTE);
		
		wheelMain.initDateTimePicker(context,year, month, day,hours,minutes);
		
		screenDialogLinearLayout.addView(timepickerview);
		
		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.x = 0;
		params.y =-1;
		
		params.gravity = Gravity.BOTTOM;
		
		// Asks for far more width than a screen has, so the dialog content stretches to the full
		// window width.
		screenDialogLinearLayout.setMinimumWidth(10000);
		
		this.onWindowAttributesChanged(params);
		
		this.setCanceledOnTouchOutside(true);
		this.setCancelable(true);
		
		this.setContentView(screenDialogLinearLayout);
		// Showing a dialog for a finishing activity fails in Android, so the dialog stays hidden
		// in that case.
		if (context instanceof Activity && !context.isFinishing()) {
			this.show();
			}
	}
	
	/**
	 *  时间选择
	 * @param context
	 * @param cancelable
	 * @param cancelListener
	 */
	 protected TimeDialogWidget(Activity context, boolean cancelable,
	   DialogInterface.OnCancelListener cancelListener) {
	  super(context, cancelable, cancelListener);
	  this.context = context;
	  this.inflater = LayoutInflater.from(context);
	  init();
	 }
	 
	 public TimeDialogWidget(Activity context) {
			super(context);
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			init();
		}
	 
	 
	 public void callBackData(){
		 if(callBackListener!=null){
			 
			 callBackListener.callBack(wheelMain.getTime());
			 
		 }

	 }


	public CallBackListener getCallBackListener() {
		return callBackListener;
	}
	public void setCallBackListener(CallBackListener callBackListener) {
		this.callBackListener = callBackListener;
	}


	@Override
	public void dismiss() {
		super.dismiss();
		LogUtil.loge("关闭了弹框");
		// Runs after every dismiss call, so a second dismiss reports the time again.
		callBackData();
	}
}
