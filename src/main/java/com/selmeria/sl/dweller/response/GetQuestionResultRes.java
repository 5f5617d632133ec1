/*
 * Adds a list of QuestionResult entries to CommonRes.
 */
package com.selmeria.sl.dweller.response;

import com.selmeria.ilibs.gson.CommonRes;
import com.selmeria.sl.dweller.entity.QuestionResult;

import java.util.List;

public class GetQuestionResultRes extends CommonRes {
    private List<QuestionResult> resultList;

    public List<QuestionResult> getResultList() {
        return resultList;
    }

    /**
     * Stores the reference given, so an empty list and a null are kept apart as passed in.
     */
    public void setResultList(List<QuestionResult> resultList) {
        this.resultList = resultList;
    }
}
