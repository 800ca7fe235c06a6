/*
 * Keeps a system message row's title, description and time views, tied to its adapter.
 */
package com.garnorio.ccpay.adapter;

import android.widget.TextView;

class SystemMsgHolder {
    final SystemMsgAdapter owner;
    TextView title;
    TextView desc;
    TextView time;

    SystemMsgHolder(SystemMsgAdapter owner) {
        this.owner = owner;
    }
}
