package com.selmeria.sl.dweller.entity;

/**
 * 一条错误日志（ErrorLogReq 的内容）
 */
public class SysErrorLog {
}
