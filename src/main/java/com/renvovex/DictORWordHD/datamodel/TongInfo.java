/*
 * Holds a title and its content text, with no id, set by the constructor.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class TongInfo implements Serializable {
	public String title; //标题
	public String content; //内容

	public TongInfo(String strTitle, String strContent) {
		this.title = strTitle;
		this.content = strContent;
	}
}
