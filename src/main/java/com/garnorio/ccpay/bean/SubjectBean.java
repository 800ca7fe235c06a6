/*
 * One post with its text, author, plate, creation and last times, essence and praise flags,
 * counts, a view type number and its images.
 */
package com.garnorio.ccpay.bean;

import java.util.List;

public class SubjectBean {
    public String subjectId;
    public String title;
    public String content;
    public String userId;
    public String videoCover;
    public UserBean user;
    public PlateBean plate;
    public long createTime;
    public long lastTime;
    public boolean isEssence;
    public boolean isPraised;
    public int praiseCount;
    public int commentCount;
    public int viewType;
    public List<SubjectImageBean> images;
}
