/*
 * Keeps the type text view of a game card row, tied to its adapter.
 */
package com.garnorio.ccpay.adapter;

import android.widget.TextView;

class GameCardHolder {
    final GameCardAdapter owner;
    TextView typeView;

    GameCardHolder(GameCardAdapter owner) {
        this.owner = owner;
    }
}
