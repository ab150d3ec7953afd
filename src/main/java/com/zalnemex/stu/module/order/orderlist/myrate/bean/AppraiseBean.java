/*
 * Holds one appraisal: a name and whether it was praised, both read-only through getters; toString
 * labels praise as haoping.
 */
package com.zalnemex.stu.module.order.orderlist.myrate.bean;

public class AppraiseBean {

    private boolean praise;
    private String name;

    @Override
    public String toString() {
        return "AppraiseBean{" +
                "haoping=" + praise +
                ", name='" + name + '\'' +
                '}';
    }

    public boolean isPraise() {
        return praise;
    }

    public String getName() {
        return name;
    }

}
