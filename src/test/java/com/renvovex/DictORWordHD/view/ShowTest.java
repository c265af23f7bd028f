package com.renvovex.DictORWordHD.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.renvovex.DictORWordHD.Host;
import com.renvovex.DictORWordHD.R;
import com.renvovex.DictORWordHD.datadao.SQLHelper;
import com.renvovex.DictORWordHD.datamodel.MottoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

	@Before
	public void setUp() {
		Host.prepare();
	}

	// the mottos of the category picked on the home screen
	@Test
	public void mottosOfCategory() {
		Host.tap(Host.home(), "格言名句", "");
		Host.click(ShadowAlertDialog.getLatestAlertDialog().getListView(), 6);
		MottoListAcitivity list = Host.next();
		assertEquals("励志类", ((TextView) list.findViewById(R.id.xhzd_head)).getText().toString());
		List<String> authors = new ArrayList<String>();
		for (MottoInfo info : list.items) {
			authors.add(info.author);
		}
		assertEquals(Arrays.asList("荀子", "屈原", "《周易》", "司马迁"), authors);
		assertEquals(6, list.mListView.getCount());
	}

	// a random riddle; its answer shows on request; next hides it again
	@Test
	public void riddles() throws Exception {
		answerOnRequest("脑筋急转弯", R.id.atextView, R.id.qtextView, R.id.resultLinearLayout,
				"SELECT key FROM QuickResult WHERE question=?", "getResult", "showQuickNext");
	}

	// a random two-part saying; its answer shows on request; next hides it again
	@Test
	public void sayings() throws Exception {
		answerOnRequest("歇后语", R.id.a2textView, R.id.q2textView, R.id.result2LinearLayout,
				"SELECT Content FROM XieHouYu WHERE Title=?", "getXieResult", "showXieNext");
	}

	// twice: the question is a row of the table, its answer is hidden until the show button
	private static void answerOnRequest(String entry, int question, int answer, int result, String sql,
			String show, String next) throws Exception {
		Host.tap(Host.home(), entry, "");
		Activity page = Host.next();
		for (int i = 0; i < 2; i++) {
			assertEquals(View.INVISIBLE, page.findViewById(result).getVisibility());
			Cursor cursor = SQLHelper.db.rawQuery(sql, new String[] { ((TextView) page.findViewById(question)).getText().toString() });
			cursor.moveToNext();
			assertEquals(cursor.getString(0), ((TextView) page.findViewById(answer)).getText().toString());
			cursor.close();
			page.getClass().getMethod(show, View.class).invoke(page, (View) null);
			assertEquals(View.VISIBLE, page.findViewById(result).getVisibility());
			page.getClass().getMethod(next, View.class).invoke(page, (View) null);
		}
	}
}
