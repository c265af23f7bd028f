/*
 * Holds one row by id, with a question title and its answer text, all set once by the constructor.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class XieInfo implements Serializable {
	public int xieID;
	public String title; //题目
	public String content; //答案

	public XieInfo(int rowid, String strTitle, String strContent) {
		this.xieID = rowid;
		this.title = strTitle;
		this.content = strContent;
	}
}
