package com.telnovo.openparktob.data.entity;

/**
 * 告警查询参数 (PostInfo 持有); 没有调用方读取它的字段
 */
public class SelectByOpManageParam {
}
