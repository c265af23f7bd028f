/*
 * Holds one dictionary entry. Each constructor fills only the fields its caller supplies and
 * leaves the rest null (or dictID at 0). Only the eight-argument constructor reshapes text: it
 * turns "<br>" into line breaks, swaps a lone "a" in xiangjie for a fixed message, and pads jijie
 * and xiangjie with four trailing newlines.
 */
package com.renvovex.DictORWordHD.datamodel;

import java.io.Serializable;

public class DictInfo implements Serializable {
	public int dictID; 
	public String zi; //字
	public String py;
	public String wb; //五笔
	public String bushou; //部首
	public String bihua; //笔划
	public String pingying; //拼音
	public String jijie;
	public String xiangjie; //详解
	
	public DictInfo(){}
	
	/**
	 * Fills only dictID, bushou, zi and pingying; wb, bihua, jijie, xiangjie and py stay null.
	 */
	public DictInfo(int rowid,String bushou,String zi,String pingying){
		this.dictID=rowid;
		this.bushou=bushou;
		this.zi=zi;
		this.pingying=pingying;
	}

	public DictInfo(int rowid,String strzi,String strwb,String strbushou,
			        String strbihua,String strpingying,String strjijie,String strxiangjie){
		this.dictID=rowid;
		this.zi=strzi;
		this.wb=strwb;
		this.bushou=strbushou;
		this.bihua=strbihua;
		this.pingying=strpingying;
		// strjijie and strxiangjie must be non-null, or replace throws NullPointerException.
		// Example: "x<br>y" becomes "x\ny\n\n\n\n".
		this.jijie=strjijie.replace("<br>", "\n")+"\n\n\n\n";
		this.xiangjie=strxiangjie.replace("<br>", "\n");
       // The check runs after the replace, so it matches only an xiangjie that is exactly "a".
       if(this.xiangjie.equals("a"))   
		  this.xiangjie="该字没有更详细的解释了!";
       
	     // The padding is added in both cases, including to the fixed message.
	     this.xiangjie+="\n\n\n\n"; 
	}
	
	/**
	 * Sets py, which is a separate field from pingying; pingying stays null here.
	 */
	public DictInfo(int rowid,String strpy){
		this.dictID=rowid;
		this.py=strpy;
	}
	
	public DictInfo(int rowid,String strzi,String strpy){
		this.dictID=rowid;
		this.zi=strzi;
		this.pingying=strpy;
	}
	
	/**
	 * Only bihua is set, and dictID stays 0.
	 */
	public DictInfo(String strbh){
		this.bihua=strbh;
	}
	

	public int getDictID() {
		return dictID;
	}

	public void setDictID(int dictID) {
		this.dictID = dictID;
	}


	public String getZi() {
		return zi;
	}

	public void setZi(String zi) {
		this.zi = zi;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	public String getWb() {
		return wb;
	}

	public void setWb(String wb) {
		this.wb = wb;
	}

	public String getBushou() {
		return bushou;
	}

	public void setBushou(String bushou) {
		this.bushou = bushou;
	}

	public String getBihua() {
		return bihua;
	}

	public void setBihua(String bihua) {
		this.bihua = bihua;
	}

	public String getPingying() {
		return pingying;
	}

	public void setPingying(String pingying) {
		this.pingying = pingying;
	}
	
	public String getJijie() {
		return jijie;
	}

	public void setJijie(String jijie) {
		this.jijie = jijie;
	}
	
	public String getXiangjie() {
		return xiangjie;
	}

	public void setXiangjie(String xiangjie) {
		this.xiangjie = xiangjie;
	}
}
