/*
 * Shows a station list grouped by line, using each station's belong_path both as its group key and
 * as its header text, and supplies the pinned header for PinnedHeaderListView. In getView, a row
 * shows its inline header when needTitle finds that the group changes at that row. onScroll passes
 * the first visible position to controlPinnedHeader, and getPinnedHeaderState and
 * configurePinnedHeader answer the PinnedHeaderAdapter calls. Groups are runs of adjacent rows
 * with equal belong_path, so a line split into two runs gets two headers, and a belong_path of 0
 * never starts a group after the first row.
 */
package com.lorvevio.subway.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvevio.subway.entity.Stations;
import com.lorvevio.subway.widget.PinnedHeaderListView;
import com.lorvevio.www.subway.R;

import java.util.List;

public class CustomAdapter extends BaseAdapter implements
		AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {

	private Context mContext;
	private List<Stations> mData;
	private LayoutInflater mLayoutInflater;

	public CustomAdapter(Context pContext, List<Stations> pData) {
		mContext = pContext;
		mData = pData;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.item_station,null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.id_text_head);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.id_text_station);
			viewHolder.head_rl =(RelativeLayout) convertView.findViewById(R.id.head_rl);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		Stations station = (Stations) getItem(position);
		viewHolder.content.setText(station.getStation());
	
		// The header block is hidden in the other branch so a recycled row never keeps a stale
		// header.
		if (needTitle(position)) {
			viewHolder.title.setText(station.getBelong_path() + "");			
			viewHolder.head_rl.setVisibility(View.VISIBLE);
		} else {
			viewHolder.head_rl.setVisibility(View.GONE);
		}
		return convertView;
	}

	public int getCount() {
		// A null list counts as empty; getItem then returns null and getPinnedHeaderState returns
		// 0.
		return mData != null ? mData.size() : 0;
	}

	public Object getItem(int position) {
		// Returns null past the end; isMove and needTitle rely on this when they look at the
		// neighbouring row.
		return (mData != null && position < getCount()) ? mData.get(position)
				: null;
	}

	public long getItemId(int position) {
		return position;
	}

	private class ViewHolder {
		TextView title;
		TextView content;
		RelativeLayout head_rl;

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a pinned header to move; scrolling any other list does
		// nothing here.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).controlPinnedHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	// 0: header gone, 1: header visible, 2: header pushed up
	public int getPinnedHeaderState(int position) {
		// Empty data or a negative position means there is no header to show.
		if (getCount() == 0 || position < 0) {
			return 0;
		}

		if (isMove(position)) {
			return 2;
		} else {
			return 1;
		}
	}

	/**
	 * Sets the pinned header's text to the belong_path of the item at position, in the same form
	 * as the inline header.
	 */
	public void configurePinnedHeader(View header, int position, int alpaha) {
		Stations station = (Stations) getItem(position);
		String title= station.getBelong_path() + "";
		if (!TextUtils.isEmpty(title)) {
			((TextView) header.findViewById(R.id.id_text_itemHead))
					.setText(title);
		}
	}

	private boolean needTitle(int postion) {
		// Position 0 always shows a header, even when its belong_path is 0.
		if (postion == 0) {
			return true;
		}

		if (postion < 0) {
			return false;
		}

		Stations currentEntity = (Stations) getItem(postion);
		Stations perEntity = (Stations) getItem(postion - 1);
		// A null here means the position lies past the end of the data.
		if (currentEntity == null || perEntity == null) {
			return false;
		}


		int categoryTitle = currentEntity.getBelong_path();
		int preCategoryTitle = perEntity.getBelong_path();
		// A belong_path of 0 on either side suppresses the header, so stations without a line
		// neither start nor end a group.
		if (preCategoryTitle==0||categoryTitle==0) {
			return false;
		}
		return categoryTitle != preCategoryTitle ? true : false;
	}

	/**
	 * True when the next row belongs to a different group, which marks the current group's last
	 * row reaching the top.
	 */
	private boolean isMove(int postion) {
		boolean isMove = false;
		Stations currentEntity = (Stations) getItem(postion);
		Stations nextEntity = (Stations) getItem(postion+1);
		// The last row has no next row, so its header is never pushed.
		if (currentEntity == null || nextEntity == null) {
			return false;
		}

		int currentCategoryTitle = currentEntity.getBelong_path();
		int nextCategoryTitle =  nextEntity.getBelong_path();
		if (currentCategoryTitle==0||nextCategoryTitle==0) {
			
			isMove =false;
			
		}else {
			if (currentCategoryTitle != nextCategoryTitle) {
				
				isMove = true;
			}
		}

		return isMove;
	}
}
