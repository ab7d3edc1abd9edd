package com.meizu.gamesdk.model.model;

import android.support.annotation.Keep;

/**
 * 认证返回编码
 */
@Keep
public class MzAuthenticationCode {
    /**
     * 未认证
     */
    public static final int NO_AUTHENTICATION = 0;

    /**
     * 已认证
     */
    public static final int ALREADY_AUTHENTICATED = 1;

    /**
     * 认证失败情况：网络错误
     */
    public static final int AUTHENTICATION_ERROR_NETWORK_ERROR = 2;

    /**
     * 认证失败情况：其他原因
     */
    public static final int AUTHENTICATION_ERROR_OTHER = 3;
    /**
     * 非法线程
     */
    public static final int ILLEGAL_THREAD_EXCEPTION = 4;

}
