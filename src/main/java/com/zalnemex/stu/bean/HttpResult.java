/*
 * Generic response wrapper in which the body's type comes from T. The fields are public and are
 * also exposed through getters.
 */
package com.zalnemex.stu.bean;

/**
 * 服务器返回结果的统一封装：{"code":int,"msg":String,"body":T}，code 为 0 表示成功
 */
public class HttpResult<T> {
    public int code;
    public String msg;
    public T body;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getBody() {
        return body;
    }
}
