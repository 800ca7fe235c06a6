/*
 * Fills an inflated author panel for a post. The time arrives as ready text and is shown
 * unchanged, and the level shows with a prefix, so level 12 reads Lv12.
 */
package com.garnorio.ccpay.widget.community;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnorio.ccpay.utils.ImageLoaderUtils;
import com.garnorio.pay.sdk.community.R;

/**
 * The author panel of a post: avatar, name and level, VIP level for VIP users, and the time.
 */
public class CommunitySubjectUserInfoLayout extends LinearLayout {

    public CommunitySubjectUserInfoLayout(Context context) {
        super(context);
    }

    public CommunitySubjectUserInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCommunitySubjectUserInfo(String userId, int level, String avatar, String displayName,
            int vipLevel, boolean isVip, String time) {
        // Loads the avatar through the shared loader, with memory and disk caching.
        ImageLoaderUtils.displayImage(avatar, findViewById(R.id.lion_layout_subject_item_customer_icon),
                ImageLoaderUtils.getDisplayOptions());
        ((TextView) findViewById(R.id.lion_layout_customer_info_item_name)).setText(displayName);
        ((TextView) findViewById(R.id.lion_layout_customer_info_item_lv)).setText("Lv" + level);
        TextView vipView = findViewById(R.id.lion_layout_customer_info_item_vip);
        // The VIP text is set even for non-VIP users (vipLevel 3 gives VIP3) and is then hidden
        // with GONE, so it takes no space.
        vipView.setText("VIP" + vipLevel);
        vipView.setVisibility(isVip ? VISIBLE : GONE);
        ((TextView) findViewById(R.id.lion_layout_subject_item_customer_time)).setText(time);
    }
}
