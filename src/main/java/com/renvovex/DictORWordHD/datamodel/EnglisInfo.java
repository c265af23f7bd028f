/*
 * Holds one record with an id, title, yingbiao and content. All values are stored exactly as
 * given. The two-argument constructor leaves yingbiao and content null, so callers that build it
 * that way must not rely on them.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class EnglisInfo implements Serializable {
	public int englisID;
	public String title; //标题
	public String content;//内容
	public String yingbiao;//音标
	
	public EnglisInfo(int enid,String strTitle){
		this.englisID=enid;
		this.title=strTitle;
	}
	
	/**
	 * No conversion is applied here, unlike the text padding done in WordInfo and DictInfo.
	 */
	public EnglisInfo(int enid,String strTitle,String strYingbiao,String strContent){
		this.englisID=enid;
		this.title=strTitle;
		this.yingbiao=strYingbiao;
		this.content=strContent;
	}

	public int getEnglisID() {
		return englisID;
	}

	public void setEnglisID(int englisID) {
		this.englisID = englisID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getYingbiao() {
		return yingbiao;
	}

	public void setYingbiao(String yingbiao) {
		this.yingbiao = yingbiao;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
