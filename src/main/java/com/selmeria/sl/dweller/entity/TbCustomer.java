package com.selmeria.sl.dweller.entity;

/**
 * 小屋报告中的客户基本信息（界面不读它的内容）
 */
public class TbCustomer {
}
