/*
 * Follows one English lookup from the home entry. The keyword app fills EnglisDAO.currentItems
 * with suggestions, and the word page opens with nothing rendered. nextWord and preWord step
 * through that list and render each word as HTML in the page's WebView. addengFoalder saves the
 * shown word into the enginfo preferences.
 */
package com.renvovex.DictORWordHD.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renvovex.DictORWordHD.Host;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datadao.EnglisDAO;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EnglishTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	// suggestions for the keyword, an unknown word shows nothing and saves nothing, the word page, previous/next, 收藏 once
	@Test
	public void englishWords() {
		Host.tap(Host.home(), "英汉词典", "app");
		EnglishInfoAcitivity page = Host.next();
		assertEquals(Arrays.asList("apple", "application", "apply"), EnglisDAO.currentItems);
		WebView web = (WebView) page.findViewById(R.id.webenginfo);
		assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
		// Saving before any word is shown must leave the preferences empty.
		page.addengFoalder(null);
		assertTrue(page.getSharedPreferences("enginfo", 0).getAll().isEmpty());
		// The first step forward shows apple, the first suggestion.
		page.nextWord(null);
		String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains(">apple</h1>") && html.contains("/ˈæpl/") && html.contains("更多释义"));
		assertFalse(html.contains("英英"));
		page.nextWord(null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(">application</h1>"));
		// Two steps back from application still show apple, so stepping back stops at the first
		// word.
		page.preWord(null);
		page.preWord(null);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(">apple</h1>"));
		page.addengFoalder(null);
		page.addengFoalder(null);
		// The value is read through the application context; the key is "1", and the duplicate
		// click produces only the toast.
		assertEquals("apple", RuntimeEnvironment.getApplication().getSharedPreferences("enginfo", 0).getString("1", null));
		assertEquals("该单词已经保存了，不要重复添加", ShadowToast.getTextOfLatestToast());
	}
}
