/*
 * A factory that returns the database built by AppDatabase's companion create.
 */
package module;

import android.content.Context;

import com.mobile.oneui.data.local.AppDatabase;

public final class DatabaseProvider {
    public static AppDatabase provideDatabase(Context context) {
        return AppDatabase.Companion.create(context);
    }
}
