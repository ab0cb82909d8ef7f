/*
 * Generic list adapter that serves items from the given list. It reuses rows through a ViewHolder
 * stored as each row view's tag, so subclasses only implement convert.
 */
package com.lorvevio.subway.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用适配器: 子类只需在convert中绑定一行数据
 */
public abstract class CommomAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mDatas;
	private int mLayoutId;

	public CommomAdapter(Context context, List<T> datas, int layoutId) {
		mContext = context;
		mDatas = datas;
		mLayoutId = layoutId;
	}

	@Override
	public int getCount() {
		// The list must not be null; it is read live, so changes show after notifyDataSetChanged.
		return mDatas.size();
	}

	@Override
	public T getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already carries its ViewHolder as its tag, set in the ViewHolder
		// constructor, so no inflation or lookup is repeated.
		ViewHolder holder = convertView == null ? new ViewHolder(mContext, parent, mLayoutId)
				: (ViewHolder) convertView.getTag();
		convert(holder, getItem(position));
		return holder.getConvertView();
	}

	public abstract void convert(ViewHolder helper, T item);
}
