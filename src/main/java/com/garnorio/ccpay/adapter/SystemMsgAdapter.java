/*
 * Lists system notices. Each row shows a reply heading built from the subject title, the message
 * content and a timestamp. Row views cache their three text views in a SystemMsgHolder kept as the
 * view's tag.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.view.View;

import com.garnorio.ccpay.bean.SystemMsgBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.msg.R;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 用于显示系统通知列表状态的适配器
 */
public class SystemMsgAdapter extends BaseListAdapter {

	/**
	 * One formatter is shared by all rows. No locale or time zone is given, so it uses the device
	 * defaults.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	public SystemMsgAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View parentView) {
		return LayoutInflaterUtils.inflate(context, R.layout.lion_fragment_system_msg_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		SystemMsgBean bean = (SystemMsgBean) dataList.get(position);
		SystemMsgHolder holder;
		if (convertView.getTag() == null) {
			holder = new SystemMsgHolder(this);
			convertView.setTag(holder);
			holder.title = convertView.findViewById(R.id.lion_fragment_system_msg_item_title);
			// These text settings are applied only when the holder is first created, since they
			// stay on the reused views.
			holder.title.setSingleLine(false);
			holder.desc = convertView.findViewById(R.id.lion_fragment_system_msg_item_desc);
			holder.desc.setMaxLines(10);
			holder.time = convertView.findViewById(R.id.lion_fragment_system_msg_item_time);
		} else {
			holder = (SystemMsgHolder) convertView.getTag();
		}
		String title = bean.subjectTitle;
		// Titles over 20 characters are cut to 19 characters plus "...", so a 25-character title
		// becomes 22 characters, while a 20-character title stays whole. A null title throws here.
		if (title.length() > 20) {
			title = title.substring(0, 19) + "...";
		}
		title = "关于\"" + title + "\"的回复";
		holder.title.setText(title);
		holder.desc.setText(bean.content);
		holder.time.setText(dateFormat.format(bean.time));
	}

}
