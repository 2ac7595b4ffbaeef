/*
 * Damages the schema, then runs DataBaseCheckTask and checks that it repairs it. It drops the
 * dialogues table and rebuilds the player table without PSURL. It then expects the task to have
 * recreated the table, added the column, called OnTaskComplete on its delegate and set the
 * check-done flag in SaveSharedPreference.
 */
package com.belviTec.HimeshReshammiya.MyAsyncTask;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.belviTec.HimeshReshammiya.CallBackInterface.CheckDatabaseResponse;
import com.belviTec.HimeshReshammiya.CustomClass.SaveSharedPreference;
import com.belviTec.HimeshReshammiya.DataBase.MySQLiteHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseCheckTaskTest {

    @Test
    public void addsMissingTableAndColumnThenReports() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MySQLiteHelper helper = new MySQLiteHelper(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The task is left with one missing table and one missing column to add: TBL_PLAYER gets
        // only four columns and no PSURL.
        db.execSQL("drop table TBL_DIALOGUES");
        db.execSQL("drop table TBL_PLAYER");
        db.execSQL("create table TBL_PLAYER(PID integer primary key, PSID integer unique, PSNAME varchar, PSPATH varchar)");
        db.close();
        assertFalse(helper.IsTableExists("TBL_DIALOGUES"));

        // The flag is a one-element array because the anonymous delegate can only write to an
        // effectively final local.
        final boolean[] done = {false};
        DataBaseCheckTask task = new DataBaseCheckTask(context);
        task.delegate = new CheckDatabaseResponse() {
            @Override
            public void OnTaskComplete() {
                done[0] = true;
            }
        };
        // get() waits only for the background work. OnTaskComplete is delivered through the main
        // looper, so the looper is idled before done[0] is read.
        task.execute().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(done[0]);
        assertTrue(helper.IsTableExists("TBL_DIALOGUES"));
        assertTrue(helper.IsFieldExist("TBL_PLAYER", "PSURL"));
        assertTrue(SaveSharedPreference.GetIsCheckDb(context));
    }
}
