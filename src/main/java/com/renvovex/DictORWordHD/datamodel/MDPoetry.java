/*
 * Carries one poem record, filled in one of three ways. One form sets id, title, author, class and
 * mark; another sets id, title, author, content and description; the third sets the text fields
 * with no id. Fields a constructor skips stay null, or 0 for ints, so the third form leaves pID,
 * classID and mark at 0.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class MDPoetry implements Serializable {
	public int pID;
	public String title; //标题
	public String author; //作者
	public int classID; //分类
	public int mark;
	public String content; //内容
	public String description; //赏析
	public String note; //注解
	public String yunyi; //韵意

	public MDPoetry(int rowid, String strTitle, String strAuthor, int pClassID, int pMark) {
		this.pID = rowid;
		this.title = strTitle;
		this.author = strAuthor;
		this.classID = pClassID;
		this.mark = pMark;
	}

	public MDPoetry(int rowid, String strTitle, String strAuthor, String strContent, String strDescription) {
		this.pID = rowid;
		this.title = strTitle;
		this.author = strAuthor;
		this.content = strContent;
		this.description = strDescription;
	}

	public MDPoetry(String strTitle, String strAuthor, String strDescription,
			String strContent, String strNote, String strYunyi) {
		this.title = strTitle;
		this.author = strAuthor;
		this.description = strDescription;
		this.content = strContent;
		this.note = strNote;
		this.yunyi = strYunyi;
	}
}
