package com.telnovo.openparktob.data.entity;

/**
 * 下发指令记录 (sendCmd 的返回); 没有调用方读取它的字段
 */
public class LogControl {
}
