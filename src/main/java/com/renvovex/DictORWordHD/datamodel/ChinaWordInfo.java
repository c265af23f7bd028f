/*
 * Carries one idiom record. The three-argument constructor fills only id, title and pinyin,
 * leaving example, source and notes null, while the six-argument one fills every field. Being
 * Serializable, it can be put into an Intent or Bundle extra.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class ChinaWordInfo implements Serializable {
	public int chinaWordID;
	public String title; //成语
	public String pingying; //拼音
	public String content; //例句
	public String comefrom; //来源
	public String description; //注解

	public ChinaWordInfo(int wordid, String strTitle, String strPingying) {
		this.chinaWordID = wordid;
		this.title = strTitle;
		this.pingying = strPingying;
	}

	public ChinaWordInfo(int wordid, String strTitle, String strPingying,
			String strContent, String strComefrom, String strDescription) {
		this.chinaWordID = wordid;
		this.title = strTitle;
		this.pingying = strPingying;
		this.content = strContent;
		this.comefrom = strComefrom;
		this.description = strDescription;
	}
}
