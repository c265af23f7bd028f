package com.renvovex.DictORWordHD;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.renvovex.DictORWordHD.datadao.ImportDBFile;
import com.renvovex.DictORWordHD.datamodel.DictInfo;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/**
 * Makes Robolectric look like the device the app expects: external storage mounted (the database
 * goes there), no database copied yet, sound assets known to the media player, background tasks
 * run in line. Shared by the launcher and the tests.
 */
public class Host {
	/** The sound assets played, in order */
	public static final List<DataSource> played = new ArrayList<DataSource>();

	public static void prepare() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// DB_PATH was fixed when the class first loaded, in an earlier test's storage
		File dir = new File(ImportDBFile.DB_PATH);
		dir.mkdirs();
		new File(dir, ImportDBFile.DB_NAME).delete();
		played.clear();
		DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			played.add(source);
			return new ShadowMediaPlayer.MediaInfo(250, 0);
		});
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** The data source the app's players get for an asset */
	public static DataSource asset(String name) throws IOException {
		return DataSource.toDataSource("asset@"
				+ RuntimeEnvironment.getApplication().getAssets().openFd(name).getStartOffset());
	}

	/** Runs what the screens post: their loads come 100 to 500 ms after the call */
	public static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The launcher activity, found as the system finds it */
	public static Activity home() {
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
		return start(main);
	}

	/** Types the keyword on the home screen and taps the entry with that label */
	public static void tap(Activity home, String entry, String keyword) {
		((EditText) home.findViewById(R.id.mainkeyword)).setText(keyword);
		GridView grid = (GridView) home.findViewById(R.id.grid_main);
		for (int i = 0; i < grid.getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (((TextView) cell.findViewById(R.id.text_gridmenu)).getText().toString().equals(entry)) {
				click(grid, i);
			}
		}
	}

	public static void click(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getItemIdAtPosition(position));
		settle();
	}

	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		try {
			return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> T start(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** The characters of a list of DictInfo; null stands for the grid's footer */
	public static List<String> zi(List<DictInfo> items) {
		List<String> list = new ArrayList<String>();
		for (DictInfo info : items) {
			list.add(info == null ? null : info.zi);
		}
		return list;
	}

	/** The intent that the last tap started, if any */
	public static Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Starts the activity that the last tap asked for */
	public static <T extends Activity> T next() {
		return start(started());
	}
}
