/*
 * Holds the fixed string key names used to store and read saved values.
 */
package com.renritix.utils;

/**
 * 存储到sp中的字段名
 */
public interface SpTagConst {

    String NICKNAME = "nickname";
    String FARMID = "farmId";
    String FILEDID="filedId";
}
