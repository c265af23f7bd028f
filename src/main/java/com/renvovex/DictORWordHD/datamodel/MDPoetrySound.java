/*
 * Carries one recitation poem. The list-row constructor sets id, title and author; the detail
 * constructor sets text and introduction but leaves pID 0.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class MDPoetrySound implements Serializable {
	public int pID;
	public String title; //标题
	public String author; //作者
	public String content; //内容
	public String description; //简介

	public MDPoetrySound(int rowid, String strTitle, String strAuthor) {
		this.pID = rowid;
		this.title = strTitle;
		this.author = strAuthor;
	}

	public MDPoetrySound(String strTitle, String strAuthor, String strContent, String strDescription) {
		this.title = strTitle;
		this.author = strAuthor;
		this.content = strContent;
		this.description = strDescription;
	}
}
