/*
 * Holds one record with an id, a title, and a samWord and difWord pair. The single constructor
 * sets all four fields at once, and the setters can later change each one on its own.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

/**
 * Values are stored as given and may be null.
 */
public class SpeciaInfo implements Serializable {
	public int speciaID;
	public String title; //标题
	public String samWord;//相同
	public String difWord;//不同
	
	/**
	 * Nothing is converted or padded here, unlike DictInfo and WordInfo, so display text keeps
	 * whatever line-break form it arrived in.
	 */
	public SpeciaInfo(int rowid,String strTitle,String sam,String dif){
		this.speciaID=rowid;
		this.title=strTitle;
		this.samWord=sam;
		this.difWord=dif;
	}
	

	public int getSpeciaID() {
		return speciaID;
	}

	public void setSpeciaID(int speciaID) {
		this.speciaID = speciaID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSamWord() {
		return samWord;
	}

	public void setSamWord(String samWord) {
		this.samWord = samWord;
	}

	public String getDifWord() {
		return difWord;
	}

	public void setDifWord(String difWord) {
		this.difWord = difWord;
	}
}
