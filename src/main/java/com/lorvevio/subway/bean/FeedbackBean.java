/*
 * Declared so that feedback responses parse into their own type carrying the inherited code.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

/**
 * 意见反馈的返回, 只读code
 */
public class FeedbackBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
