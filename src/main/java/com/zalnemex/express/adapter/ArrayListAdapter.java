/*
 * Base adapter that holds a List of items for AdapterView subclasses: count, item and id are
 * answered from mList, and subclasses supply only getView. Replacing or adding data goes through
 * methods that call notifyDataSetChanged so attached views redraw.
 */
package com.zalnemex.express.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.zalnemex.stu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单的adapter抽象类，实现getcount、getitem以及getitemid的方法，子类只需实现getview<br/>
 * 继承该类的adapter，需在getview中对编辑页面布局的中需要编辑的部分进行编辑
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected final String TAG = ArrayListAdapter.class.getName();
	protected List<T> mList;
	protected Context mContext;

	public List<T> getList() {
		return mList;
	}

	public void setList(List<T> mList) {
		LogUtils.logWithTag("lk_test", "ArrayListAdapter.setList:: run...");
		this.mList = mList;
		notifyDataSetChanged();
	}

	/**
	 * Creates the list on first use; an item already present by equals is not added again, but
	 * observers are still notified.
	 */
	public void addObject(T obj) {
		if (mList == null) mList = new ArrayList<T>();
		if (!mList.contains(obj)) mList.add(obj);
		
		notifyDataSetChanged();
	}

	/**
	 * Copies the array into a new ArrayList, so later changes to the array do not reach the
	 * adapter.
	 */
	public void setList(T[] array) {
		List<T> list = new ArrayList<T>(array.length);
		for (T obj:array) {
			list.add(obj);
		}
		this.setList(list);
	}

	public ArrayListAdapter(List<T> list, Context context) {
		this.mList = list;
		this.mContext = context;
	}
	
	public ArrayListAdapter(Context context){
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so no row is requested.
		return mList != null ? mList.size() : 0;
	}

	@Override
	public T getItem(int position) {
		return mList == null ? null : mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
