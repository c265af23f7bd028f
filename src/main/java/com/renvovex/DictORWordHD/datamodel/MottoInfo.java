/*
 * Holds one saying and its author, both set once by the constructor.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class MottoInfo implements Serializable {
	public String author; //作者
	public String content; //内容

	public MottoInfo(String strAuthor, String strContent) {
		this.author = strAuthor;
		this.content = strContent;
	}
}
