package com.selmeria.sl.dweller.entity;

/**
 * 问卷结果（GetQuestionResultRes 的列表项，页面不读其内容）
 */
public class QuestionResult {
}
