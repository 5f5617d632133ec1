package com.selmeria.sl.dweller.entity;

/**
 * 一条登录日志（PhUserLoginLogReq 的内容）
 */
public class PhUserLoginLog {
}
