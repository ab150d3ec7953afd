/*
 * Holds one tag as public fields: its id, its tag text, its tagWrap text and an int checked flag,
 * set through either constructor or directly. toString prints all four under the label TagBean.
 */
package com.zalnemex.stu.module.order.index.ui.bean;

/**
 * 标签类
 */
public class TagsBean {

  /**
   * 标签Id
   */
  public int tagId;
  /**
   * 标签
   */
  public String tag;
  /**
   * 标签文本
   */
  public String tagWrap;
  /**
   * 是否选中
   */
  public int checked;

  public TagsBean() {

  }

  public TagsBean(int tagId, String tag, String tagWrap, int checked) {
    this.tagId = tagId;
    this.tag = tag;
    this.tagWrap = tagWrap;
    this.checked = checked;
  }

  public String getTag() {
    return tag;
  }

  public void setChecked(int checked) {
    this.checked = checked;
  }

  @Override
  public String toString() {
    return "TagBean{" +
        "id=" + tagId +
        ", tag='" + tag + '\'' +
        ", tagWrap='" + tagWrap + '\'' +
        ", checked=" + checked +
        '}';
  }
}
