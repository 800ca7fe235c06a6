package com.garnorio.ccpay.adapter;

/**
 * Told the new sort of the comment list: "floor_desc" for time order, an empty string for floor order.
 */
public interface OnCommentSortListener {
    /**
     * Called with one of the two values above on each tap of the sort header.
     */
    void onSortChanged(String sort);
}
