/*
 * Room data-access implementation of UserDataSource that stores UserEntity objects as rows of the
 * user table. The constructor builds statement adapters bound to one RoomDatabase: an
 * insert-or-replace, an update and a delete keyed by userId, and a delete-all statement. insert
 * and updateUserList run their adapter inside a transaction; the three read methods map SELECT
 * results back to UserEntity through the same 22 columns. Each data-access method takes a
 * Continuation, the compiled form of a Kotlin suspend function, and hands a Callable to
 * CoroutinesRoom.execute, which runs it on a Room executor and delivers the result through the
 * continuation.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cn.veltario.projectmanagement.entity.StringListConverters;
import cn.veltario.projectmanagement.entity.UserEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class UserDao implements UserDataSource {

  /**
   * Database that every adapter, shared statement and query in this class is bound to. It also
   * supplies beginTransaction, setTransactionSuccessful and endTransaction for the two write
   * methods.
   */
  public final RoomDatabase __db;

  /**
   * Writes all 22 columns of an entity with INSERT OR REPLACE; insert is the only method here that
   * uses it.
   */
  public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

  /**
   * Deletes by userId alone, so only the key of the passed entity is bound and its other fields do
   * not matter.
   */
  public final EntityDeletionOrUpdateAdapter<UserEntity> __deletionAdapterOfUserEntity;

  /**
   * Rewrites all 22 columns of the row whose userId equals the entity's; updateUserList drives it.
   */
  public final EntityDeletionOrUpdateAdapter<UserEntity> __updateAdapterOfUserEntity;

  /**
   * Shared prepared statement that takes no parameters and removes every row of user.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

  /**
   * One converter instance serves both directions: objectToString when the adapters bind roles,
   * and stringToObject when the readers load them. A format change on one side must be mirrored on
   * the other, or rows already stored will not read back.
   */
  public final StringListConverters __stringListConverters = new StringListConverters();

  /**
   * Each anonymous adapter captures __db and, inside its bind method, reads the
   * __stringListConverters field of this instance, which the field initialiser has already set
   * before this body runs.
   */
  public UserDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the parameter numbers used in bind: address is 1 and roles is 22.
        // Adding or reordering a column means changing this list, every bind index after it, the
        // update adapter, and the cursor reads and UserEntity constructor calls in all three
        // readers. OR REPLACE makes a row that conflicts on a unique key be deleted and the new
        // one written, rather than the insert failing.
        return "INSERT OR REPLACE INTO `user` (`address`,`deptId`,`deptName`,`gender`,`identityCard`,`jobNum`,`loginIp`,`loginTime`,`mobile`,`name`,`roleName`,`token`,`treeCode`,`userId`,`userName`,`userPwd`,`wageDeptId`,`email`,`duty`,`employeeType`,`isLast`,`roles`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Each nullable boxed getter is tested first, so a missing value is bound as SQL NULL; for
        // the Long and Integer fields this also keeps null from being unboxed for bindLong, which
        // would throw.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeptId());
        }
        if (value.getDeptName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeptName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          // gender is an Integer widened to long for binding; the readers bring it back with
          // getInt.
          stmt.bindLong(4, value.getGender());
        }
        if (value.getIdentityCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdentityCard());
        }
        if (value.getJobNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobNum());
        }
        if (value.getLoginIp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoginIp());
        }
        if (value.getLoginTime() == null) {
          stmt.bindNull(8);
        } else {
          // loginTime is stored as an integer column; null leaves the column NULL instead of 0.
          stmt.bindLong(8, value.getLoginTime());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobile());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoleName());
        }
        if (value.getToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToken());
        }
        if (value.getTreeCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTreeCode());
        }
        // userId is a primitive long, so it has no null branch and is always bound; a userId of 0
        // is stored as 0, not NULL.
        stmt.bindLong(14, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserName());
        }
        if (value.getUserPwd() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserPwd());
        }
        if (value.getWageDeptId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getWageDeptId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmail());
        }
        if (value.getDuty() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDuty());
        }
        if (value.getEmployeeType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmployeeType());
        }
        // isLast is stored as an integer: true binds 1 and false binds 0. The login queries match
        // isLast = 1, and the readers turn any non-zero value back into true.
        final int _tmp = value.isLast() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        // roles is the only field that goes through the converter. If objectToString returns null
        // the column is written as NULL, otherwise as the converted string.
        final String _tmp_1 = __stringListConverters.objectToString(value.getRoles());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is matched on userId only, so binding that single parameter is enough.
        return "DELETE FROM `user` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Parameter 1 is the only placeholder in the DELETE.
        stmt.bindLong(1, value.getUserId());
      }
    };
    this.__updateAdapterOfUserEntity = new EntityDeletionOrUpdateAdapter<UserEntity>(__db) {
      @Override
      public String createQuery() {
        // The same 22 SET parameters in the same order as the insert, plus a 23rd for the WHERE
        // clause. OR ABORT makes a constraint violation fail this statement with an exception
        // instead of replacing rows.
        return "UPDATE OR ABORT `user` SET `address` = ?,`deptId` = ?,`deptName` = ?,`gender` = ?,`identityCard` = ?,`jobNum` = ?,`loginIp` = ?,`loginTime` = ?,`mobile` = ?,`name` = ?,`roleName` = ?,`token` = ?,`treeCode` = ?,`userId` = ?,`userName` = ?,`userPwd` = ?,`wageDeptId` = ?,`email` = ?,`duty` = ?,`employeeType` = ?,`isLast` = ?,`roles` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserEntity value) {
        // Indices 1 to 22 mirror the insert adapter's bind exactly, so any column change has to be
        // applied to both methods.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        if (value.getDeptId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getDeptId());
        }
        if (value.getDeptName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDeptName());
        }
        if (value.getGender() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getGender());
        }
        if (value.getIdentityCard() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIdentityCard());
        }
        if (value.getJobNum() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getJobNum());
        }
        if (value.getLoginIp() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLoginIp());
        }
        if (value.getLoginTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getLoginTime());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMobile());
        }
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoleName());
        }
        if (value.getToken() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getToken());
        }
        if (value.getTreeCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTreeCode());
        }
        // userId is set to its own value here and matched again by the 23rd parameter, so an
        // update never moves a row to another key. For example an entity with userId 7 runs SET
        // ..., userId = 7, ... WHERE userId = 7.
        stmt.bindLong(14, value.getUserId());
        if (value.getUserName() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserName());
        }
        if (value.getUserPwd() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUserPwd());
        }
        if (value.getWageDeptId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getWageDeptId());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getEmail());
        }
        if (value.getDuty() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDuty());
        }
        if (value.getEmployeeType() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getEmployeeType());
        }
        // Same 1/0 encoding of isLast as the insert adapter.
        final int _tmp = value.isLast() ? 1 : 0;
        stmt.bindLong(21, _tmp);
        // Same converter call as the insert, so updated and inserted rows store roles in one
        // format.
        final String _tmp_1 = __stringListConverters.objectToString(value.getRoles());
        if (_tmp_1 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_1);
        }
        // The WHERE parameter. An entity whose userId matches no row changes nothing and raises no
        // error, because an UPDATE that touches zero rows is not a failure in SQL.
        stmt.bindLong(23, value.getUserId());
      }
    };
    this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no placeholders, so executing it removes every row of user.
        final String _query = "DELETE from user";
        return _query;
      }
    };
  }

  /**
   * No converter types are reported; the only converter used here is constructed in the
   * __stringListConverters field initialiser.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces every entity in the array in one transaction and completes the
   * continuation with one row id per entity, in array order. Passing true marks the work as
   * transactional, so CoroutinesRoom runs it on Room's transaction executor.
   */
  @Override
  public Object insert(final UserEntity[] user, final Continuation<? super List<Long>> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // Order matters: beginTransaction first, setTransactionSuccessful only after the whole
        // batch is written, and endTransaction in finally. If any row throws, the success flag is
        // never set and endTransaction rolls back every row written by this call.
        __db.beginTransaction();
        try {
          // insertAndReturnIdsList executes the prepared INSERT once per array element and
          // collects the row id SQLite returns for each.
          final List<Long> _result = __insertionAdapterOfUserEntity.insertAndReturnIdsList(user);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Updates every entity in the list in one transaction. The Unit result only signals completion;
   * the affected-row count that handleMultiple returns is not kept.
   */
  @Override
  public Object updateUserList(final List<UserEntity> user, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple binds and executes the UPDATE for each element in turn. An OR ABORT
          // failure on any element propagates before setTransactionSuccessful, so endTransaction
          // also undoes the updates already made for earlier elements.
          __updateAdapterOfUserEntity.handleMultiple(user);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Loads every row of user as a UserEntity, in whatever order SQLite returns them since the query
   * has no ORDER BY. An empty table yields an empty list, never null.
   */
  @Override
  public Object getAllUser(final Continuation<? super List<UserEntity>> continuation) {
    final String _sql = "SELECT * from user";
    // acquire takes the placeholder count, here 0; the pooled query object is handed back by
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false marks this as a plain read outside a transaction; the cancellation signal is passed to
    // CoroutinesRoom along with the Callable.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<UserEntity>>() {
      @Override
      public List<UserEntity> call() throws Exception {
        // The SQL runs only when call executes on Room's executor, not when getAllUser itself is
        // invoked.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws when a column is absent, so the column order of SELECT * does not matter, but a
          // renamed column fails at read time.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "deptName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfIdentityCard = CursorUtil.getColumnIndexOrThrow(_cursor, "identityCard");
          final int _cursorIndexOfJobNum = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNum");
          final int _cursorIndexOfLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "loginIp");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTreeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treeCode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfUserPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "userPwd");
          final int _cursorIndexOfWageDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "wageDeptId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "duty");
          final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeType");
          final int _cursorIndexOfIsLast = CursorUtil.getColumnIndexOrThrow(_cursor, "isLast");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          // The list is presized to the row count the cursor reports, so it does not grow while
          // rows are added.
          final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row including the
          // first and returns false once the rows run out.
          while (_cursor.moveToNext()) {
            final String _tmpAddress;
            // getLong and getInt return primitives and cannot express NULL, so each nullable
            // column is tested with isNull first and stays Java null in the entity.
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              // Read with getInt to match the Integer field it was bound from.
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final String _tmpIdentityCard;
            if (_cursor.isNull(_cursorIndexOfIdentityCard)) {
              _tmpIdentityCard = null;
            } else {
              _tmpIdentityCard = _cursor.getString(_cursorIndexOfIdentityCard);
            }
            final String _tmpJobNum;
            if (_cursor.isNull(_cursorIndexOfJobNum)) {
              _tmpJobNum = null;
            } else {
              _tmpJobNum = _cursor.getString(_cursorIndexOfJobNum);
            }
            final String _tmpLoginIp;
            if (_cursor.isNull(_cursorIndexOfLoginIp)) {
              _tmpLoginIp = null;
            } else {
              _tmpLoginIp = _cursor.getString(_cursorIndexOfLoginIp);
            }
            final Long _tmpLoginTime;
            if (_cursor.isNull(_cursorIndexOfLoginTime)) {
              _tmpLoginTime = null;
            } else {
              _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpTreeCode;
            if (_cursor.isNull(_cursorIndexOfTreeCode)) {
              _tmpTreeCode = null;
            } else {
              _tmpTreeCode = _cursor.getString(_cursorIndexOfTreeCode);
            }
            final long _tmpUserId;
            // No null check: userId is a primitive long in UserEntity and the adapters always bind
            // it.
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpUserPwd;
            if (_cursor.isNull(_cursorIndexOfUserPwd)) {
              _tmpUserPwd = null;
            } else {
              _tmpUserPwd = _cursor.getString(_cursorIndexOfUserPwd);
            }
            final Long _tmpWageDeptId;
            if (_cursor.isNull(_cursorIndexOfWageDeptId)) {
              _tmpWageDeptId = null;
            } else {
              _tmpWageDeptId = _cursor.getLong(_cursorIndexOfWageDeptId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpDuty;
            if (_cursor.isNull(_cursorIndexOfDuty)) {
              _tmpDuty = null;
            } else {
              _tmpDuty = _cursor.getString(_cursorIndexOfDuty);
            }
            final String _tmpEmployeeType;
            if (_cursor.isNull(_cursorIndexOfEmployeeType)) {
              _tmpEmployeeType = null;
            } else {
              _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
            }
            final boolean _tmpIsLast;
            final int _tmp;
            // Any non-zero integer reads as true; the adapters only ever write 0 or 1.
            _tmp = _cursor.getInt(_cursorIndexOfIsLast);
            _tmpIsLast = _tmp != 0;
            final List<Long> _tmpRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            // When the column is NULL, stringToObject receives null, and the converter decides
            // what list, if any, that becomes.
            _tmpRoles = __stringListConverters.stringToObject(_tmp_1);
            // Arguments are positional and must follow UserEntity's constructor parameter order,
            // which here matches the insert's column list.
            final UserEntity _item = new UserEntity(_tmpAddress,_tmpDeptId,_tmpDeptName,_tmpGender,_tmpIdentityCard,_tmpJobNum,_tmpLoginIp,_tmpLoginTime,_tmpMobile,_tmpName,_tmpRoleName,_tmpToken,_tmpTreeCode,_tmpUserId,_tmpUserName,_tmpUserPwd,_tmpWageDeptId,_tmpEmail,_tmpDuty,_tmpEmployeeType,_tmpIsLast,_tmpRoles);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even when mapping throws, for
          // example on a missing column.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns one row that is flagged isLast = 1 and still has a token, or null through the
   * continuation when no row qualifies.
   */
  @Override
  public Object getLoggedUser(final Continuation<? super UserEntity> continuation) {
    // LIMIT 1 with no ORDER BY: if several rows are flagged, SQLite chooses which one comes back.
    // The token IS NOT NULL filter is the only difference from getLogoutUser's query.
    final String _sql = "SELECT * FROM user WHERE isLast = 1 and token IS NOT NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        // Same read pattern as getAllUser, and it also runs when call executes rather than when
        // this method is invoked.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column lookups and row mapping repeat getAllUser's, so any column change must be made
          // in all three readers.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "deptName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfIdentityCard = CursorUtil.getColumnIndexOrThrow(_cursor, "identityCard");
          final int _cursorIndexOfJobNum = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNum");
          final int _cursorIndexOfLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "loginIp");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTreeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treeCode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfUserPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "userPwd");
          final int _cursorIndexOfWageDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "wageDeptId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "duty");
          final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeType");
          final int _cursorIndexOfIsLast = CursorUtil.getColumnIndexOrThrow(_cursor, "isLast");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final UserEntity _result;
          // moveToFirst returns false on an empty result, which sends control to the else branch
          // and yields null instead of an entity.
          if (_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final String _tmpIdentityCard;
            if (_cursor.isNull(_cursorIndexOfIdentityCard)) {
              _tmpIdentityCard = null;
            } else {
              _tmpIdentityCard = _cursor.getString(_cursorIndexOfIdentityCard);
            }
            final String _tmpJobNum;
            if (_cursor.isNull(_cursorIndexOfJobNum)) {
              _tmpJobNum = null;
            } else {
              _tmpJobNum = _cursor.getString(_cursorIndexOfJobNum);
            }
            final String _tmpLoginIp;
            if (_cursor.isNull(_cursorIndexOfLoginIp)) {
              _tmpLoginIp = null;
            } else {
              _tmpLoginIp = _cursor.getString(_cursorIndexOfLoginIp);
            }
            final Long _tmpLoginTime;
            if (_cursor.isNull(_cursorIndexOfLoginTime)) {
              _tmpLoginTime = null;
            } else {
              _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              // The SQL filter guarantees the token is present, so the result of this method never
              // carries a null token.
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpTreeCode;
            if (_cursor.isNull(_cursorIndexOfTreeCode)) {
              _tmpTreeCode = null;
            } else {
              _tmpTreeCode = _cursor.getString(_cursorIndexOfTreeCode);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpUserPwd;
            if (_cursor.isNull(_cursorIndexOfUserPwd)) {
              _tmpUserPwd = null;
            } else {
              _tmpUserPwd = _cursor.getString(_cursorIndexOfUserPwd);
            }
            final Long _tmpWageDeptId;
            if (_cursor.isNull(_cursorIndexOfWageDeptId)) {
              _tmpWageDeptId = null;
            } else {
              _tmpWageDeptId = _cursor.getLong(_cursorIndexOfWageDeptId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpDuty;
            if (_cursor.isNull(_cursorIndexOfDuty)) {
              _tmpDuty = null;
            } else {
              _tmpDuty = _cursor.getString(_cursorIndexOfDuty);
            }
            final String _tmpEmployeeType;
            if (_cursor.isNull(_cursorIndexOfEmployeeType)) {
              _tmpEmployeeType = null;
            } else {
              _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
            }
            final boolean _tmpIsLast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLast);
            _tmpIsLast = _tmp != 0;
            final List<Long> _tmpRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __stringListConverters.stringToObject(_tmp_1);
            // Same positional constructor call as getAllUser; argument order must stay in step
            // with UserEntity.
            _result = new UserEntity(_tmpAddress,_tmpDeptId,_tmpDeptName,_tmpGender,_tmpIdentityCard,_tmpJobNum,_tmpLoginIp,_tmpLoginTime,_tmpMobile,_tmpName,_tmpRoleName,_tmpToken,_tmpTreeCode,_tmpUserId,_tmpUserName,_tmpUserPwd,_tmpWageDeptId,_tmpEmail,_tmpDuty,_tmpEmployeeType,_tmpIsLast,_tmpRoles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Cleanup runs on both the found and the null path, and when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the isLast = 1 row whether or not its token is set. For example a row with isLast 1
   * and a NULL token is returned here, while getLoggedUser yields null for it.
   */
  @Override
  public Object getLogoutUser(final Continuation<? super UserEntity> continuation) {
    // Same LIMIT 1 without ORDER BY as getLoggedUser, so with several flagged rows SQLite picks
    // the one returned.
    final String _sql = "SELECT * FROM user WHERE isLast = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<UserEntity>() {
      @Override
      public UserEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "deptId");
          final int _cursorIndexOfDeptName = CursorUtil.getColumnIndexOrThrow(_cursor, "deptName");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfIdentityCard = CursorUtil.getColumnIndexOrThrow(_cursor, "identityCard");
          final int _cursorIndexOfJobNum = CursorUtil.getColumnIndexOrThrow(_cursor, "jobNum");
          final int _cursorIndexOfLoginIp = CursorUtil.getColumnIndexOrThrow(_cursor, "loginIp");
          final int _cursorIndexOfLoginTime = CursorUtil.getColumnIndexOrThrow(_cursor, "loginTime");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfRoleName = CursorUtil.getColumnIndexOrThrow(_cursor, "roleName");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfTreeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "treeCode");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfUserPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "userPwd");
          final int _cursorIndexOfWageDeptId = CursorUtil.getColumnIndexOrThrow(_cursor, "wageDeptId");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfDuty = CursorUtil.getColumnIndexOrThrow(_cursor, "duty");
          final int _cursorIndexOfEmployeeType = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeType");
          final int _cursorIndexOfIsLast = CursorUtil.getColumnIndexOrThrow(_cursor, "isLast");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final UserEntity _result;
          // An empty result again yields null rather than an entity.
          if (_cursor.moveToFirst()) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Long _tmpDeptId;
            if (_cursor.isNull(_cursorIndexOfDeptId)) {
              _tmpDeptId = null;
            } else {
              _tmpDeptId = _cursor.getLong(_cursorIndexOfDeptId);
            }
            final String _tmpDeptName;
            if (_cursor.isNull(_cursorIndexOfDeptName)) {
              _tmpDeptName = null;
            } else {
              _tmpDeptName = _cursor.getString(_cursorIndexOfDeptName);
            }
            final Integer _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getInt(_cursorIndexOfGender);
            }
            final String _tmpIdentityCard;
            if (_cursor.isNull(_cursorIndexOfIdentityCard)) {
              _tmpIdentityCard = null;
            } else {
              _tmpIdentityCard = _cursor.getString(_cursorIndexOfIdentityCard);
            }
            final String _tmpJobNum;
            if (_cursor.isNull(_cursorIndexOfJobNum)) {
              _tmpJobNum = null;
            } else {
              _tmpJobNum = _cursor.getString(_cursorIndexOfJobNum);
            }
            final String _tmpLoginIp;
            if (_cursor.isNull(_cursorIndexOfLoginIp)) {
              _tmpLoginIp = null;
            } else {
              _tmpLoginIp = _cursor.getString(_cursorIndexOfLoginIp);
            }
            final Long _tmpLoginTime;
            if (_cursor.isNull(_cursorIndexOfLoginTime)) {
              _tmpLoginTime = null;
            } else {
              _tmpLoginTime = _cursor.getLong(_cursorIndexOfLoginTime);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpRoleName;
            if (_cursor.isNull(_cursorIndexOfRoleName)) {
              _tmpRoleName = null;
            } else {
              _tmpRoleName = _cursor.getString(_cursorIndexOfRoleName);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              // Unlike getLoggedUser, this query can return a row whose token is NULL, so the
              // entity's token may be null here.
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpTreeCode;
            if (_cursor.isNull(_cursorIndexOfTreeCode)) {
              _tmpTreeCode = null;
            } else {
              _tmpTreeCode = _cursor.getString(_cursorIndexOfTreeCode);
            }
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpUserPwd;
            if (_cursor.isNull(_cursorIndexOfUserPwd)) {
              _tmpUserPwd = null;
            } else {
              _tmpUserPwd = _cursor.getString(_cursorIndexOfUserPwd);
            }
            final Long _tmpWageDeptId;
            if (_cursor.isNull(_cursorIndexOfWageDeptId)) {
              _tmpWageDeptId = null;
            } else {
              _tmpWageDeptId = _cursor.getLong(_cursorIndexOfWageDeptId);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpDuty;
            if (_cursor.isNull(_cursorIndexOfDuty)) {
              _tmpDuty = null;
            } else {
              _tmpDuty = _cursor.getString(_cursorIndexOfDuty);
            }
            final String _tmpEmployeeType;
            if (_cursor.isNull(_cursorIndexOfEmployeeType)) {
              _tmpEmployeeType = null;
            } else {
              _tmpEmployeeType = _cursor.getString(_cursorIndexOfEmployeeType);
            }
            final boolean _tmpIsLast;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsLast);
            _tmpIsLast = _tmp != 0;
            final List<Long> _tmpRoles;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoles);
            }
            _tmpRoles = __stringListConverters.stringToObject(_tmp_1);
            // Same positional mapping as the other two readers.
            _result = new UserEntity(_tmpAddress,_tmpDeptId,_tmpDeptName,_tmpGender,_tmpIdentityCard,_tmpJobNum,_tmpLoginIp,_tmpLoginTime,_tmpMobile,_tmpName,_tmpRoleName,_tmpToken,_tmpTreeCode,_tmpUserId,_tmpUserName,_tmpUserPwd,_tmpWageDeptId,_tmpEmail,_tmpDuty,_tmpEmployeeType,_tmpIsLast,_tmpRoles);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor and pooled statement are released here on every path, whether the row was
          // found, missing, or mapping threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
