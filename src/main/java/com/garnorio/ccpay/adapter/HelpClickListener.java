package com.garnorio.ccpay.adapter;

import android.view.View;

/**
 * A tap on a help row opens or closes it: content and line shown together, arrow selected while open.
 */
class HelpClickListener implements View.OnClickListener {
    final HelpAdapter owner;
    final HelpHolder holder;

    HelpClickListener(HelpAdapter owner, HelpHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any state but VISIBLE counts as closed, so the tap opens it. Content and line always get
        // one visibility.
        boolean open = holder.content.getVisibility() != View.VISIBLE;
        int visibility = open ? View.VISIBLE : View.GONE;
        holder.content.setVisibility(visibility);
        holder.line.setVisibility(visibility);
        holder.arrow.setSelected(open);
    }
}
