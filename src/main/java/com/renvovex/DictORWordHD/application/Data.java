/*
 * Holds two ints and two flags as static fields shared by the whole process, with static getters
 * and setters; the constructor keeps no state, so every caller reads and writes the same four
 * values.
 */
package com.renvovex.DictORWordHD.application;

public class Data {
	
	private static int intWidth;
	private static int intadWidth;
	private static boolean isIAP;
	private static boolean isInsertAD;
	
	
	public Data() {
		
	}
	
	public static int getIntWidth() {
		return intWidth;
	}
	public static void setIntWidth(int intWidth) {
		Data.intWidth = intWidth;
	}

	public static boolean getIsIAP() {
		return isIAP;
	}

	public static void setIsIAP(boolean mark) {
		Data.isIAP = mark;
	}

	public static boolean getIsInsertAD() {
		return isInsertAD;
	}

	public static void setIsInsertAD(boolean mark) {
		Data.isInsertAD = mark;
	}

	public static int getIntadWidth() {
		return intadWidth;
	}

	public static void setIntadWidth(int intadWidth) {
		Data.intadWidth = intadWidth;
	}
	
}
