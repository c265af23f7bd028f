/*
 * Pairs a py string with a diao string. Only py is normalised, at construction.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class SoundInfo implements Serializable {
	public String py;
	public String diao;
	
	public SoundInfo(String strpy,String strdiao){
		// Every "ü" becomes "v", so "lü" is stored as "lv". A null strpy throws. The setter
		// bypasses this replacement.
		this.py=strpy.replace("ü", "v");
		this. diao=strdiao;
	}
	

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}
	
	public String getDiao() {
		return diao;
	}

	public void setDiao(String diao) {
		this.diao = diao;
	}

	
}
