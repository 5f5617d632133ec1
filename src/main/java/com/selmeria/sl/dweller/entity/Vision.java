/*
 * Left and right eye results kept as plain strings with getters and setters, stored as given with
 * no format or range check.
 */
package com.selmeria.sl.dweller.entity;

/**
 * 眼部检测-电子视力：左右眼结果
 */
public class Vision {
	private String leftEyeResult;
	private String rightEyeResult;

	public String getLeftEyeResult() {
		return leftEyeResult;
	}

	public void setLeftEyeResult(String leftEyeResult) {
		this.leftEyeResult = leftEyeResult;
	}

	public String getRightEyeResult() {
		return rightEyeResult;
	}

	public void setRightEyeResult(String rightEyeResult) {
		this.rightEyeResult = rightEyeResult;
	}
}
