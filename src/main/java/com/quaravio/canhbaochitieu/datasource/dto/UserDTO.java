/*
 * Holds the user and session payload that Gson fills from JSON, binding each annotated field to
 * the key named in its @SerializedName. Besides identity and contact strings, it carries menus,
 * filters, service definitions, version and warning objects, and a nested token object. Many
 * setters return this so they can be chained, while the rest return void. The derived queries read
 * only stored fields: the level checks combine areaCode, provinceCode, districtCode and deptLevel;
 * getActionErrorOfScreen scans the no-data action list; getUserNameInEmail takes the local part of
 * the token object's email.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import android.text.TextUtils;

import com.quaravio.canhbaochitieu.datasource.dto.v2.ChannelAvailableDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DrawTypeDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Menu69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItemDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductClassDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.SearchTargetKey;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ServiceTreeDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VersionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VisibleMenuDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao.AdditionFilterDTO;
import com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.model.ServiceDefinition;
import com.quaravio.canhbaochitieu.screen.v2.splash.model.NewFeatures;
import com.quaravio.canhbaochitieu.screen.v2.splash.model.VersionInstruction;
import com.quaravio.dto.ActionErrorDTO;
import com.quaravio.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserDTO implements Serializable {
    /**
     * mUserName can be reached only through getmUserName and setmUserName. The code, full name,
     * position, phone and email fields below each have two getter/setter pairs that touch the same
     * field.
     */
    @SerializedName("username")
    private String mUserName;
    @SerializedName("code")
    private String mUserCode;
    @SerializedName("fullname")
    private String mUserFullName;
    @SerializedName("position")
    private String mUserPosition;
    @SerializedName("phone")
    private String mUserPhone;
    @SerializedName("email")
    private String mUserEmail;
    @SerializedName("deptId")
    private String mDeptId;
    @SerializedName("deptName")
    private String mDeptName;
    /**
     * This plain token string, read from the "token" key, is separate from userTokenDTO
     * ("userToken"). getUserNameInEmail reads the nested object, not this string.
     */
    @SerializedName("token")
    private String mUserToken;
    @SerializedName("visibleMenu")
    VisibleMenuDTO mVisibleMenuDTO;
    @SerializedName("additionFilter")
    AdditionFilterDTO mAdditionFilterDTO;
    /**
     * The field name and the JSON key differ here: the value comes from "userExecute" but is
     * exposed as getmNhanVienId/setmNhanVienId.
     */
    @SerializedName("userExecute")
    private String mNhanVienId;
    @SerializedName("channelAvailable")
    ChannelAvailableDTO mChannelAvailableDTO;
    /**
     * The JSON key is lookupTargetTypeAvailable, but the field and its accessors drop "Target".
     * The value stays a single string.
     */
    @SerializedName("lookupTargetTypeAvailable")
    private String lookupTypeAvailable;
    /**
     * Filled from "phoneNumber" and kept apart from mUserPhone ("phone"), so the two can hold
     * different values.
     */
    @SerializedName("phoneNumber")
    private String mPhoneNumber;
    /**
     * The *Execute and *Create strings are parallel sets of unit id, code and name taken from
     * separate keys. Setting one set never changes the other.
     */
    @SerializedName("unitIdExecute")
    private String unitIdExecute;
    @SerializedName("workOfflineStatus")
    private String workOfflineStatus;
    @SerializedName("positionCodeExecute")
    String positionCodeExecute;

    /**
     * The offline status is kept as a raw string, so callers do any comparison themselves.
     */
    public String getWorkOfflineStatus() {
        return workOfflineStatus;
    }

    public void setWorkOfflineStatus(String workOfflineStatus) {
        this.workOfflineStatus = workOfflineStatus;
    }

    @SerializedName("unitNameExecute")
    String unitNameExecute;
    @SerializedName("unitCodeExecute")
    String unitCodeExecute;
    @SerializedName("unitNameCreate")
    String unitNameCreate;
    @SerializedName("userCreate")
    String userCreate;
    @SerializedName("unitCodeCreate")
    String unitCodeCreate;
    @SerializedName("unitIdCreate")
    String unitIdCreate;
    @SerializedName("staffName")
    String staffName;
    @SerializedName("staffCode")
    String staffCode;
    /**
     * Filled from the "staffForJobInfo" key rather than a key named after the field.
     */
    @SerializedName("staffForJobInfo")
    StaffDTO staffDTO;
    @SerializedName("metadataVersion")
    private MetadataVersion metadataVersion;
    @SerializedName("serviceDefines")
    List<ServiceDefinition> listServiceDefine;
    @SerializedName("otpSession")
    private String mOtpSession;

    /**
     * getUserNameInEmail depends on the object returned here. If it is null, that method returns
     * null.
     */
    public UserTokenDTO getUserTokenDTO() {
        return userTokenDTO;
    }

    public void setUserTokenDTO(UserTokenDTO userTokenDTO) {
        this.userTokenDTO = userTokenDTO;
    }

    @SerializedName("userToken")
    UserTokenDTO userTokenDTO;

    @SerializedName("searchTargetKey")
    List<SearchTargetKey> searchTargetKeyList;
    @SerializedName("serviceTree")
    ServiceTreeDTO serviceTreeDTO;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    private String provinceCode;

    public VersionInstruction getVersionInstruction() {
        return versionInstruction;
    }

    public void setVersionInstruction(VersionInstruction versionInstruction) {
        this.versionInstruction = versionInstruction;
    }

    /**
     * Read from the "instructions" key.
     */
    @SerializedName("instructions")
    VersionInstruction versionInstruction;

    private String districtCode;
    /**
     * Read from "androidUpdateInfo". getVersionDTO and getmVersionDTO both return this same field.
     */
    @SerializedName("androidUpdateInfo")
    VersionDTO mVersionDTO;
    /**
     * Holds the WrongDataDTO declared in the next file, read from the "dataWarning" key.
     */
    @SerializedName("dataWarning")
    WrongDataDTO mWrongDataDTO;
    /**
     * Same type as mVisibleMenuDTO but read from a separate "utilityMenu" key, so the two menus
     * are independent.
     */
    @SerializedName("utilityMenu")
    VisibleMenuDTO mUtilityMenuDTO;
    @SerializedName("newFeatures")
    private NewFeatures newFeatures;
    @SerializedName("floatButtonMenu")
    private List<MenuItemDTO> floatButtonMenu;
    @SerializedName("menu")
    private Menu69DTO menu;
    @SerializedName("groupServices")
    private List<GroupService> groupServices;
    @SerializedName("notifyMessage")
    private String notifyMessage;
    /**
     * Kept as one string rather than a list; any splitting into ids is left to callers.
     */
    @SerializedName("defaultServiceIds")
    private String defaultServiceIds;
    @SerializedName("positions")
    private List<PositionDTO> positions;

    public List<ProductClassDTO> getProductClassDTOs() {
        return productClassDTOs;
    }

    public void setProductClassDTOs(List<ProductClassDTO> productClassDTOs) {
        this.productClassDTOs = productClassDTOs;
    }

    @SerializedName("productClasses")
    private List<ProductClassDTO> productClassDTOs;

    public String getDeptLevel() {
        return deptLevel;
    }

    public void setDeptLevel(String deptLevel) {
        this.deptLevel = deptLevel;
    }

    /**
     * Compared as text, not parsed as a number: isVTT matches "1" and isTapDoanLv matches "0".
     */
    @SerializedName("deptLevel")
    private String deptLevel;

    public String getEmailReport() {
        return emailReport;
    }

    public void setEmailReport(String emailReport) {
        this.emailReport = emailReport;
    }

    @SerializedName("emailReport")
    String emailReport;

    private String districtName;
    private String provinceName;
    private String areaCode;
    /**
     * The accessors for this list drop the m prefix: getRankingTypeMenus/setRankingTypeMenus.
     */
    @SerializedName("rankingType")
    List<RankingTypeMenu> mRankingTypeMenus;
    @SerializedName("guidelines")
    List<GuidlineDTO> mGuiline;

    @SerializedName("drawType")
    private DrawTypeDTO mDrawTypeTCNC;

    /**
     * Filled from "listNoDataAction" and searched by screen in getActionErrorOfScreen.
     */
    @SerializedName("listNoDataAction")
    private List<ActionErrorDTO> mActionErrorDTOS;

    public List<PositionDTO> getPositions() {
        return positions;
    }

    public void setPositions(List<PositionDTO> positions) {
        this.positions = positions;
    }

    public NewFeatures getNewFeatures() {
        return newFeatures;
    }

    public void setNewFeatures(NewFeatures newFeatures) {
        this.newFeatures = newFeatures;
    }

    /**
     * Every field is a reference type, so a newly built instance has all fields null until it is
     * filled by deserialization or setters.
     */
    public UserDTO() {
    }

    /**
     * Sets only code, full name, position, phone and email. Username, tokens, unit fields and
     * every nested object stay null.
     */
    public UserDTO(String mUserCode, String mUserFullName, String mUserPosition, String mUserPhone, String mUserEmail) {
        this.mUserCode = mUserCode;
        this.mUserFullName = mUserFullName;
        this.mUserPosition = mUserPosition;
        this.mUserPhone = mUserPhone;
        this.mUserEmail = mUserEmail;
    }

    public String getmPhoneNumber() {
        return mPhoneNumber;
    }

    public void setmPhoneNumber(String mPhoneNumber) {
        this.mPhoneNumber = mPhoneNumber;
    }

    /**
     * getUserCode and getmUserCode return the same field, so either name can be used.
     */
    public String getUserCode() {
        return mUserCode;
    }

    public String getmUserCode() {
        return mUserCode;
    }

    public void setmUserCode(String mUserCode) {
        this.mUserCode = mUserCode;
    }

    public String getmUserFullName() {
        return mUserFullName;
    }

    public void setmUserFullName(String mUserFullName) {
        this.mUserFullName = mUserFullName;
    }

    public String getmUserPosition() {
        return mUserPosition;
    }

    public void setmUserPosition(String mUserPosition) {
        this.mUserPosition = mUserPosition;
    }

    public String getmUserPhone() {
        return mUserPhone;
    }

    public void setmUserPhone(String mUserPhone) {
        this.mUserPhone = mUserPhone;
    }

    public String getmUserEmail() {
        return mUserEmail;
    }

    public void setmUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }

    /**
     * setUserCode and setmUserCode both write mUserCode; the last call wins.
     */
    public void setUserCode(String mUserCode) {
        this.mUserCode = mUserCode;
    }

    public String getUserFullName() {
        return mUserFullName;
    }

    public void setUserFullName(String mUserFullName) {
        this.mUserFullName = mUserFullName;
    }

    public String getUserPosition() {
        return mUserPosition;
    }

    public void setUserPosition(String mUserPosition) {
        this.mUserPosition = mUserPosition;
    }

    public String getUserPhone() {
        return mUserPhone;
    }

    public void setUserPhone(String mUserPhone) {
        this.mUserPhone = mUserPhone;
    }

    public String getUserEmail() {
        return mUserEmail;
    }

    public void setUserEmail(String mUserEmail) {
        this.mUserEmail = mUserEmail;
    }

    public String getmDeptName() {
        return mDeptName;
    }

    public String getmUserToken() {
        return mUserToken;
    }

    public String getmDeptId() {
        return mDeptId;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmDeptName(String mDeptName) {
        this.mDeptName = mDeptName;
    }

    public void setmUserToken(String mUserToken) {
        this.mUserToken = mUserToken;
    }

    public void setmDeptId(String mDeptId) {
        this.mDeptId = mDeptId;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }


    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }


    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public VersionDTO getVersionDTO() {
        return mVersionDTO;
    }

    /**
     * Unlike setmVersionDTO, which returns void, this setter returns this so calls can be chained.
     */
    public UserDTO setVersionDTO(VersionDTO versionDTO) {
        mVersionDTO = versionDTO;
        return this;
    }

    public List<SearchTargetKey> getSearchTargetKeyList() {
        return searchTargetKeyList;
    }

    public void setSearchTargetKeyList(List<SearchTargetKey> searchTargetKeyList) {
        this.searchTargetKeyList = searchTargetKeyList;
    }

    /**
     * Returns the same mVersionDTO as getVersionDTO.
     */
    public VersionDTO getmVersionDTO() {
        return mVersionDTO;
    }

    public void setmVersionDTO(VersionDTO mVersionDTO) {
        this.mVersionDTO = mVersionDTO;
    }

    public ServiceTreeDTO getServiceTreeDTO() {
        return serviceTreeDTO;
    }

    public void setServiceTreeDTO(ServiceTreeDTO serviceTreeDTO) {
        this.serviceTreeDTO = serviceTreeDTO;
    }

    /**
     * Province level requires a non-null areaCode other than "VTT" (case-insensitive), a non-empty
     * provinceCode and an empty districtCode. Example: areaCode "A1", provinceCode "P1" and
     * districtCode null give true. Set districtCode to "D1" and this becomes false while
     * isDistrictLevel becomes true.
     */
    public boolean isProvinceLevel() {
        return areaCode != null && !"VTT".equalsIgnoreCase(areaCode) && !StringUtils.isEmpty(provinceCode) && StringUtils.isEmpty(districtCode);
    }

    /**
     * Uses the same first three conditions as isProvinceLevel but needs a non-empty districtCode,
     * so the two checks can never both be true. With areaCode null or "vtt", both are false
     * whatever the codes hold.
     */
    public boolean isDistrictLevel() {
        return areaCode != null && !"VTT".equalsIgnoreCase(areaCode) && !StringUtils.isEmpty(provinceCode) && !StringUtils.isEmpty(districtCode);
    }

    /**
     * True only when deptLevel is exactly "1". A null or any other string gives false.
     */
    public boolean isVTT() {
        return deptLevel != null && "1".equals(deptLevel);
    }

    public WrongDataDTO getmWrongDataDTO() {
        return mWrongDataDTO;
    }

    /**
     * Returns this so it can be chained with the other chained setters.
     */
    public UserDTO setmWrongDataDTO(WrongDataDTO mWrongDataDTO) {
        this.mWrongDataDTO = mWrongDataDTO;
        return this;
    }

    public AdditionFilterDTO getAdditionFilterDTO() {
        return mAdditionFilterDTO;
    }

    public UserDTO setAdditionFilterDTO(AdditionFilterDTO additionFilterDTO) {
        mAdditionFilterDTO = additionFilterDTO;
        return this;
    }

    /**
     * getVisibleMenuDTO and getmVisibleMenuDTO read the same field, and both setter pairs write
     * it.
     */
    public VisibleMenuDTO getVisibleMenuDTO() {
        return mVisibleMenuDTO;
    }

    public UserDTO setVisibleMenuDTO(VisibleMenuDTO visibleMenuDTO) {
        mVisibleMenuDTO = visibleMenuDTO;
        return this;
    }

    public ChannelAvailableDTO getmChannelAvailableDTO() {
        return mChannelAvailableDTO;
    }

    public UserDTO setmChannelAvailableDTO(ChannelAvailableDTO mChannelAvailableDTO) {
        this.mChannelAvailableDTO = mChannelAvailableDTO;
        return this;
    }

    public String getLookupTypeAvailable() {
        return lookupTypeAvailable;
    }

    public UserDTO setLookupTypeAvailable(String lookupTypeAvailable) {
        this.lookupTypeAvailable = lookupTypeAvailable;
        return this;
    }

    public VisibleMenuDTO getmVisibleMenuDTO() {
        return mVisibleMenuDTO;
    }

    public UserDTO setmVisibleMenuDTO(VisibleMenuDTO mVisibleMenuDTO) {
        this.mVisibleMenuDTO = mVisibleMenuDTO;
        return this;
    }

    /**
     * Same field as getAdditionFilterDTO; the two setters are interchangeable.
     */
    public AdditionFilterDTO getmAdditionFilterDTO() {
        return mAdditionFilterDTO;
    }

    public UserDTO setmAdditionFilterDTO(AdditionFilterDTO mAdditionFilterDTO) {
        this.mAdditionFilterDTO = mAdditionFilterDTO;
        return this;
    }

    public String getmNhanVienId() {
        return mNhanVienId;
    }

    public UserDTO setmNhanVienId(String mNhanVienId) {
        this.mNhanVienId = mNhanVienId;
        return this;
    }

    /**
     * Each *Execute and *Create setter from here returns this, so a caller can set a full unit
     * block in one chain.
     */
    public String getUnitIdExecute() {
        return unitIdExecute;
    }

    public UserDTO setUnitIdExecute(String unitIdExecute) {
        this.unitIdExecute = unitIdExecute;
        return this;
    }

    public String getPositionCodeExecute() {
        return positionCodeExecute;
    }

    public UserDTO setPositionCodeExecute(String positionCodeExecute) {
        this.positionCodeExecute = positionCodeExecute;
        return this;
    }

    public String getUnitNameExecute() {
        return unitNameExecute;
    }

    public UserDTO setUnitNameExecute(String unitNameExecute) {
        this.unitNameExecute = unitNameExecute;
        return this;
    }

    public String getUnitCodeExecute() {
        return unitCodeExecute;
    }

    public UserDTO setUnitCodeExecute(String unitCodeExecute) {
        this.unitCodeExecute = unitCodeExecute;
        return this;
    }

    public String getUnitNameCreate() {
        return unitNameCreate;
    }

    public UserDTO setUnitNameCreate(String unitNameCreate) {
        this.unitNameCreate = unitNameCreate;
        return this;
    }

    public String getUserCreate() {
        return userCreate;
    }

    public UserDTO setUserCreate(String userCreate) {
        this.userCreate = userCreate;
        return this;
    }

    public String getUnitCodeCreate() {
        return unitCodeCreate;
    }

    public UserDTO setUnitCodeCreate(String unitCodeCreate) {
        this.unitCodeCreate = unitCodeCreate;
        return this;
    }

    public String getUnitIdCreate() {
        return unitIdCreate;
    }

    public UserDTO setUnitIdCreate(String unitIdCreate) {
        this.unitIdCreate = unitIdCreate;
        return this;
    }

    public String getStaffName() {
        return staffName;
    }

    public UserDTO setStaffName(String staffName) {
        this.staffName = staffName;
        return this;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public UserDTO setStaffCode(String staffCode) {
        this.staffCode = staffCode;
        return this;
    }

    /**
     * Returns the nested StaffDTO read from "staffForJobInfo". It may be null if that key was
     * absent.
     */
    public StaffDTO getStaffDTO() {
        return staffDTO;
    }

    public UserDTO setStaffDTO(StaffDTO staffDTO) {
        this.staffDTO = staffDTO;
        return this;
    }

    public MetadataVersion getMetadataVersion() {
        return metadataVersion;
    }

    /**
     * Unlike most setters nearby, this one returns void, so it cannot be chained.
     */
    public void setMetadataVersion(MetadataVersion metadataVersion) {
        this.metadataVersion = metadataVersion;
    }

    public List<ServiceDefinition> getListServiceDefine() {
        return listServiceDefine;
    }

    public void setListServiceDefine(List<ServiceDefinition> listServiceDefine) {
        this.listServiceDefine = listServiceDefine;
    }

    /**
     * The OTP session string is stored as received from the "otpSession" key.
     */
    public String getmOtpSession() {
        return mOtpSession;
    }

    public void setmOtpSession(String mOtpSession) {
        this.mOtpSession = mOtpSession;
    }

    public VisibleMenuDTO getUtilityMenuDTO() {
        return mUtilityMenuDTO;
    }

    /**
     * Writes mUtilityMenuDTO only; the visible menu set by setVisibleMenuDTO is left as is.
     */
    public UserDTO setUtilityMenuDTO(VisibleMenuDTO utilityMenuDTO) {
        mUtilityMenuDTO = utilityMenuDTO;
        return this;
    }

    public List<GuidlineDTO> getmGuiline() {
        return mGuiline;
    }

    public UserDTO setmGuiline(List<GuidlineDTO> mGuiline) {
        this.mGuiline = mGuiline;
        return this;
    }

    public List<RankingTypeMenu> getRankingTypeMenus() {
        return mRankingTypeMenus;
    }

    public UserDTO setRankingTypeMenus(List<RankingTypeMenu> rankingTypeMenus) {
        this.mRankingTypeMenus = rankingTypeMenus;
        return this;
    }

    public List<MenuItemDTO> getFloatButtonMenu() {
        return floatButtonMenu;
    }

    public UserDTO setFloatButtonMenu(List<MenuItemDTO> floatButtonMenu) {
        this.floatButtonMenu = floatButtonMenu;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<GroupService> getGroupServices() {

        return groupServices;
    }

    public UserDTO setGroupServices(List<GroupService> groupServices) {
        this.groupServices = groupServices;
        return this;
    }

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public UserDTO setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
        return this;
    }

    public DrawTypeDTO getDrawTypeTCNC() {
        return mDrawTypeTCNC;
    }

    public UserDTO setDrawTypeTCNC(DrawTypeDTO mDrawTypeTCNC) {
        this.mDrawTypeTCNC = mDrawTypeTCNC;
        return this;
    }

    public String getDefaultServiceIds() {
        return defaultServiceIds;
    }

    /**
     * Stores the raw string from "defaultServiceIds" without parsing it.
     */
    public UserDTO setDefaultServiceIds(String defaultServiceIds) {
        this.defaultServiceIds = defaultServiceIds;
        return this;
    }

    public List<ActionErrorDTO> getActionErrorDTOS() {
        return mActionErrorDTOS;
    }

    public UserDTO setActionErrorDTOS(List<ActionErrorDTO> actionErrorDTOS) {
        mActionErrorDTOS = actionErrorDTOS;
        return this;
    }

    /**
     * Returns the first entry whose screen equals the given one, or null. For screens "A", "B",
     * "A", asking for "A" returns the first "A" entry.
     */
    public ActionErrorDTO getActionErrorOfScreen(String screen) {
        // A null or empty screen returns null right away, before the list is touched.
        if (StringUtils.isEmpty(screen)) {
            return null;
        }
        // A null or empty list falls through to the final null return.
        if (mActionErrorDTOS != null && !mActionErrorDTOS.isEmpty()) {
            for (ActionErrorDTO item : mActionErrorDTOS) {
                // The call is made on screen, which is known to be non-null here, so an item with
                // a null screen simply does not match.
                if (screen.equals(item.getScreen())) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * True only when deptLevel is exactly "0"; null or any other string gives false.
     */
    public boolean isTapDoanLv() {
        return deptLevel != null && "0".equals(deptLevel);
    }

    public Menu69DTO getMenu() {
        return menu;
    }

    public void setMenu(Menu69DTO menu) {
        this.menu = menu;
    }

    /**
     * Takes the text before the first '@' in the token object's email. For example,
     * "an.nguyen@host" gives "an.nguyen". A null token object or an empty email returns null.
     */
    public String getUserNameInEmail() {
        String email = this.userTokenDTO != null ? this.userTokenDTO.getEmail() : null;
        if (TextUtils.isEmpty(email)) {
            return null;
        }
        // This relies on the address containing '@' so that the index is the split point between
        // local part and domain.
        int index = email.indexOf("@");
        return email.substring(0, index);
    }

}
