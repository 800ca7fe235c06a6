/*
 * Base for list adapters over a List kept by reference. getView calls newView only when no
 * recycled row is passed, then calls bindView for every row. All per-item content therefore
 * belongs in bindView, or a reused row shows the old item. The position doubles as the item id.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: a new row comes from newView, and every row is filled by bindView.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	protected Context mContext;

	protected List dataList;

	public BaseListAdapter(Context context, List list) {
		this.mContext = context;
		this.dataList = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = newView(mContext, position, parent);
		}
		bindView(mContext, position, convertView);
		return convertView;
	}

	public abstract View newView(Context context, int position, View parentView);

	public abstract void bindView(Context context, int position, View convertView);

	/**
	 * Empties the caller's own list, which therefore must be mutable.
	 */
	public void clear() {
		dataList.clear();
		notifyDataSetChanged();
	}
}
