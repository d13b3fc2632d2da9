/*
 * Writes, deletes and reads package names in the exceptions table of a Room database. Each
 * operation binds the package name, or SQL NULL when the name is null, and runs its SQL. The
 * insert and the delete suspend through CoroutinesRoom and wrap their work in a transaction. The
 * flow reruns its query whenever the exceptions table changes, and the two blocking reads run on
 * the calling thread. Each cursor is closed and each acquired statement released in a finally
 * block.
 */
package notification.store;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import model.ExceptionEntity;

import kotlin.Unit;

import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("ALL")
public final class ExceptionDao_Impl implements ExceptionDao {
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE makes a row that conflicts with a unique constraint replace the existing row
   * instead of failing the insert.
   */
  private final EntityInsertionAdapter<ExceptionEntity> __insertionAdapterOfExceptionEntity;

  /**
   * Reused statement: each use must acquire it and then release it so that the next caller can
   * take it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteException;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsage;

  public ExceptionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExceptionEntity = new EntityInsertionAdapter<ExceptionEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `exceptions` (`pkName`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ExceptionEntity value) {
        // A null package name has to go through bindNull rather than bindString.
        if (value.getPkName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getPkName());
        }
      }
    };
    this.__preparedStmtOfDeleteException = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from exceptions WHERE pkName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUsage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from app_usage";
        return _query;
      }
    };
  }

  /**
   * All entities are inserted in one transaction, so if any insert throws, endTransaction runs
   * without setTransactionSuccessful and the whole batch rolls back. An empty list commits an
   * empty transaction.
   */
  @Override
  public Object insertExceptions(final List<ExceptionEntity> exceptions,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfExceptionEntity.insert(exceptions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * The name is bound before the transaction opens. The statement is released after endTransaction
   * in the finally block, so it is returned even when the delete throws.
   */
  @Override
  public Object deleteException(final String pkName, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteException.acquire();
        // In SQL, pkName = NULL is never true, so a null name deletes no row.
        if (pkName == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, pkName);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteException.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The single query object is reused on every re-emission, so it is released in finalize rather
   * than after each run. The false flag runs each read without a transaction.
   */
  @Override
  public Flow<List<ExceptionEntity>> observeAllExceptions() {
    final String _sql = "SELECT * FROM exceptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"exceptions"}, new Callable<List<ExceptionEntity>>() {
      @Override
      public List<ExceptionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPkName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkName");
          // The list is presized to the row count. An empty table yields an empty list, never
          // null.
          final List<ExceptionEntity> _result = new ArrayList<ExceptionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ExceptionEntity _item;
            final String _tmpPkName;
            if (_cursor.isNull(_cursorIndexOfPkName)) {
              _tmpPkName = null;
            } else {
              _tmpPkName = _cursor.getString(_cursorIndexOfPkName);
            }
            _item = new ExceptionEntity(_tmpPkName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<ExceptionEntity> getAllExceptions() {
    final String _sql = "SELECT * FROM exceptions";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This throws when the caller is inside a suspending transaction, because a blocking read here
    // would bypass that transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkName");
      final List<ExceptionEntity> _result = new ArrayList<ExceptionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ExceptionEntity _item;
        final String _tmpPkName;
        if (_cursor.isNull(_cursorIndexOfPkName)) {
          _tmpPkName = null;
        } else {
          _tmpPkName = _cursor.getString(_cursorIndexOfPkName);
        }
        _item = new ExceptionEntity(_tmpPkName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the matching row, or null when none matches. With a null name the comparison is never
   * true, so the result is null.
   */
  @Override
  public ExceptionEntity findException(final String pkName) {
    final String _sql = "SELECT * FROM exceptions WHERE pkName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (pkName == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, pkName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPkName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkName");
      final ExceptionEntity _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpPkName;
        if (_cursor.isNull(_cursorIndexOfPkName)) {
          _tmpPkName = null;
        } else {
          _tmpPkName = _cursor.getString(_cursorIndexOfPkName);
        }
        _result = new ExceptionEntity(_tmpPkName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
