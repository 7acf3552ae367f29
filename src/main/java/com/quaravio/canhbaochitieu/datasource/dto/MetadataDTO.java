/*
 * Holds the metadata response that Gson maps from JSON. It covers version instructions, per-screen
 * no-data actions, filters, channels, lookup settings, several menus, guidelines, ranking types,
 * the service tree and definitions, service groups, area scopes, a unit tree and the reported
 * metadataVersion. Field declarations are interleaved with accessors, and each JSON key must be
 * read from its @SerializedName, which often differs from the field name. The class is
 * Serializable, so any field added later needs a Serializable type or transient, or Java
 * serialization of an instance throws NotSerializableException.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChannelAvailableDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DrawTypeDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Menu69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItemDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductClassDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.SearchTargetKey;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ServiceTreeDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VisibleMenuDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao.AdditionFilterDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.screen.v2.splash.model.VersionInstruction;
import com.quaravio.dto.ActionErrorDTO;
import com.quaravio.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MetadataDTO implements Serializable {
    @SerializedName("instructions")
    VersionInstruction versionInstruction;

    /**
     * Backs getActionErrorOfScreen; when the key is absent it can be null, and that method then
     * returns null.
     */
    @SerializedName("listNoDataAction")
    private List<ActionErrorDTO> mActionErrorDTOS;

    @SerializedName("additionFilter")
    AdditionFilterDTO mAdditionFilterDTO;

    @SerializedName("channelAvailable")
    ChannelAvailableDTO mChannelAvailableDTO;

    /**
     * The key is "lookupTargetTypeAvailable", while the field name leaves out "Target"; the value
     * is kept as a single String, not a list.
     */
    @SerializedName("lookupTargetTypeAvailable")
    private String lookupTypeAvailable;

    @SerializedName("searchTargetKey")
    List<SearchTargetKey> searchTargetKeyList;

    /**
     * mVisibleMenuDTO and mUtilityMenuDTO share the VisibleMenuDTO type but come from two
     * different keys, "visibleMenu" and "utilityMenu".
     */
    @SerializedName("visibleMenu")
    VisibleMenuDTO mVisibleMenuDTO;

    public VisibleMenuDTO getmUtilityMenuDTO() {
        return mUtilityMenuDTO;
    }

    public void setmUtilityMenuDTO(VisibleMenuDTO mUtilityMenuDTO) {
        this.mUtilityMenuDTO = mUtilityMenuDTO;
    }

    @SerializedName("utilityMenu")
    VisibleMenuDTO mUtilityMenuDTO;

    public List<GuidlineDTO> getmGuiline() {
        return mGuiline;
    }

    public void setmGuiline(List<GuidlineDTO> mGuiline) {
        this.mGuiline = mGuiline;
    }

    /**
     * Read from the "guidelines" key into a list of GuidlineDTO.
     */
    @SerializedName("guidelines")
    List<GuidlineDTO> mGuiline;
    /**
     * The key "rankingType" is singular, yet it holds a list.
     */
    @SerializedName("rankingType")
    List<RankingTypeMenu> mRankingTypeMenus;
    public List<RankingTypeMenu> getmRankingTypeMenus() {
        return mRankingTypeMenus;
    }

    public void setmRankingTypeMenus(List<RankingTypeMenu> mRankingTypeMenus) {
        this.mRankingTypeMenus = mRankingTypeMenus;
    }
    /**
     * Read from the "serviceTree" key; the related definitions below come from "serviceDefines" as
     * ServiceDefineModel objects from the datasource.room.model package.
     */
    @SerializedName("serviceTree")
    ServiceTreeDTO serviceTreeDTO;
    /**
     * Read from the "dataWarning" key, so searching the JSON for the field name finds nothing.
     */
    @SerializedName("dataWarning")
    WrongDataDTO mWrongDataDTO;
    @SerializedName("serviceDefines")
    List<ServiceDefineModel> listServiceDefine;

    public String getLookupTypeAvailable() {
        return lookupTypeAvailable;
    }

    public void setLookupTypeAvailable(String lookupTypeAvailable) {
        this.lookupTypeAvailable = lookupTypeAvailable;
    }

    public List<SearchTargetKey> getSearchTargetKeyList() {
        return searchTargetKeyList;
    }

    public void setSearchTargetKeyList(List<SearchTargetKey> searchTargetKeyList) {
        this.searchTargetKeyList = searchTargetKeyList;
    }

    public ServiceTreeDTO getServiceTreeDTO() {
        return serviceTreeDTO;
    }

    public void setServiceTreeDTO(ServiceTreeDTO serviceTreeDTO) {
        this.serviceTreeDTO = serviceTreeDTO;
    }

    public WrongDataDTO getmWrongDataDTO() {
        return mWrongDataDTO;
    }

    public void setmWrongDataDTO(WrongDataDTO mWrongDataDTO) {
        this.mWrongDataDTO = mWrongDataDTO;
    }

    public VisibleMenuDTO getmVisibleMenuDTO() {
        return mVisibleMenuDTO;
    }

    public void setmVisibleMenuDTO(VisibleMenuDTO mVisibleMenuDTO) {
        this.mVisibleMenuDTO = mVisibleMenuDTO;
    }

    public ChannelAvailableDTO getmChannelAvailableDTO() {
        return mChannelAvailableDTO;
    }

    public void setmChannelAvailableDTO(ChannelAvailableDTO mChannelAvailableDTO) {
        this.mChannelAvailableDTO = mChannelAvailableDTO;
    }

    public AdditionFilterDTO getmAdditionFilterDTO() {
        return mAdditionFilterDTO;
    }

    public void setmAdditionFilterDTO(AdditionFilterDTO mAdditionFilterDTO) {
        this.mAdditionFilterDTO = mAdditionFilterDTO;
    }

    /**
     * Uses the same MetadataVersion type that LoginDto, LoginTouchDTO and MetaDataRequestDTO send
     * under their metadataVersion keys.
     */
    @SerializedName("metadataVersion")
    private MetadataVersion metadataVersion;

    public List<ServiceDefineModel> getListServiceDefine() {
        return listServiceDefine;
    }

    public void setListServiceDefine(List<ServiceDefineModel> listServiceDefine) {
        this.listServiceDefine = listServiceDefine;
    }

    public MetadataVersion getMetadataVersion() {
        return metadataVersion;
    }

    public void setMetadataVersion(MetadataVersion metadataVersion) {
        this.metadataVersion = metadataVersion;
    }

    /**
     * groupServices holds GroupService items and is separate from groupServiceDetail further down,
     * which holds GroupDTO items from the "groupServiceDetail" key.
     */
    @SerializedName("groupServices")
    private List<GroupService> groupServices;
    /**
     * A plain String, left null when the key is absent.
     */
    @SerializedName("notifyMessage")
    private String notifyMessage;
    public VersionInstruction getVersionInstruction() {
        return versionInstruction;
    }

    public void setVersionInstruction(VersionInstruction versionInstruction) {
        this.versionInstruction = versionInstruction;
    }
    public List<GroupService> getGroupServices() {
        return groupServices;
    }

    public void setGroupServices(List<GroupService> groupServices) {
        this.groupServices = groupServices;
    }

    /**
     * Holds MenuItemDTO items, a different type from the VisibleMenuDTO menus and the Menu69DTO
     * menu.
     */
    @SerializedName("floatButtonMenu")
    private List<MenuItemDTO> floatButtonMenu;

    public List<ProductClassDTO> getProductClassDTOs() {
        return productClassDTOs;
    }

    public void setProductClassDTOs(List<ProductClassDTO> productClassDTOs) {
        this.productClassDTOs = productClassDTOs;
    }

    @SerializedName("productClasses")
    private List<ProductClassDTO> productClassDTOs;

    public List<MenuItemDTO> getFloatButtonMenu() {
        return floatButtonMenu;
    }

    public void setFloatButtonMenu(List<MenuItemDTO> floatButtonMenu) {
        this.floatButtonMenu = floatButtonMenu;
    }

    /**
     * Read from the "drawType" key; because the field name differs from the key, trace the JSON by
     * the key.
     */
    @SerializedName(value = "drawType")
    private DrawTypeDTO mDrawTypeTCNC;

    public DrawTypeDTO getmDrawTypeTCNC() {
        return mDrawTypeTCNC;
    }

    public void setmDrawTypeTCNC(DrawTypeDTO mDrawTypeTCNC) {
        this.mDrawTypeTCNC = mDrawTypeTCNC;
    }

    public String getDefaultServiceIds() {
        return defaultServiceIds;
    }

    public void setDefaultServiceIds(String defaultServiceIds) {
        this.defaultServiceIds = defaultServiceIds;
    }

    /**
     * Arrives as one String, not a list, so any splitting into separate ids is left to callers.
     */
    @SerializedName("defaultServiceIds")
    private String defaultServiceIds;

    public String getNotifyMessage() {
        return notifyMessage;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public List<ActionErrorDTO> getmActionErrorDTOS() {
        return mActionErrorDTOS;
    }

    public void setmActionErrorDTOS(List<ActionErrorDTO> mActionErrorDTOS) {
        this.mActionErrorDTOS = mActionErrorDTOS;
    }

    @SerializedName("workOfflineStatus")
    private String workOfflineStatus;

    @SerializedName("areaScopes") private List<AreaScope> areaScopes;

    @SerializedName("buTree") private UnitCorpDTO buTree;

    public String getWorkOfflineStatus() {
        return workOfflineStatus;
    }

    public void setWorkOfflineStatus(String workOfflineStatus) {
        this.workOfflineStatus = workOfflineStatus;
    }

    public List<AreaScope> getAreaScopes() {
        return areaScopes;
    }

    public void setAreaScopes(List<AreaScope> areaScopes) {
        this.areaScopes = areaScopes;
    }

    public UnitCorpDTO getBuTree() {
        return buTree;
    }

    public void setBuTree(UnitCorpDTO buTree) {
        this.buTree = buTree;
    }

    /**
     * Returns the first ActionErrorDTO whose getScreen equals screen, or null when screen is
     * empty, the list is null or empty, or nothing matches. Because the argument is the receiver
     * of equals, an item with a null screen is skipped instead of failing. With items for "HOME",
     * "REPORT" and "HOME", a call with "HOME" returns the first item, and a call with "MAP" checks
     * all three and returns null.
     */
    public ActionErrorDTO getActionErrorOfScreen(String screen) {
        if (StringUtils.isEmpty(screen)) {
            return null;
        }
        // Checks for both null and empty, because Gson leaves the list null when
        // "listNoDataAction" is absent from the JSON.
        if (mActionErrorDTOS == null || mActionErrorDTOS.isEmpty()) {
            return null;
        }
        for (ActionErrorDTO item : mActionErrorDTOS) {
            if (screen.equals(item.getScreen())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Read from the "menu" key as a Menu69DTO, separate from the visible, utility and float-button
     * menus.
     */
    @SerializedName("menu")
    private Menu69DTO menu;

    public Menu69DTO getMenu() {
        return menu;
    }

    public void setMenu(Menu69DTO menu) {
        this.menu = menu;
    }

    @SerializedName("groupServiceDetail")
    private List<GroupDTO> groupServiceDetail;

    public List<GroupDTO> getGroupServiceDetail() {
        return groupServiceDetail;
    }

    public void setGroupServiceDetail(List<GroupDTO> groupServiceDetail) {
        this.groupServiceDetail = groupServiceDetail;
    }

}
