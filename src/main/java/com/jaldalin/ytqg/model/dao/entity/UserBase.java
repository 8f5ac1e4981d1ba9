/*
 * Serializable holder of one user's profile and counters, made only of protected fields with plain
 * getters and setters, so subclasses can also read the fields directly. Nothing is checked or
 * derived: each setter stores its argument as given, and each getter returns the stored value.
 * Primitive fields read 0 when unset, while boxed Integer and Float fields can hold null, and a
 * few fields start with explicit defaults.
 */
package com.jaldalin.ytqg.model.dao.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that value, and objects serialized before the change then
 * fail to deserialize.
 */
public class UserBase implements Serializable {
    /**
     * _id and userId are separate ints that both default to 0, and nothing here keeps them in
     * step.
     */
    protected int _id;

    protected int twCount;

    protected int userId;

    /**
     * Like every String field here, userName stays null until its setter runs.
     */
    protected String userName;

    protected String userHeadUrl;

    protected String frameOfMind;

    /**
     * The explicit 0 matches the default an int gets anyway. Field initializers run on normal
     * construction, including a subclass's, but not on deserialization, which takes the stored
     * values.
     */
    protected int sex = 0;

    protected int cnts;

    protected String birthday;

    protected String city;

    protected String aim;

    protected String photos;

    protected String note;

    protected String impression;

    protected String telephone;

    protected String loginName;

    protected int appraiseType;

    protected String appraise;

    protected String userLevelName;

    /**
     * membershipLevel is the only field that starts nonzero, at 1, so a new object differs from an
     * all-zero one here.
     */
    protected int membershipLevel = 1;

    protected int lookCount = 0;

    protected int fssl = 0;

    protected int hssl = 0;

    protected int sdlp = 0;

    protected int xxsl = 0;

    protected String shareimgUrl;

    protected String cnl;

    protected int userLevel;

    /**
     * distance has no initializer and stays null until set. Unboxing getDistance() into a float
     * then throws NullPointerException.
     */
    protected Float distance;

    protected int acceptCount;

    protected int replyCount;

    protected int askCount;

    protected int zts;

    protected int versionCode;

    protected String constellation;//星座

    protected int gxWme;

    /**
     * constellationType and the four counters below are boxed Integers that start at 0, not null.
     * Their setters still accept null, and unboxing a getter's result after that throws.
     */
    protected Integer constellationType=0;

    protected Integer askCountStatus1 = 0;
    protected Integer askCountStatus2 = 0;

    protected Integer replyCountkind1 = 0;
    protected Integer replyCountkind2 = 0;


    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public int getGxWme() {
        return gxWme;
    }

    public void setGxWme(int gxWme) {
        this.gxWme = gxWme;
    }

    public String getImpression() {
        return impression;
    }

    public String getNote() {
        return note;
    }

    public int getCnts() {
        return cnts;
    }

    public int getTwCount() {
        return twCount;
    }

    public void setTwCount(int twCount) {
        this.twCount = twCount;
    }

    public void setCnts(int cnts) {
        this.cnts = cnts;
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

    public void setImpression(String impression) {
        this.impression = impression;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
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

    public int getZts() {
        return zts;
    }

    public void setZts(int zts) {
        this.zts = zts;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getAppraise() {
        return appraise;
    }

    public void setAppraise(String appraise) {
        this.appraise = appraise;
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

    public Float getDistance() {
        return distance;
    }

    /**
     * Stores the reference as given, so passing null puts distance back into its unset state.
     */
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

    public String getShareimgUrl() {
        return shareimgUrl;
    }

    public void setShareimgUrl(String shareimgUrl) {
        this.shareimgUrl = shareimgUrl;
    }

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

    /**
     * Stored independently of userLevel, so the name and the numeric level can disagree unless
     * callers set both together.
     */
    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }
}
