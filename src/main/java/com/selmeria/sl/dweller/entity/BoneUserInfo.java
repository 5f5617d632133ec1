package com.selmeria.sl.dweller.entity;

/**
 * 骨质疏松用户信息（50012接口的 boneUserInfo，页面不读其内容）
 */
public class BoneUserInfo {
}
