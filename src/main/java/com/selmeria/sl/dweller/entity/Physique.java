package com.selmeria.sl.dweller.entity;

/**
 * 小屋报告中的体质辨识（界面不读它的内容）
 */
public class Physique {
}
