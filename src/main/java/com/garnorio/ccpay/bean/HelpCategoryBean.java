/*
 * A help category: a title and the help items under it.
 */
package com.garnorio.ccpay.bean;

import java.util.List;

public class HelpCategoryBean {
    public String title;
    public List<HelpItemBean> items;
}
