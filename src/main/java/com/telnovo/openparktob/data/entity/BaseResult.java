package com.telnovo.openparktob.data.entity;

/**
 * 接口返回: code 0 为成功, msg 为提示, resp 为数据
 */
public class BaseResult<T> {
    private int code;
    private String msg;
    private T resp;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResp() {
        return resp;
    }
}
