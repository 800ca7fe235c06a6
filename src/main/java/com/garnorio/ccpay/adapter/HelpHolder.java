/*
 * Keeps a help row's title, content, divider line and arrow views, tied to its adapter.
 */
package com.garnorio.ccpay.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class HelpHolder {
    final HelpAdapter owner;
    TextView title;
    TextView content;
    View line;
    ImageView arrow;

    HelpHolder(HelpAdapter owner) {
        this.owner = owner;
    }
}
