/*
 * Shows help categories. Each row has the category title and a text block built from its items: an
 * item with a title adds it as a 14dp heading, and its content is reformatted by formatText. Row
 * views cache their child views in a HelpHolder kept as the view's tag. Each bind attaches a
 * HelpClickListener that shares that holder.
 */
package com.garnorio.ccpay.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;

import com.garnorio.ccpay.bean.HelpCategoryBean;
import com.garnorio.ccpay.bean.HelpItemBean;
import com.garnorio.ccpay.utils.LayoutInflaterUtils;
import com.garnorio.pay.sdk.help.R;

import java.util.List;

/**
 * 帮助信息列表的适配器
 */
public class HelpAdapter extends BaseListAdapter {

	public HelpAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View newView(Context context, int position, View parentView) {
		return LayoutInflaterUtils.inflate(context, R.layout.lion_layout_help_item);
	}

	@Override
	public void bindView(Context context, int position, View convertView) {
		HelpCategoryBean bean = (HelpCategoryBean) dataList.get(position);
		HelpHolder holder;
		if (convertView.getTag() == null) {
			holder = new HelpHolder(this);
			convertView.setTag(holder);
			holder.title = convertView.findViewById(R.id.lion_layout_title_help);
			holder.content = convertView.findViewById(R.id.lion_layout_content_help);
			holder.line = convertView.findViewById(R.id.lion_layout_line_help);
			holder.arrow = convertView.findViewById(R.id.lion_layout_arrow_help);
		} else {
			holder = (HelpHolder) convertView.getTag();
		}
		holder.title.setText(bean.title);
		// items is iterated directly, so a null list throws, while an empty list leaves the
		// content text empty.
		List<HelpItemBean> items = bean.items;
		SpannableStringBuilder builder = new SpannableStringBuilder();
		for (HelpItemBean item : items) {
			if (!TextUtils.isEmpty(item.title)) {
				builder.append("\n");
				SpannableString spannableString = new SpannableString(item.title);
				// The true flag makes 14 a size in dp rather than pixels. The newlines before and
				// after put the heading on its own line.
				spannableString.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableString.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(spannableString);
				builder.append("\n");
			}

			if (!TextUtils.isEmpty(item.content)) {
				builder.append(formatText(item.content));
			}
		}
		holder.content.setText(builder);
		convertView.setOnClickListener(new HelpClickListener(this, holder));
	}

	/**
	 * 格式化显示的文本内容
	 */
	private String formatText(String text) {
		// split drops trailing empty strings, and the loop below skips lines that are blank after
		// trimming.
		String[] lines = text.split("\n");
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n");
		for (String line : lines) {
			if(!TextUtils.isEmpty(line) && line.trim().length() != 0){
				buffer.append(line);
				buffer.append("\n\n");
			}
			
		}
		// Each kept line is followed by a blank line, and then only the final newline is removed.
		// Example: "a\n\n  \nb" becomes "\na\n\nb\n". Text with no kept lines returns just the
		// leading "\n", which this length check leaves alone.
		if (buffer.length() > 1) {
			buffer.deleteCharAt(buffer.length() - 1);
		}
		return buffer.toString();
	}

}
