/*
 * Review detail body: one text plus one ScoreListBean per rated label, where score is an int star
 * count.
 */
package com.zalnemex.stu.bean;

import java.util.List;

/**
 * 报修单的评价（order/cmnt/detail 的 body）：文字与各评分项的星数
 */
public class RepairCmtDetailBean {
    private String content;
    private List<ScoreListBean> score_list;

    public String getContent() {
        return content;
    }

    public List<ScoreListBean> getScore_list() {
        return score_list;
    }

    public static class ScoreListBean {
        private String label;
        private int score;

        public String getLabel() {
            return label;
        }

        public int getScore() {
            return score;
        }
    }
}
