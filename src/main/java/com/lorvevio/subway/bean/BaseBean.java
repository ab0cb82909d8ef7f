/*
 * Holds the status code string shared by the response beans; subclasses add their own data field.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

/**
 * 接口返回的公共部分: code为"0"表示成功, "-1"表示失败
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

}
