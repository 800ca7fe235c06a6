/*
 * Shows one image per EmojiBean, looking up each bean's key in the shared EmojiManager to get the
 * drawable resource to display.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.ccpay.widget.reply.emoji.EmojiManager;
import com.garnorio.pay.sdk.community.R;

import java.util.List;

public class EmojiAdapter extends BaseListAdapter {

	public EmojiAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View parentView) {
		return LayoutInflaterUtils.inflate(context, R.layout.lion_fragment_reply_emoji_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		EmojiBean bean = (EmojiBean) dataList.get(position);
		// The root of the inflated item layout must itself be an ImageView, or this cast throws.
		ImageView imgView = (ImageView) convertView;
		int id = EmojiManager.getInstance().getEmojiResId(bean.key);
		imgView.setImageResource(id);
	}

}
