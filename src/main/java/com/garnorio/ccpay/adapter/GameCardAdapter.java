/*
 * Lists GameCardBean names, one text row each, and caches the row's text view in a holder stored
 * as the view's tag.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.GameCardBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.user.R;

import java.util.List;

public class GameCardAdapter extends BaseListAdapter {

	public GameCardAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View parentView) {
		return LayoutInflaterUtils.inflate(context, R.layout.lion_layout_game_card_list_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		GameCardHolder holder;
		// The holder is created only the first time a row view is bound. Later binds of the same
		// recycled view read it back from the tag and skip findViewById.
		if (convertView.getTag() == null) {
			holder = new GameCardHolder(this);
			convertView.setTag(holder);
			holder.typeView = convertView.findViewById(R.id.lion_layout_game_card_type);
		} else {
			holder = (GameCardHolder) convertView.getTag();
		}
		GameCardBean bean = (GameCardBean) dataList.get(position);
		holder.typeView.setText(bean.name);
	}

}
