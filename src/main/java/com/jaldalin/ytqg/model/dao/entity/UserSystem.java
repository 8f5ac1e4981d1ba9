/*
 * Holds one user's profile, account, location, points and rating counters as a mutable,
 * serializable bean with plain getters and setters. Values arrive either through setters after the
 * no-argument constructor or through one of three argument constructors that copy their parameters
 * straight into the fields, with no checks or conversion. The only derived value is the spendable
 * point balance, which is recomputed on each call from the total and used point fields. Fields a
 * constructor does not assign keep their declared initial values, so the constructor chosen
 * decides what, for example, sex and membershipLevel start as.
 */
package com.jaldalin.ytqg.model.dao.entity;

import java.io.Serializable;

/**
 * Implements Serializable, so all non-transient fields, including password and the location
 * values, travel with an instance under Java serialization. Protected fields can be reached
 * directly by subclasses and classes in the same package, bypassing the setters; private fields
 * only through the accessors.
 */
public class UserSystem implements Serializable {
	/**
	 * Set only by the two full constructors or set_id; the no-argument constructor and the
	 * password-first constructor leave it at 0.
	 */
	protected long _id;
	protected int userId;
	protected String userName;
	protected String userHeadUrl;
	protected String frameOfMind;
	/**
	 * Starts at 0, but the no-argument constructor then replaces that 0 with 2. Constructors with
	 * arguments either assign the passed value as is or, in the password-first constructor, leave
	 * this 0 untouched.
	 */
	protected int sex = 0;
	protected String birthday;
	protected String city;
	protected String aim;
	protected String photos;
	protected String impression;
	protected String constellation;
	protected String telephone;

	protected String loginName;
	/**
	 * Starts at 1 rather than the int default; only the two full constructors or the setter
	 * overwrite it.
	 */
	protected int membershipLevel = 1;
	protected int lookCount = 0;
	protected String appraise;
	/**
	 * Boxed, so it can be null and getDistance can return null; a caller that unboxes it to float
	 * must handle that case.
	 */
	protected Float distance;

	protected int fssl = 0;
	protected int hssl = 0;
	protected int sdlp = 0;
	protected int xxsl = 0;

	protected String cnl;
	protected int cnts;
	protected int zts;
	protected int twCount;
	protected int gxWme;
	protected String note;

	protected int appraiseType;
	protected int userLevel;
	protected int acceptCount;
	protected int replyCount;
	protected int askCount;

	protected int versionCode;

	protected String shareimgUrl;

	/**
	 * These five boxed counters start at 0, but the full constructors assign whatever Integer they
	 * receive, so passing null leaves them null and their getters return null.
	 */
	protected Integer constellationType=0;
	protected Integer askCountStatus1=0;
	protected Integer askCountStatus2=0;
	protected Integer replyCountkind1=0;
	protected Integer replyCountkind2=0;
	protected String userLevelName;

	private String password;
	private String nearRegisterDate;
	private float longitude;
	private float latitude;
	private String addressGPS;
	private int isLocked;
	private int isCloseFloatDesk;
	/**
	 * Together with hadUsePoints this feeds getUserPoints; neither setter keeps the two fields
	 * consistent with each other.
	 */
	private long totalPoints;
	private long hadUsePoints;
	private int isLoginUser;
	private  String  getuiId;
	private double qc_price;
	/**
	 * Declared protected while the fields around it are private, so subclasses can read and write
	 * it without the accessors.
	 */
	protected int  protest_status;//抗议状态

	private int perfectInfo;
	/**
	 * Field initializers run before this body, so sex is already 0 here. The check therefore holds
	 * on plain construction and sex becomes 2. getSex is public and not final, so a subclass
	 * override of it would be called from here, before the subclass's own fields are set.
	 */
	public UserSystem(){
		if(getSex()==0){
			setSex(2);
		}
	}
 /**
  * Returns the field declared further down; field order in the class does not affect access in
  * Java.
  */
 public int getGoodopinion() {
		return goodopinion;
	}

	public void setGoodopinion(int goodopinion) {
		this.goodopinion = goodopinion;
	}

	public int getNormalopinion() {
		return normalopinion;
	}

	public void setNormalopinion(int normalopinion) {
		this.normalopinion = normalopinion;
	}

	public int getBadopinion() {
		return badopinion;
	}

	public void setBadopinion(int badopinion) {
		this.badopinion = badopinion;
	}

 /**
  * Three rating counters, all starting at 0 unless a constructor or setter assigns them.
  */
 protected int  goodopinion;//好评
	protected int  normalopinion;//中评
	protected int  badopinion;//差评

	public String getShareinto() {
		return shareinto;
	}

	public void setShareinto(String shareinto) {
		this.shareinto = shareinto;
	}

	protected String shareinto;


	public int getCollectionCount() {
		return collectionCount;
	}

	public void setCollectionCount(int collectionCount) {
		this.collectionCount = collectionCount;
	}

	/**
	 * The constructors that take it assign it; the no-argument constructor leaves it at 0.
	 */
	protected int collectionCount;//收藏量
	private String email;

	public int getIsFilledInfo() {
		return isFilledInfo;
	}

	public void setIsFilledInfo(int isFilledInfo) {
		this.isFilledInfo = isFilledInfo;
	}

	private int isFilledInfo;

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNearRegisterDate() {
		return nearRegisterDate;
	}

	public void setNearRegisterDate(String nearRegisterDate) {
		this.nearRegisterDate = nearRegisterDate;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public String getAddressGPS() {
		return addressGPS;
	}

	public void setAddressGPS(String addressGPS) {
		this.addressGPS = addressGPS;
	}

	public int getIsLocked() {
		return isLocked;
	}

	public void setIsLocked(int isLocked) {
		this.isLocked = isLocked;
	}

	public int getIsCloseFloatDesk() {
		return isCloseFloatDesk;
	}

	public void setIsCloseFloatDesk(int isCloseFloatDesk) {
		this.isCloseFloatDesk = isCloseFloatDesk;
	}

	public long getTotalPoints() {
		return totalPoints;
	}

	public void setTotalPoints(long totalPoints) {
		this.totalPoints = totalPoints;
	}

	public long getHadUsePoints() {
		return hadUsePoints;
	}

	public void setHadUsePoints(long hadUsePoints) {
		this.hadUsePoints = hadUsePoints;
	}

	/**
	 * Computed on each call rather than stored, so it follows any later setTotalPoints or
	 * setHadUsePoints. Example: total 500 and used 120 gives 380. No lower bound is applied: used
	 * 600 against total 500 returns -100. The subtraction is plain long arithmetic and wraps
	 * silently on overflow.
	 */
	public long getUserPoints() {
		return getTotalPoints() - getHadUsePoints();
	}

	public int getIsLoginUser() {
	return isLoginUser;
}

public void setIsLoginUser(int isLoginUser) {
	this.isLoginUser = isLoginUser;
}

	public int getPerfectInfo() {
		return perfectInfo;
	}

	public void setPerfectInfo(int perfectInfo) {
		this.perfectInfo = perfectInfo;
	}

	/**
	 * Assigns every field except comicVip, which stays 0. It calls super() rather than the
	 * no-argument constructor, so the sex-to-2 default does not run and a passed 0 is kept. The
	 * parameter order must match the callers positionally, and many neighbouring parameters share
	 * a type, so swapping two ints or two Strings compiles without error.
	 */
	public UserSystem(long _id, int userId, String userName,
			String userHeadUrl, String frameOfMind, int sex, String birthday,
			String city, String aim, String photos, String impression,
			String constellation, String telephone, String loginName,
			int membershipLevel, int lookCount, String appraise,
			Float distance, int fssl, int hssl, int sdlp, int xxsl,

			String cnl, int cnts, int zts, int twCount, int gxWme,
			String note,

			int appraiseType, int userLevel, int acceptCount, int replyCount,
			int askCount,

			int versionCode, String shareimgUrl,Integer  constellationType,Integer   askCountStatus1,Integer  askCountStatus2,Integer   replyCountkind1,Integer  replyCountkind2, String userLevelName,
			String password, String nearRegisterDate, float longitude,
			float latitude, String addressGPS, int isLocked,
			int isCloseFloatDesk, long totalPoints, long hadUsePoints, int isLoginUser,String getuiId,double qc_price,int protest_status,int perfectInfo,int goodopinion,int normalopinion,int badopinion,String shareinto,int collectionCount,String email,int isFilledInfo ) {
		// Calls Object's constructor only; none of this class's no-argument logic runs.
		super();
		this._id = _id;
		this.userId = userId;
		this.userName = userName;
		this.userHeadUrl = userHeadUrl;
		this.frameOfMind = frameOfMind;
		// Stored as given, with no defaulting or range check.
		this.sex = sex;
		this.birthday = birthday;
		this.city = city;
		this.aim = aim;
		this.photos = photos;
		this.impression = impression;
		this.constellation = constellation;
		this.telephone = telephone;
		this.loginName = loginName;
		this.membershipLevel = membershipLevel;
		this.lookCount = lookCount;
		this.appraise = appraise;
		this.distance = distance;
		this.fssl = fssl;
		this.hssl = hssl;
		this.sdlp = sdlp;
		this.xxsl = xxsl;
		this.cnl = cnl;
		this.cnts = cnts;
		this.zts = zts;
		this.twCount = twCount;
		this.gxWme = gxWme;
		this.note = note;
		this.appraiseType = appraiseType;
		this.userLevel = userLevel;
		this.acceptCount = acceptCount;
		this.replyCount = replyCount;
		this.askCount = askCount;
		this.versionCode = versionCode;
		this.shareimgUrl = shareimgUrl;
		// Boxed arguments are stored by reference, so null replaces the declared initial 0.
		this.constellationType=constellationType;
		this.askCountStatus1=askCountStatus1;
		this.askCountStatus2=askCountStatus2;
		this.replyCountkind1=replyCountkind1;
		this.replyCountkind2=replyCountkind2;
		this.userLevelName=userLevelName;
		this.password=password;
		this.nearRegisterDate=nearRegisterDate;
		this.longitude=longitude;
		this.latitude=latitude;
		this.addressGPS=addressGPS;
		this.isLocked=isLocked;
		this.isCloseFloatDesk=isCloseFloatDesk;
		this.totalPoints=totalPoints;
		this.hadUsePoints=hadUsePoints;
		this.isLoginUser=isLoginUser;
		this.getuiId=getuiId;
		this.qc_price=qc_price;
		this.protest_status=protest_status;
		this.perfectInfo=perfectInfo;
		this.goodopinion=goodopinion;
		this.normalopinion=normalopinion;
		this.badopinion=badopinion;
		this.shareinto=shareinto;
		this.collectionCount = collectionCount;
		this.email=email;
		this.isFilledInfo=isFilledInfo;
	}
	/**
	 * Takes the same parameters, in the same order, as the constructor above plus a trailing
	 * comicVip. Because it is a separate copy of that body, a field added to one constructor must
	 * be added to the other by hand.
	 */
	public UserSystem(long _id, int userId, String userName,
					  String userHeadUrl, String frameOfMind, int sex, String birthday,
					  String city, String aim, String photos, String impression,
					  String constellation, String telephone, String loginName,
					  int membershipLevel, int lookCount, String appraise,
					  Float distance, int fssl, int hssl, int sdlp, int xxsl,

					  String cnl, int cnts, int zts, int twCount, int gxWme,
					  String note,

					  int appraiseType, int userLevel, int acceptCount, int replyCount,
					  int askCount,

					  int versionCode, String shareimgUrl,Integer  constellationType,Integer   askCountStatus1,Integer  askCountStatus2,Integer   replyCountkind1,Integer  replyCountkind2, String userLevelName,
					  String password, String nearRegisterDate, float longitude,
					  float latitude, String addressGPS, int isLocked,
					  int isCloseFloatDesk, long totalPoints, long hadUsePoints, int isLoginUser,String getuiId,double qc_price,int protest_status,int perfectInfo,int goodopinion,int normalopinion,int badopinion,String shareinto,int collectionCount,String email,int isFilledInfo,int comicVip) {
		super();
		this._id = _id;
		this.userId = userId;
		this.userName = userName;
		this.userHeadUrl = userHeadUrl;
		this.frameOfMind = frameOfMind;
		this.sex = sex;
		this.birthday = birthday;
		this.city = city;
		this.aim = aim;
		this.photos = photos;
		this.impression = impression;
		this.constellation = constellation;
		this.telephone = telephone;
		this.loginName = loginName;
		this.membershipLevel = membershipLevel;
		this.lookCount = lookCount;
		this.appraise = appraise;
		this.distance = distance;
		this.fssl = fssl;
		this.hssl = hssl;
		this.sdlp = sdlp;
		this.xxsl = xxsl;
		this.cnl = cnl;
		this.cnts = cnts;
		this.zts = zts;
		this.twCount = twCount;
		this.gxWme = gxWme;
		this.note = note;
		this.appraiseType = appraiseType;
		this.userLevel = userLevel;
		this.acceptCount = acceptCount;
		this.replyCount = replyCount;
		this.askCount = askCount;
		this.versionCode = versionCode;
		this.shareimgUrl = shareimgUrl;
		this.constellationType=constellationType;
		this.askCountStatus1=askCountStatus1;
		this.askCountStatus2=askCountStatus2;
		this.replyCountkind1=replyCountkind1;
		this.replyCountkind2=replyCountkind2;
		this.userLevelName=userLevelName;
		this.password=password;
		this.nearRegisterDate=nearRegisterDate;
		this.longitude=longitude;
		this.latitude=latitude;
		this.addressGPS=addressGPS;
		this.isLocked=isLocked;
		this.isCloseFloatDesk=isCloseFloatDesk;
		this.totalPoints=totalPoints;
		this.hadUsePoints=hadUsePoints;
		this.isLoginUser=isLoginUser;
		this.getuiId=getuiId;
		this.qc_price=qc_price;
		this.protest_status=protest_status;
		this.perfectInfo=perfectInfo;
		this.goodopinion=goodopinion;
		this.normalopinion=normalopinion;
		this.badopinion=badopinion;
		this.shareinto=shareinto;
		this.collectionCount = collectionCount;
		this.email=email;
		this.isFilledInfo=isFilledInfo;
		// Differs from the constructor above only in this assignment.
		this.comicVip=comicVip;
	}
/**
 * Fills only the account, location, points and rating fields. Every profile field keeps its
 * declared initial value or the Java default: sex stays 0, membershipLevel 1, _id and userId 0,
 * Strings such as userName null, and distance null.
 */
public UserSystem(String password, String nearRegisterDate, float longitude,
			float latitude, String addressGPS, int isLocked,
			int isCloseFloatDesk, long totalPoints, long hadUsePoints, int isLoginUser,String getuiId,double qc_price,int protest_status,int  perfectInfo,int goodopinion,int normalopinion,int badopinion,String shareinto,int collectionCount,String email,int isFilledInfo) {
		super();
		this.password = password;
		this.nearRegisterDate = nearRegisterDate;
		this.longitude = longitude;
		this.latitude = latitude;
		this.addressGPS = addressGPS;
		this.isLocked = isLocked;
		this.isCloseFloatDesk = isCloseFloatDesk;
		this.totalPoints = totalPoints;
		this.hadUsePoints = hadUsePoints;
		this.isLoginUser=isLoginUser;
		this.getuiId=getuiId;
		this.qc_price=qc_price;
		this.protest_status=protest_status;
		this.perfectInfo=perfectInfo;
		this.goodopinion=goodopinion;
		this.normalopinion=normalopinion;
		this.badopinion=badopinion;
		this.shareinto=shareinto;
		this.collectionCount = collectionCount;
		this.email=email;
		this.isFilledInfo=isFilledInfo;
	}

	public String getGetuiId() {
		return getuiId;
	}

	public void setGetuiId(String getuiId) {
		this.getuiId = getuiId;
	}

	public double getQc_price() {
	return qc_price;
}

public void setQc_price(double qc_price) {
	this.qc_price = qc_price;
}

	public int getProtest_status() {
		return protest_status;
	}

	public void setProtest_status(int protest_status) {
		this.protest_status = protest_status;
	}

/**
 * The identifier has a getter and setter, but set_id appears much further down; the no-argument
 * and password-first constructors leave it at 0 unless set_id is called.
 */
public long get_id() {
		return _id;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserHeadUrl() {
		return userHeadUrl;
	}

	public void setUserHeadUrl(String userHeadUrl) {
		this.userHeadUrl = userHeadUrl;
	}

	public String getFrameOfMind() {
		return frameOfMind;
	}

	public void setFrameOfMind(String frameOfMind) {
		this.frameOfMind = frameOfMind;
	}

	/**
	 * Also called from the no-argument constructor during construction.
	 */
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAim() {
		return aim;
	}

	public void setAim(String aim) {
		this.aim = aim;
	}

	public String getPhotos() {
		return photos;
	}

	public void setPhotos(String photos) {
		this.photos = photos;
	}

	public String getImpression() {
		return impression;
	}

	public void setImpression(String impression) {
		this.impression = impression;
	}

	public String getConstellation() {
		return constellation;
	}

	public void setConstellation(String constellation) {
		this.constellation = constellation;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getLoginName() {
		return loginName;
	}

	public void setLoginName(String loginName) {
		this.loginName = loginName;
	}

	public int getMembershipLevel() {
		return membershipLevel;
	}

	public void setMembershipLevel(int membershipLevel) {
		this.membershipLevel = membershipLevel;
	}

	public int getLookCount() {
		return lookCount;
	}

	public void setLookCount(int lookCount) {
		this.lookCount = lookCount;
	}

	public String getAppraise() {
		return appraise;
	}

	public void setAppraise(String appraise) {
		this.appraise = appraise;
	}

	/**
	 * May return null; see the field.
	 */
	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	public int getFssl() {
		return fssl;
	}

	public void setFssl(int fssl) {
		this.fssl = fssl;
	}

	public int getHssl() {
		return hssl;
	}

	public void setHssl(int hssl) {
		this.hssl = hssl;
	}

	public int getSdlp() {
		return sdlp;
	}

	public void setSdlp(int sdlp) {
		this.sdlp = sdlp;
	}

	public int getXxsl() {
		return xxsl;
	}

	public void setXxsl(int xxsl) {
		this.xxsl = xxsl;
	}

	public String getCnl() {
		return cnl;
	}

	public void setCnl(String cnl) {
		this.cnl = cnl;
	}

	public int getCnts() {
		return cnts;
	}

	public void setCnts(int cnts) {
		this.cnts = cnts;
	}

	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}

	public int getTwCount() {
		return twCount;
	}

	public void setTwCount(int twCount) {
		this.twCount = twCount;
	}

	public int getGxWme() {
		return gxWme;
	}

	public void setGxWme(int gxWme) {
		this.gxWme = gxWme;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getAppraiseType() {
		return appraiseType;
	}

	public void setAppraiseType(int appraiseType) {
		this.appraiseType = appraiseType;
	}

	public int getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(int userLevel) {
		this.userLevel = userLevel;
	}

	public int getAcceptCount() {
		return acceptCount;
	}

	public void setAcceptCount(int acceptCount) {
		this.acceptCount = acceptCount;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getAskCount() {
		return askCount;
	}

	public void setAskCount(int askCount) {
		this.askCount = askCount;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getShareimgUrl() {
		return shareimgUrl;
	}

	public void setShareimgUrl(String shareimgUrl) {
		this.shareimgUrl = shareimgUrl;
	}

	/**
	 * May return null when a full constructor or the setter supplied null.
	 */
	public Integer getConstellationType() {
		return constellationType;
	}

	public void setConstellationType(Integer constellationType) {
		this.constellationType = constellationType;
	}

	public Integer getAskCountStatus1() {
		return askCountStatus1;
	}

	public void setAskCountStatus1(Integer askCountStatus1) {
		this.askCountStatus1 = askCountStatus1;
	}

	public Integer getAskCountStatus2() {
		return askCountStatus2;
	}

	public void setAskCountStatus2(Integer askCountStatus2) {
		this.askCountStatus2 = askCountStatus2;
	}

	public Integer getReplyCountkind1() {
		return replyCountkind1;
	}

	public void setReplyCountkind1(Integer replyCountkind1) {
		this.replyCountkind1 = replyCountkind1;
	}

	public Integer getReplyCountkind2() {
		return replyCountkind2;
	}

	public void setReplyCountkind2(Integer replyCountkind2) {
		this.replyCountkind2 = replyCountkind2;
	}

	public String getUserLevelName() {
		return userLevelName;
	}

	public void setUserLevelName(String userLevelName) {
		this.userLevelName = userLevelName;
	}

	/**
	 * The only way, besides the two full constructors, to give an instance a non-zero identifier.
	 */
	public void set_id(long _id) {
		this._id = _id;
	}

	/**
	 * Assigned only by the comicVip constructor or its setter; every other constructor leaves it
	 * at 0.
	 */
	private int comicVip;

	public int getComicVip() {
		return comicVip;
	}

	public void setComicVip(int comicVip) {
		this.comicVip = comicVip;
	}

}
