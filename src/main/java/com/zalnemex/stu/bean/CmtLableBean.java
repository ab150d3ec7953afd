/*
 * One rating item of a repair review: a label, its id, and the star count picked in the UI.
 */
package com.zalnemex.stu.bean;

/**
 * 报修评价的一个评分项；ratingBarCount 为用户打的星数，提交时带上
 */
public class CmtLableBean {
    private int id;
    private String label;
    /**
     * Because it is transient, Java serialization and Gson skip it by default, so it is not
     * written out with the rest of the bean.
     */
    private transient int ratingBarCount;

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getRatingBarCount() {
        return ratingBarCount;
    }

    public void setRatingBarCount(int ratingBarCount) {
        this.ratingBarCount = ratingBarCount;
    }
}
