/*
 * Has no fields, so parsing only creates an empty object.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

/**
 * 首页图数据(IndexMapBean.data)
 */
public class IndexMapDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
