/*
 * Badge that shows a count in tv_num and hides the number when the count is zero or less.
 */
package com.zalnemex.stu.module.order.dishes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;

public class RedDotView extends RelativeLayout{

	private TextView tv_num;

	public RedDotView(Context context) {
		super(context);
		initView(context);
	}

	public RedDotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public RedDotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context){
		View.inflate(context, R.layout.view_red_dot, this);
		tv_num = (TextView) findViewById(R.id.tv_num);
	}

	/**
	 * The text is written even when the count is hidden, so getNum still parses back the value
	 * passed in, for example 0 after setNum(0).
	 */
	public void setNum(int num) {
		tv_num.setText(num + "");

		if (num <= 0) {
			tv_num.setVisibility(INVISIBLE);
		} else {
			tv_num.setVisibility(VISIBLE);
		}
	}
	public int getNum(){
		String num1 = tv_num.getText().toString().trim();
		return Integer.parseInt(num1);
	}

}
