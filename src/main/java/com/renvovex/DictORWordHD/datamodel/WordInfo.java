/*
 * Holds one record with an id, a title and content. Both text constructors rewrite the tone digits
 * 1 to 4 in the title into bracketed labels. The no-argument constructor leaves both strings null.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class WordInfo implements Serializable {
	public int wordID;
	public String title; //标题
	public String content;//内容
	
	public WordInfo(){
	}
	
	public WordInfo(int rowid,String strTitle){
		this.wordID=rowid;
		// Every digit 1–4 anywhere in the title is replaced, e.g. "ma3" becomes "ma(三声)". The
		// inserted labels contain no digits, so the order of the replacements does not matter. A
		// null strTitle throws.
		this.title=strTitle.replace("1", "(一声)").replace("2", "(二声)").replace("3", "(三声)").replace("4", "(四声)");
	}
	
	public WordInfo(int rowid,String strTitle,String strContent){
		this.wordID=rowid;
		this.title=strTitle.replace("1", "(一声)").replace("2", "(二声)").replace("3", "(三声)").replace("4", "(四声)");
		// Turns the two-character sequence backslash-n into a real newline, then appends four
		// newlines.
		this.content=strContent.replace("\\n", "\n")+"\n\n\n\n";
	}

	public int getWordID() {
		return wordID;
	}

	public void setWordID(int wordID) {
		this.wordID = wordID;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
