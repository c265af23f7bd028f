package com.renvovex.DictORWordHD.datamodel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModelRulesTest {

	// WordInfo: tone digits become labels, a written \n becomes a line break, four line breaks end the content
	@Test
	public void wordInfoToneLabels() {
		WordInfo info = new WordInfo(1, "中国 zhong1 guo2 ma3 shang4", "一\\n二");
		assertEquals("中国 zhong(一声) guo(二声) ma(三声) shang(四声)", info.title);
		assertEquals("一\n二\n\n\n\n", info.content);
	}

	// DictInfo: <br> becomes a line break in both texts; a detail of just "a" becomes the fixed message
	@Test
	public void dictInfoTextRules() {
		DictInfo info = new DictInfo(1, "好", "VBG", "女", "6", "hǎo,hào", "一<br>二", "三<br>四");
		assertEquals("一\n二\n\n\n\n", info.jijie);
		assertEquals("三\n四\n\n\n\n", info.xiangjie);
		assertEquals("该字没有更详细的解释了!\n\n\n\n", new DictInfo(5, "骂", "KKCF", "马", "9", "mà", "骂", "a").xiangjie);
		assertEquals("a\n\n\n\n\n", new DictInfo(5, "骂", "KKCF", "马", "9", "mà", "骂", "a<br>").xiangjie);
	}

	// SoundInfo: ü is stored as v, as the sound assets are named
	@Test
	public void soundInfoReadsUmlautAsV() {
		assertEquals("lv", new SoundInfo("lü", "4").py);
	}
}
