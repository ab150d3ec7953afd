/*
 * Holds one page of seller evaluations with summary statistics. Every nested class implements
 * Serializable, because Java serialization of the page also serializes each referenced
 * StatInfoBean, EvaluateBean and UserInfoBean, and fails on any that is not serializable.
 */
package com.zalnemex.stu.module.order.dishes.evaluate.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a seller's evaluations (comment/list). Field names are the JSON keys; scores are
 * stars times ten.
 */
public class DishesEvaluateDetailsItemBean implements Serializable {

    public int count;
    public StatInfoBean stat_info;
    public List<EvaluateBean> list;

    public static class StatInfoBean implements Serializable {
        public int integrate_score;
        public int delivery_score;
        public int quality_score;
        public int positive_count;
        public int moderate_count;
        public int negative_count;
    }

    public static class EvaluateBean implements Serializable {
        public UserInfoBean user_info;
        /**
         * Per-review scores use the same ×10 scale as the statistics, so 45 means 4.5 stars.
         */
        public int delivery_score;
        public int quality_score;
        public String positive_names;
        public String negative_names;
        public String create_time;
        public String content;
        public String reply;
        public String update_time;
    }

    public static class UserInfoBean implements Serializable {
        public String phone;
        public String avatar;
    }
}
