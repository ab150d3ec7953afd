/*
 * Compound quantity control made of a minus icon, a number and a plus icon. Taps on either icon go
 * to the single listener set by setOnChangeNumClickListener, which receives this view. setNum and
 * getNum keep the count as the text of tv_num, and setNum hides the number and the minus icon when
 * the count is zero or less.
 */
package com.zalnemex.stu.module.order.dishes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnemex.stu.R;
import com.zalnemex.stu.utils.AbViewUtil;

public class NumberView extends RelativeLayout implements View.OnClickListener{
	private ImageView iv_less;
	private ImageView iv_plus;
	private TextView tv_num;
	private OnAddClickListener onAddClickListener;
	private OnAddClickListener onLessClickListener;

	public NumberView(Context context) {
		super(context);
		initView(context);
	}

	public NumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public NumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context){
		View view = View.inflate(context, R.layout.view_num,this);
		AbViewUtil.adaptViewTree((ViewGroup) view);
		iv_less = (ImageView) findViewById(R.id.iv_less);
		iv_plus = (ImageView) findViewById(R.id.iv_plus);
		tv_num = (TextView) findViewById(R.id.tv_num);
		iv_less.setClickable(true);
		iv_less.setOnClickListener(this);
		iv_plus.setOnClickListener(this);
		iv_plus.setClickable(true);

	}
	public void setUnSellerStatus() {
	}

	@Override
	public void onClick(View v) {
		// The parse runs on every click, before the button is checked, so tv_num must already hold
		// an integer; otherwise parseInt throws.
		String inputCount = tv_num.getText().toString().trim();
		int num = Integer.parseInt(inputCount);
		switch (v.getId()) {
			case R.id.iv_less:
				if (onAddClickListener != null) {
					// The minus icon goes to the same listener as the plus icon, through its
					// onDecrease method.
					onAddClickListener.onDecrease(iv_less, this);
				}
				break;

			case R.id.iv_plus:
				if (onAddClickListener != null) {
					onAddClickListener.onIncrease(iv_plus, this);
				}
				break;
		}
	}

	public void setNum(int num) {
		tv_num.setText(num + "");

		// INVISIBLE keeps the layout space, so the plus icon does not shift. For example,
		// setNum(0) hides both views, while setNum(2) shows them.
		if (num <= 0) {
			tv_num.setVisibility(INVISIBLE);
			iv_less.setVisibility(INVISIBLE);
		} else {
			// Checking only tv_num is enough because the minus icon is always toggled together
			// with it.
			if (tv_num.getVisibility() != VISIBLE) {
				tv_num.setVisibility(VISIBLE);
				iv_less.setVisibility(VISIBLE);
			}
		}
	}
	/**
	 * Returns whatever setNum last wrote, zero or negative values included, because the text is
	 * still set while it is hidden.
	 */
	public int getNum(){
		String num1 = tv_num.getText().toString().trim();
		return Integer.parseInt(num1);
	}
	public void setAddImageResource(int id){
		iv_plus.setImageResource(id);
	}
	public void setOnChangeNumClickListener (
			OnAddClickListener clickListener){
		onAddClickListener = clickListener;
	}

	public interface OnAddClickListener {
		void onIncrease(View view, NumberView numberView);

		void onDecrease(View view, NumberView numberView);
	}


}
