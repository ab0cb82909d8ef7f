/*
 * A serializable pair of two strings, outbound and resume. It has a full constructor, a
 * no-argument constructor that leaves both null, and plain accessors.
 */
package com.lorvevio.subway.bean;

import java.io.Serializable;

public class OutBean implements Serializable {

	/**
	 * A fixed serialVersionUID means a change of members does not by itself change the class id
	 * written into serialized streams.
	 */
	private static final long serialVersionUID = 1L;
	private String outbound;
	private String resume;
	
	
	
	
	public OutBean(String outbound, String resume) {
		super();
		this.outbound = outbound;
		this.resume = resume;
	}

	public String getOutbound() {
		return outbound;
	}

	public void setOutbound(String outbound) {
		this.outbound = outbound;
	}

	public String getResume() {
		return resume;
	}

	public void setResume(String resume) {
		this.resume = resume;
	}

	public OutBean() {

	}

}
