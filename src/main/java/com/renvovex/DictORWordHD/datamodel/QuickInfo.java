/*
 * Holds one riddle row: its database id, the question and its answer, all set by the constructor.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class QuickInfo implements Serializable {
	public int quickID;
	public String title; //题目
	public String content; //答案

	public QuickInfo(int rowid, String strTitle, String strContent) {
		this.quickID = rowid;
		this.title = strTitle;
		this.content = strContent;
	}
}
