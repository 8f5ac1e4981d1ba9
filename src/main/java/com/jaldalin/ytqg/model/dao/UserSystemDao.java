/*
 * Maps UserSystem objects to the USER_SYSTEM table through greenDAO's AbstractDao hooks.
 * createTable builds the schema, bindValues copies an entity into a prepared statement, the two
 * readEntity methods build or refresh an entity from a cursor row, and updateKeyAfterInsert writes
 * the row id back. For every field, three orders must agree: the Property ordinal, the column
 * order in createTable and the cursor position after offset, while bind positions run one higher.
 * Fields with primitive Java types are NOT NULL columns, bound and read without null checks;
 * String and boxed fields are nullable.
 */
package com.jaldalin.ytqg.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;

import com.jaldalin.ytqg.model.dao.entity.UserSystem;

// Written in the form greenDAO generates; the SQLiteStatement binding goes through the DatabaseStatement one.
/** 
 * DAO for table "USER_SYSTEM".
*/
public class UserSystemDao extends AbstractDao<UserSystem, Long> {

    /**
     * createTable and dropTable spell the table name out rather than using this constant, so
     * renaming the table means changing all three places.
     */
    public static final String TABLENAME = "USER_SYSTEM";

    /**
     * Properties of entity UserSystem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key property uses primitive long.class, which matches the NOT NULL key column and
         * the bind at position 1 that never checks for null.
         */
        public final static Property _id = new Property(0, long.class, "_id", true, "_ID");
        /**
         * Ordinal 1 means cursor position offset + 1 and bind position 2. Each later property
         * follows the same rule; for example, Email at ordinal 60 is read from offset + 60 and
         * bound at 61.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property UserHeadUrl = new Property(3, String.class, "userHeadUrl", false, "USER_HEAD_URL");
        public final static Property FrameOfMind = new Property(4, String.class, "frameOfMind", false, "FRAME_OF_MIND");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(6, String.class, "birthday", false, "BIRTHDAY");
        public final static Property City = new Property(7, String.class, "city", false, "CITY");
        public final static Property Aim = new Property(8, String.class, "aim", false, "AIM");
        public final static Property Photos = new Property(9, String.class, "photos", false, "PHOTOS");
        public final static Property Impression = new Property(10, String.class, "impression", false, "IMPRESSION");
        public final static Property Constellation = new Property(11, String.class, "constellation", false, "CONSTELLATION");
        public final static Property Telephone = new Property(12, String.class, "telephone", false, "TELEPHONE");
        public final static Property LoginName = new Property(13, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property MembershipLevel = new Property(14, int.class, "membershipLevel", false, "MEMBERSHIP_LEVEL");
        public final static Property LookCount = new Property(15, int.class, "lookCount", false, "LOOK_COUNT");
        public final static Property Appraise = new Property(16, String.class, "appraise", false, "APPRAISE");
        /**
         * Distance is the only boxed floating field. Float.class lets it hold null, so DISTANCE is
         * created without NOT NULL, unlike LONGITUDE and LATITUDE, which use float.class.
         */
        public final static Property Distance = new Property(17, Float.class, "distance", false, "DISTANCE");
        public final static Property Fssl = new Property(18, int.class, "fssl", false, "FSSL");
        public final static Property Hssl = new Property(19, int.class, "hssl", false, "HSSL");
        public final static Property Sdlp = new Property(20, int.class, "sdlp", false, "SDLP");
        public final static Property Xxsl = new Property(21, int.class, "xxsl", false, "XXSL");
        public final static Property Cnl = new Property(22, String.class, "cnl", false, "CNL");
        public final static Property Cnts = new Property(23, int.class, "cnts", false, "CNTS");
        public final static Property Zts = new Property(24, int.class, "zts", false, "ZTS");
        public final static Property TwCount = new Property(25, int.class, "twCount", false, "TW_COUNT");
        public final static Property GxWme = new Property(26, int.class, "gxWme", false, "GX_WME");
        public final static Property Note = new Property(27, String.class, "note", false, "NOTE");
        public final static Property AppraiseType = new Property(28, int.class, "appraiseType", false, "APPRAISE_TYPE");
        public final static Property UserLevel = new Property(29, int.class, "userLevel", false, "USER_LEVEL");
        public final static Property AcceptCount = new Property(30, int.class, "acceptCount", false, "ACCEPT_COUNT");
        public final static Property ReplyCount = new Property(31, int.class, "replyCount", false, "REPLY_COUNT");
        public final static Property AskCount = new Property(32, int.class, "askCount", false, "ASK_COUNT");
        public final static Property VersionCode = new Property(33, int.class, "versionCode", false, "VERSION_CODE");
        public final static Property ShareimgUrl = new Property(34, String.class, "shareimgUrl", false, "SHAREIMG_URL");
        /**
         * Ordinals 35 to 39 use Integer.class, so these five are nullable INTEGER columns, while
         * the int.class fields before them are NOT NULL.
         */
        public final static Property ConstellationType = new Property(35, Integer.class, "constellationType", false, "CONSTELLATION_TYPE");
        public final static Property AskCountStatus1 = new Property(36, Integer.class, "askCountStatus1", false, "ASK_COUNT_STATUS1");
        public final static Property AskCountStatus2 = new Property(37, Integer.class, "askCountStatus2", false, "ASK_COUNT_STATUS2");
        public final static Property ReplyCountkind1 = new Property(38, Integer.class, "replyCountkind1", false, "REPLY_COUNTKIND1");
        public final static Property ReplyCountkind2 = new Property(39, Integer.class, "replyCountkind2", false, "REPLY_COUNTKIND2");
        public final static Property UserLevelName = new Property(40, String.class, "userLevelName", false, "USER_LEVEL_NAME");
        public final static Property Password = new Property(41, String.class, "password", false, "PASSWORD");
        public final static Property NearRegisterDate = new Property(42, String.class, "nearRegisterDate", false, "NEAR_REGISTER_DATE");
        public final static Property Longitude = new Property(43, float.class, "longitude", false, "LONGITUDE");
        public final static Property Latitude = new Property(44, float.class, "latitude", false, "LATITUDE");
        public final static Property AddressGPS = new Property(45, String.class, "addressGPS", false, "ADDRESS_GPS");
        public final static Property IsLocked = new Property(46, int.class, "isLocked", false, "IS_LOCKED");
        public final static Property IsCloseFloatDesk = new Property(47, int.class, "isCloseFloatDesk", false, "IS_CLOSE_FLOAT_DESK");
        /**
         * Besides the key, TotalPoints and HadUsePoints are the only long.class fields; they are
         * bound with bindLong and read with getLong, so values beyond the int range survive.
         */
        public final static Property TotalPoints = new Property(48, long.class, "totalPoints", false, "TOTAL_POINTS");
        public final static Property HadUsePoints = new Property(49, long.class, "hadUsePoints", false, "HAD_USE_POINTS");
        public final static Property IsLoginUser = new Property(50, int.class, "isLoginUser", false, "IS_LOGIN_USER");
        public final static Property GetuiId = new Property(51, String.class, "getuiId", false, "GETUI_ID");
        /**
         * The only double field; it maps to a NOT NULL REAL column and keeps full double precision
         * when read back.
         */
        public final static Property Qc_price = new Property(52, double.class, "qc_price", false, "QC_PRICE");
        public final static Property Protest_status = new Property(53, int.class, "protest_status", false, "PROTEST_STATUS");
        public final static Property PerfectInfo = new Property(54, int.class, "perfectInfo", false, "PERFECT_INFO");
        public final static Property Goodopinion = new Property(55, int.class, "goodopinion", false, "GOODOPINION");
        public final static Property Normalopinion = new Property(56, int.class, "normalopinion", false, "NORMALOPINION");
        public final static Property Badopinion = new Property(57, int.class, "badopinion", false, "BADOPINION");
        public final static Property Shareinto = new Property(58, String.class, "shareinto", false, "SHAREINTO");
        public final static Property CollectionCount = new Property(59, int.class, "collectionCount", false, "COLLECTION_COUNT");
        public final static Property Email = new Property(60, String.class, "email", false, "EMAIL");
        public final static Property IsFilledInfo = new Property(61, int.class, "isFilledInfo", false, "IS_FILLED_INFO");
        /**
         * Ordinal 62 is the last one, so the table has 63 columns and bindValues ends at position
         * 63.
         */
        public final static Property ComicVip = new Property(62, int.class, "comicVip", false, "COMIC_VIP");
    }


    public UserSystemDao(DaoConfig config, AbstractDaoSession daoSession) {
        // The DaoConfig carries the table and property metadata that AbstractDao builds its
        // statements from; this class adds no fields of its own.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS only skips creation when the table is already there; it never adds new
        // columns to an older table, so a new property needs the table dropped and recreated to
        // get its column.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Java int and long map to INTEGER, float and double to REAL, and String to TEXT. NOT NULL
        // appears exactly on the columns whose Java type is primitive.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SYSTEM\" (" + //
                "\"_ID\" INTEGER PRIMARY KEY NOT NULL ," + // 0: _id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"USER_NAME\" TEXT ," + // 2: userName
                "\"USER_HEAD_URL\" TEXT ," + // 3: userHeadUrl
                "\"FRAME_OF_MIND\" TEXT ," + // 4: frameOfMind
                "\"SEX\" INTEGER NOT NULL ," + // 5: sex
                "\"BIRTHDAY\" TEXT ," + // 6: birthday
                "\"CITY\" TEXT ," + // 7: city
                "\"AIM\" TEXT ," + // 8: aim
                "\"PHOTOS\" TEXT ," + // 9: photos
                "\"IMPRESSION\" TEXT ," + // 10: impression
                "\"CONSTELLATION\" TEXT ," + // 11: constellation
                "\"TELEPHONE\" TEXT ," + // 12: telephone
                "\"LOGIN_NAME\" TEXT ," + // 13: loginName
                "\"MEMBERSHIP_LEVEL\" INTEGER NOT NULL ," + // 14: membershipLevel
                "\"LOOK_COUNT\" INTEGER NOT NULL ," + // 15: lookCount
                "\"APPRAISE\" TEXT ," + // 16: appraise
                "\"DISTANCE\" REAL ," + // 17: distance
                "\"FSSL\" INTEGER NOT NULL ," + // 18: fssl
                "\"HSSL\" INTEGER NOT NULL ," + // 19: hssl
                "\"SDLP\" INTEGER NOT NULL ," + // 20: sdlp
                "\"XXSL\" INTEGER NOT NULL ," + // 21: xxsl
                "\"CNL\" TEXT ," + // 22: cnl
                "\"CNTS\" INTEGER NOT NULL ," + // 23: cnts
                "\"ZTS\" INTEGER NOT NULL ," + // 24: zts
                "\"TW_COUNT\" INTEGER NOT NULL ," + // 25: twCount
                "\"GX_WME\" INTEGER NOT NULL ," + // 26: gxWme
                "\"NOTE\" TEXT ," + // 27: note
                "\"APPRAISE_TYPE\" INTEGER NOT NULL ," + // 28: appraiseType
                "\"USER_LEVEL\" INTEGER NOT NULL ," + // 29: userLevel
                "\"ACCEPT_COUNT\" INTEGER NOT NULL ," + // 30: acceptCount
                "\"REPLY_COUNT\" INTEGER NOT NULL ," + // 31: replyCount
                "\"ASK_COUNT\" INTEGER NOT NULL ," + // 32: askCount
                "\"VERSION_CODE\" INTEGER NOT NULL ," + // 33: versionCode
                "\"SHAREIMG_URL\" TEXT ," + // 34: shareimgUrl
                "\"CONSTELLATION_TYPE\" INTEGER ," + // 35: constellationType
                "\"ASK_COUNT_STATUS1\" INTEGER ," + // 36: askCountStatus1
                "\"ASK_COUNT_STATUS2\" INTEGER ," + // 37: askCountStatus2
                "\"REPLY_COUNTKIND1\" INTEGER ," + // 38: replyCountkind1
                "\"REPLY_COUNTKIND2\" INTEGER ," + // 39: replyCountkind2
                "\"USER_LEVEL_NAME\" TEXT ," + // 40: userLevelName
                "\"PASSWORD\" TEXT ," + // 41: password
                "\"NEAR_REGISTER_DATE\" TEXT ," + // 42: nearRegisterDate
                "\"LONGITUDE\" REAL NOT NULL ," + // 43: longitude
                "\"LATITUDE\" REAL NOT NULL ," + // 44: latitude
                "\"ADDRESS_GPS\" TEXT ," + // 45: addressGPS
                "\"IS_LOCKED\" INTEGER NOT NULL ," + // 46: isLocked
                "\"IS_CLOSE_FLOAT_DESK\" INTEGER NOT NULL ," + // 47: isCloseFloatDesk
                "\"TOTAL_POINTS\" INTEGER NOT NULL ," + // 48: totalPoints
                "\"HAD_USE_POINTS\" INTEGER NOT NULL ," + // 49: hadUsePoints
                "\"IS_LOGIN_USER\" INTEGER NOT NULL ," + // 50: isLoginUser
                "\"GETUI_ID\" TEXT ," + // 51: getuiId
                "\"QC_PRICE\" REAL NOT NULL ," + // 52: qc_price
                "\"PROTEST_STATUS\" INTEGER NOT NULL ," + // 53: protest_status
                "\"PERFECT_INFO\" INTEGER NOT NULL ," + // 54: perfectInfo
                "\"GOODOPINION\" INTEGER NOT NULL ," + // 55: goodopinion
                "\"NORMALOPINION\" INTEGER NOT NULL ," + // 56: normalopinion
                "\"BADOPINION\" INTEGER NOT NULL ," + // 57: badopinion
                "\"SHAREINTO\" TEXT ," + // 58: shareinto
                "\"COLLECTION_COUNT\" INTEGER NOT NULL ," + // 59: collectionCount
                "\"EMAIL\" TEXT ," + // 60: email
                "\"IS_FILLED_INFO\" INTEGER NOT NULL ," + // 61: isFilledInfo
                "\"COMIC_VIP\" INTEGER NOT NULL);"); // 62: comicVip
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SYSTEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserSystem entity) {
        // The statement is reused from one entity to the next, so clearing first means a null
        // String or boxed field leaves its parameter NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        // The key is bound every time, so an insert stores the row under the entity's own _id.
        // SQLite picks a key itself only when this parameter is NULL, which a primitive long never
        // produces.
        stmt.bindLong(1, entity.get_id());
        // Primitive getters are bound directly, with int widened to long for bindLong; for
        // example, userId 42 binds as 42L at position 2.
        stmt.bindLong(2, entity.getUserId());
 
        // A null userName skips position 3, which stays NULL from clearBindings and fits the
        // nullable USER_NAME column; every String field below follows the same pattern.
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String userHeadUrl = entity.getUserHeadUrl();
        if (userHeadUrl != null) {
            stmt.bindString(4, userHeadUrl);
        }
 
        String frameOfMind = entity.getFrameOfMind();
        if (frameOfMind != null) {
            stmt.bindString(5, frameOfMind);
        }
        // sex is primitive and its column is NOT NULL, so it is bound every time at position 6,
        // one past its ordinal 5.
        stmt.bindLong(6, entity.getSex());
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(7, birthday);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(8, city);
        }
 
        String aim = entity.getAim();
        if (aim != null) {
            stmt.bindString(9, aim);
        }
 
        String photos = entity.getPhotos();
        if (photos != null) {
            stmt.bindString(10, photos);
        }
 
        String impression = entity.getImpression();
        if (impression != null) {
            stmt.bindString(11, impression);
        }
 
        String constellation = entity.getConstellation();
        if (constellation != null) {
            stmt.bindString(12, constellation);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(13, telephone);
        }
 
        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(14, loginName);
        }
        // Positions 15 and 16 carry the fields with ordinals 14 and 15. Both columns are INTEGER,
        // so binding at a wrong position would silently put a value in its neighbour's column.
        stmt.bindLong(15, entity.getMembershipLevel());
        stmt.bindLong(16, entity.getLookCount());
 
        String appraise = entity.getAppraise();
        if (appraise != null) {
            stmt.bindString(17, appraise);
        }
 
        // A non-null distance is unboxed and widened to double for bindDouble, so 1.5f binds as
        // 1.5; null leaves DISTANCE NULL.
        Float distance = entity.getDistance();
        if (distance != null) {
            stmt.bindDouble(18, distance);
        }
        stmt.bindLong(19, entity.getFssl());
        stmt.bindLong(20, entity.getHssl());
        stmt.bindLong(21, entity.getSdlp());
        stmt.bindLong(22, entity.getXxsl());
 
        String cnl = entity.getCnl();
        if (cnl != null) {
            stmt.bindString(23, cnl);
        }
        stmt.bindLong(24, entity.getCnts());
        stmt.bindLong(25, entity.getZts());
        stmt.bindLong(26, entity.getTwCount());
        stmt.bindLong(27, entity.getGxWme());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(28, note);
        }
        stmt.bindLong(29, entity.getAppraiseType());
        stmt.bindLong(30, entity.getUserLevel());
        stmt.bindLong(31, entity.getAcceptCount());
        stmt.bindLong(32, entity.getReplyCount());
        stmt.bindLong(33, entity.getAskCount());
        stmt.bindLong(34, entity.getVersionCode());
 
        String shareimgUrl = entity.getShareimgUrl();
        if (shareimgUrl != null) {
            stmt.bindString(35, shareimgUrl);
        }
 
        // The five Integer fields at positions 36 to 40 are bound only when non-null, so a null in
        // the entity is stored as NULL and stays distinct from 0.
        Integer constellationType = entity.getConstellationType();
        if (constellationType != null) {
            stmt.bindLong(36, constellationType);
        }
 
        Integer askCountStatus1 = entity.getAskCountStatus1();
        if (askCountStatus1 != null) {
            stmt.bindLong(37, askCountStatus1);
        }
 
        Integer askCountStatus2 = entity.getAskCountStatus2();
        if (askCountStatus2 != null) {
            stmt.bindLong(38, askCountStatus2);
        }
 
        Integer replyCountkind1 = entity.getReplyCountkind1();
        if (replyCountkind1 != null) {
            stmt.bindLong(39, replyCountkind1);
        }
 
        Integer replyCountkind2 = entity.getReplyCountkind2();
        if (replyCountkind2 != null) {
            stmt.bindLong(40, replyCountkind2);
        }
 
        String userLevelName = entity.getUserLevelName();
        if (userLevelName != null) {
            stmt.bindString(41, userLevelName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(42, password);
        }
 
        String nearRegisterDate = entity.getNearRegisterDate();
        if (nearRegisterDate != null) {
            stmt.bindString(43, nearRegisterDate);
        }
        // The primitive floats are widened to double for binding. A float such as 116.39f is not
        // exactly 116.39, so the stored REAL carries the float's rounding.
        stmt.bindDouble(44, entity.getLongitude());
        stmt.bindDouble(45, entity.getLatitude());
 
        String addressGPS = entity.getAddressGPS();
        if (addressGPS != null) {
            stmt.bindString(46, addressGPS);
        }
        stmt.bindLong(47, entity.getIsLocked());
        stmt.bindLong(48, entity.getIsCloseFloatDesk());
        // The point totals are bound as longs without narrowing, so a value above
        // Integer.MAX_VALUE is stored intact.
        stmt.bindLong(49, entity.getTotalPoints());
        stmt.bindLong(50, entity.getHadUsePoints());
        stmt.bindLong(51, entity.getIsLoginUser());
 
        String getuiId = entity.getGetuiId();
        if (getuiId != null) {
            stmt.bindString(52, getuiId);
        }
        // qc_price goes in at position 53, one past its ordinal 52, without narrowing.
        stmt.bindDouble(53, entity.getQc_price());
        stmt.bindLong(54, entity.getProtest_status());
        stmt.bindLong(55, entity.getPerfectInfo());
        stmt.bindLong(56, entity.getGoodopinion());
        stmt.bindLong(57, entity.getNormalopinion());
        stmt.bindLong(58, entity.getBadopinion());
 
        String shareinto = entity.getShareinto();
        if (shareinto != null) {
            stmt.bindString(59, shareinto);
        }
        stmt.bindLong(60, entity.getCollectionCount());
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(61, email);
        }
        stmt.bindLong(62, entity.getIsFilledInfo());
        // Position 63 is the last parameter; the primitive binds above, together with the
        // null-guarded ones, account for all 63 columns in Property order.
        stmt.bindLong(63, entity.getComicVip());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserSystem entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so getLong is used without the isNull check that
        // SmCartoonDao's nullable key needs.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UserSystem readEntity(Cursor cursor, int offset) {
        // Values go to the UserSystem constructor by position in column order, so the
        // constructor's parameter order must match the Property ordinals. With a joined cursor
        // whose USER_SYSTEM columns start at index 5, offset 5 reads _id from column 5 and userId
        // from column 6.
        UserSystem entity = new UserSystem( //
            cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userHeadUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // frameOfMind
            cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // birthday
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // city
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // aim
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // photos
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // impression
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // constellation
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // telephone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // loginName
            cursor.getInt(offset + 14), // membershipLevel
            cursor.getInt(offset + 15), // lookCount
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // appraise
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // distance
            cursor.getInt(offset + 18), // fssl
            cursor.getInt(offset + 19), // hssl
            cursor.getInt(offset + 20), // sdlp
            cursor.getInt(offset + 21), // xxsl
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // cnl
            cursor.getInt(offset + 23), // cnts
            cursor.getInt(offset + 24), // zts
            cursor.getInt(offset + 25), // twCount
            cursor.getInt(offset + 26), // gxWme
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // note
            cursor.getInt(offset + 28), // appraiseType
            cursor.getInt(offset + 29), // userLevel
            cursor.getInt(offset + 30), // acceptCount
            cursor.getInt(offset + 31), // replyCount
            cursor.getInt(offset + 32), // askCount
            cursor.getInt(offset + 33), // versionCode
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // shareimgUrl
            cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35), // constellationType
            cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36), // askCountStatus1
            cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37), // askCountStatus2
            cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38), // replyCountkind1
            cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39), // replyCountkind2
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // userLevelName
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // password
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // nearRegisterDate
            cursor.getFloat(offset + 43), // longitude
            cursor.getFloat(offset + 44), // latitude
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // addressGPS
            cursor.getInt(offset + 46), // isLocked
            cursor.getInt(offset + 47), // isCloseFloatDesk
            cursor.getLong(offset + 48), // totalPoints
            cursor.getLong(offset + 49), // hadUsePoints
            cursor.getInt(offset + 50), // isLoginUser
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // getuiId
            cursor.getDouble(offset + 52), // qc_price
            cursor.getInt(offset + 53), // protest_status
            cursor.getInt(offset + 54), // perfectInfo
            cursor.getInt(offset + 55), // goodopinion
            cursor.getInt(offset + 56), // normalopinion
            cursor.getInt(offset + 57), // badopinion
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // shareinto
            cursor.getInt(offset + 59), // collectionCount
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // email
            cursor.getInt(offset + 61), // isFilledInfo
            cursor.getInt(offset + 62) // comicVip
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserSystem entity, int offset) {
        // This overload refreshes an existing entity in place instead of creating one, and it sets
        // every field, including _id, so any unsaved change on the entity is overwritten by the
        // row.
        entity.set_id(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        // Each nullable column is checked with isNull before it is read; the same guard covers
        // every String and boxed setter below.
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserHeadUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFrameOfMind(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setBirthday(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAim(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setPhotos(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImpression(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setConstellation(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTelephone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLoginName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMembershipLevel(cursor.getInt(offset + 14));
        entity.setLookCount(cursor.getInt(offset + 15));
        entity.setAppraise(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        // DISTANCE is read as a float and boxed into Float, or becomes null when the column is
        // NULL.
        entity.setDistance(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setFssl(cursor.getInt(offset + 18));
        entity.setHssl(cursor.getInt(offset + 19));
        entity.setSdlp(cursor.getInt(offset + 20));
        entity.setXxsl(cursor.getInt(offset + 21));
        entity.setCnl(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setCnts(cursor.getInt(offset + 23));
        entity.setZts(cursor.getInt(offset + 24));
        entity.setTwCount(cursor.getInt(offset + 25));
        entity.setGxWme(cursor.getInt(offset + 26));
        entity.setNote(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAppraiseType(cursor.getInt(offset + 28));
        entity.setUserLevel(cursor.getInt(offset + 29));
        entity.setAcceptCount(cursor.getInt(offset + 30));
        entity.setReplyCount(cursor.getInt(offset + 31));
        entity.setAskCount(cursor.getInt(offset + 32));
        entity.setVersionCode(cursor.getInt(offset + 33));
        entity.setShareimgUrl(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        // getInt returns a plain int with no way to report NULL, so the isNull check is what keeps
        // an unset counter apart from 0.
        entity.setConstellationType(cursor.isNull(offset + 35) ? null : cursor.getInt(offset + 35));
        entity.setAskCountStatus1(cursor.isNull(offset + 36) ? null : cursor.getInt(offset + 36));
        entity.setAskCountStatus2(cursor.isNull(offset + 37) ? null : cursor.getInt(offset + 37));
        entity.setReplyCountkind1(cursor.isNull(offset + 38) ? null : cursor.getInt(offset + 38));
        entity.setReplyCountkind2(cursor.isNull(offset + 39) ? null : cursor.getInt(offset + 39));
        entity.setUserLevelName(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setPassword(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setNearRegisterDate(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        // REAL values come back through getFloat, so the coordinates are narrowed to float
        // precision of about seven significant digits; a stored 116.3912345 returns roughly
        // 116.39123.
        entity.setLongitude(cursor.getFloat(offset + 43));
        entity.setLatitude(cursor.getFloat(offset + 44));
        entity.setAddressGPS(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setIsLocked(cursor.getInt(offset + 46));
        entity.setIsCloseFloatDesk(cursor.getInt(offset + 47));
        // getLong matches the long fields, so large totals round-trip without truncation.
        entity.setTotalPoints(cursor.getLong(offset + 48));
        entity.setHadUsePoints(cursor.getLong(offset + 49));
        entity.setIsLoginUser(cursor.getInt(offset + 50));
        entity.setGetuiId(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // getDouble keeps qc_price at full REAL precision, unlike the coordinates above.
        entity.setQc_price(cursor.getDouble(offset + 52));
        entity.setProtest_status(cursor.getInt(offset + 53));
        entity.setPerfectInfo(cursor.getInt(offset + 54));
        entity.setGoodopinion(cursor.getInt(offset + 55));
        entity.setNormalopinion(cursor.getInt(offset + 56));
        entity.setBadopinion(cursor.getInt(offset + 57));
        entity.setShareinto(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setCollectionCount(cursor.getInt(offset + 59));
        entity.setEmail(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        entity.setIsFilledInfo(cursor.getInt(offset + 61));
        // The last read is at offset + 62, so the cursor must supply 63 consecutive columns
        // starting at offset.
        entity.setComicVip(cursor.getInt(offset + 62));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserSystem entity, long rowId) {
        // rowId is the key SQLite stored the row under, which equals the bound _id, so the entity
        // reports the key that was actually written.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserSystem entity) {
        if(entity != null) {
            // A null entity gives a null key; otherwise the primitive _id is boxed, so any
            // non-null entity reports a key, including 0.
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserSystem entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls change existing rows for this entity instead of
        // treating it as insert-only.
        return true;
    }
    
}
