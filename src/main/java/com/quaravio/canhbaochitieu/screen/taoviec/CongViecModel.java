/*
 * Holds the input for a new job and turns it into a GiaoViecDTO request body. The constructor
 * builds the level and type picker adapters and sets defaults. Callers then fill fields through
 * chained setters, can seed the name and service from an alarm or a parent job with updateData,
 * check validate, and only then call getGiaoViecBody. mProvince and mDistrict each have two getter
 * and setter pairs that share the same field.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GiaoViecDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlarmLv;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.JobStatusAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.StatusKey;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

public class CongViecModel {

    private String mTen;
    private int mLoaiGiaoViec;
    private int mMucdo;
    private int mTrangThai;
    private TargetInTreeRoomModel mService;
    /**
     * A value of -1 means no alarm id. getGiaoViecBody sends this id only when no CanhBao object
     * is set.
     */
    private long mAlarmId;
    private String channelId;

    private AutoCompleteModel mProvince;
    private AutoCompleteModel mDistrict;

    private String unitIdExecute;
    private String mThoiGianXuLyChoPhep;
    private String mGhiChu;

    private WoLevelAdapter mMucDoAdapter;
    private JobStatusAdapter mLoaiGiaoViecAdapter;

    private CongViec woParent;
    private CanhBao alarm;

    /**
     * The staff who will carry out the job. validate requires it, and getGiaoViecBody reads the
     * executor fields from it.
     */
    private StaffDTO userDTO;

    public long getmAlarmId() {
        return mAlarmId;
    }

    public void setmAlarmId(long mAlarmId) {
        this.mAlarmId = mAlarmId;
    }

    public CongViecModel() {
        initMucDoAndLoaiGiaoViec();
        setDefaultValue();
    }

    /**
     * Level options are keyed by the AlarmLv constant name and carry a label and a warning icon;
     * their order here is the order the picker shows. Type options use the keys "0" and "1", and
     * the default mLoaiGiaoViec of 0 lines up with "0".
     */
    private void initMucDoAndLoaiGiaoViec() {
        List<StatusKey> dataMucDo = new ArrayList<>();
        dataMucDo.add(new StatusKey(AlarmLv.RAT_NGHIEM_TRONG.name(),
                ViewUtils.getStringFromXml(R.string.label_rat_nghiem_trong, App.getInstance()),
                R.drawable.ico_warning_red));
        dataMucDo.add(new StatusKey(AlarmLv.NGHIEM_TRONG.name(),
                ViewUtils.getStringFromXml(R.string.label_nghiem_trong, App.getInstance()),
                R.drawable.ico_warning_orange));
        dataMucDo.add(new StatusKey(AlarmLv.TRUNG_BINH.name(),
                ViewUtils.getStringFromXml(R.string.label_trung_binh, App.getInstance()),
                R.drawable.ico_warning_yellow));

        mMucDoAdapter = new WoLevelAdapter(dataMucDo);

        List<StatusKey> dataLoaiGiaoViec = new ArrayList<>();
        dataLoaiGiaoViec.add(new StatusKey("0", ViewUtils.getStringFromXml(R.string.khong_kiem_tra, App.getInstance())));
        dataLoaiGiaoViec.add(new StatusKey("1", ViewUtils.getStringFromXml(R.string.co_kiem_tra, App.getInstance())));
        mLoaiGiaoViecAdapter = new JobStatusAdapter(dataLoaiGiaoViec);

    }


    /**
     * mMucdo holds a zero-based AlarmLv ordinal, and getGiaoViecBody sends it plus one. For
     * example, if RAT_NGHIEM_TRONG has ordinal 0, the request carries 1.
     */
    private void setDefaultValue() {
        mAlarmId = -1;
        mLoaiGiaoViec = 0;
        mMucdo = AlarmLv.RAT_NGHIEM_TRONG.ordinal();
    }

    public String getmTen() {
        return mTen;
    }

    public CongViecModel setmTen(String mTen) {
        this.mTen = mTen;
        return this;
    }

    public int getmTrangThai() {
        return mTrangThai;
    }

    public CongViecModel setmTrangThai(int mTrangThai) {
        this.mTrangThai = mTrangThai;
        return this;
    }

    public String getUnitIdExecute() {
        return unitIdExecute;
    }

    public CongViecModel setUnitIdExecute(String unitIdExecute) {
        this.unitIdExecute = unitIdExecute;
        return this;
    }

    public AutoCompleteModel getmProvince() {
        return mProvince;
    }

    public CongViecModel setmProvince(AutoCompleteModel mProvince) {
        this.mProvince = mProvince;
        return this;
    }

    public AutoCompleteModel getmDistrict() {
        return mDistrict;
    }

    public CongViecModel setmDistrict(AutoCompleteModel mDistrict) {
        this.mDistrict = mDistrict;
        return this;
    }

    public CongViecModel setmMucDoAdapter(WoLevelAdapter mMucDoAdapter) {
        this.mMucDoAdapter = mMucDoAdapter;
        return this;
    }

    public CongViecModel setmLoaiGiaoViecAdapter(JobStatusAdapter mLoaiGiaoViecAdapter) {
        this.mLoaiGiaoViecAdapter = mLoaiGiaoViecAdapter;
        return this;
    }

    public int getmMucdo() {
        return mMucdo;
    }

    public CongViecModel setmMucdo(int mMucdo) {
        this.mMucdo = mMucdo;
        return this;
    }

    public int getmLoaiGiaoViec() {
        return mLoaiGiaoViec;
    }

    public CongViecModel setmLoaiGiaoViec(int mLoaiGiaoViec) {
        this.mLoaiGiaoViec = mLoaiGiaoViec;
        return this;
    }

    public String getmThoiGianXuLyChoPhep() {
        return mThoiGianXuLyChoPhep;
    }

    public CongViecModel setmThoiGianXuLyChoPhep(String mThoiGianXuLyChoPhep) {
        this.mThoiGianXuLyChoPhep = mThoiGianXuLyChoPhep;
        return this;
    }

    public String getmGhiChu() {
        return mGhiChu;
    }

    public CongViecModel setmGhiChu(String mGhiChu) {
        this.mGhiChu = mGhiChu;
        return this;
    }

    public AutoCompleteModel getProvince() {
        return mProvince;
    }

    public CongViecModel setProvince(AutoCompleteModel province) {
        mProvince = province;
        return this;
    }

    public AutoCompleteModel getDistrict() {
        return mDistrict;
    }

    public CongViecModel setDistrict(AutoCompleteModel district) {
        mDistrict = district;
        return this;
    }

    public WoLevelAdapter getmMucDoAdapter() {
        return mMucDoAdapter;
    }

    public JobStatusAdapter getmLoaiGiaoViecAdapter() {
        return mLoaiGiaoViecAdapter;
    }

    /**
     * Returns the message for the first check that fails, or null when the trimmed name, the
     * service and the staff are all present. A name of only spaces fails the first check.
     * getGiaoViecBody dereferences userDTO, so call it only after this returns null.
     */
    public String validate() {
        if (mTen == null || StringUtils.isEmpty(mTen.trim())) {
            return App.getInstance().getString(R.string.validate_name_job);
        }
        if (mService == null) {
            return App.getInstance().getString(R.string.validate_requried_service);
        }
        if (userDTO == null) {
            return App.getInstance().getString(R.string.validate_required_nhan_vien);
        }
        return null;
    }

    public GiaoViecDTO getGiaoViecBody() {
        String provinceCode = null;
        // get value for location
        if (mProvince != null) {
            provinceCode = mProvince.getId();
        }
        if (mDistrict != null) {
            provinceCode = mDistrict.getId();
        }

        // The creator fields come from the stored login's StaffDTO, and each becomes null when
        // that StaffDTO is null.
        final StaffDTO userLogin = PrefWrapper.getUser(App.getInstance()).getStaffDTO();

        String serviceId = null;
        if (mService != null) {
            serviceId = String.valueOf(mService.getId());
        }
        // A set CanhBao takes precedence. mAlarmId is used only when no CanhBao is present and it
        // is not -1; otherwise alarmId stays null.
        String alarmId = null;
        if (alarm == null && mAlarmId != -1) {
            alarmId = String.valueOf(mAlarmId);
        } else if (alarm != null) {
            alarmId = alarm.getId() + "";
        }

        // The level is sent one-based, and the parent job is referenced by its id converted to a
        // string.
        return new GiaoViecDTO()
                .setmTen(mTen)
                .setmLoaiGiaoViec(mLoaiGiaoViec)
                .setmServiceId(serviceId)
                .setmMucdo(mMucdo + 1)
                .setLocationCode(provinceCode)
                .setmNhanVienId(userDTO.getmUserExecute())
                .setUnitIdExecute(userDTO.getUnitIdExecute())
                .setPositionCodeExecute(userDTO.getPositionCodeExecute())
                .setUnitNameExecute(userDTO.getUnitNameExecute())
                .setUnitCodeExecute(userDTO.getUnitCodeExecute())
                .setUnitNameCreate(userLogin == null ? null : userLogin.getUnitNameExecute())
                .setUserCreate(userLogin == null ? null : userLogin.getmUserExecute())
                .setUnitCodeCreate(userLogin == null ? null : userLogin.getUnitCodeExecute())
                .setUnitIdCreate(userLogin == null ? null : userLogin.getUnitIdExecute())
                .setmThoiGianXuLyChoPhep(mThoiGianXuLyChoPhep)
                .setmGhiChu(mGhiChu)
                .setWoParentCode(woParent != null ? (woParent.getId() + "") : null)
                .setAlarmId(alarmId);
    }

    public StaffDTO getUserDTO() {
        return userDTO;
    }

    public CongViec getWoParent() {
        return woParent;
    }

    public CongViecModel setWoParent(CongViec woParent) {
        this.woParent = woParent;
        return this;
    }

    public CanhBao getAlarm() {
        return alarm;
    }

    public CongViecModel setAlarm(CanhBao alarm) {
        this.alarm = alarm;
        return this;
    }

    public void setUserDTO(StaffDTO userDTO) {
        this.userDTO = userDTO;
    }

    /**
     * Applies alarm data first and parent job data second. When both are set, the parent's service
     * and job contents overwrite the values derived from the alarm.
     */
    public CongViecModel updateData() {
        // update from CanhBao
        if (alarm != null) {
            mService = alarm.getmService();
            // update title
            mTen = "[WO]_";
            // Class strings that match no constant are skipped, so valueOf is never called with an
            // unknown name.
            if (alarm.getAlarmClass() != null && EnumUtils.isValidEnum(AlarmClass.class, alarm.getAlarmClass())) {
                mTen += AlarmClass.valueOf(alarm.getAlarmClass()).toString() + "_";
            }
            if (alarm.getKpiCode() != null) {
                mTen += App.getInstance().getString(R.string.dang_bi_canh_bao_chi_tieu) + " " + alarm.getKpiCode() + " ";
            }
            if (alarm.getAlarmLevel() != null) {
                final String[] alarmLv = {
                        ViewUtils.getStringFromXml(R.string.label_rat_nghiem_trong, App.getInstance()),
                        ViewUtils.getStringFromXml(R.string.label_nghiem_trong, App.getInstance()),
                        ViewUtils.getStringFromXml(R.string.label_trung_binh, App.getInstance())
                };

                // The level must be a numeric string for parseInt. Only 1 to 3 pick one of the
                // three labels, and 0 or below adds nothing.
                int alarmLevel = Integer.parseInt(alarm.getAlarmLevel());
                if (alarmLevel > 0) {
                    mTen += App.getInstance().getString(R.string.muc_do) + " " + alarmLv[alarmLevel - 1];
                }
            }
        }

        // update if from Job
        if (woParent != null) {
            mService = woParent.getmService();
            mTen = woParent.getJobContents();
        }
        return this;
    }

    public TargetInTreeRoomModel getmService() {
        return mService;
    }

    public CongViecModel setmService(TargetInTreeRoomModel mService) {
        this.mService = mService;
        return this;
    }

    /**
     * Ham tra ve ten mac dinh cua cong viec
     */
    public String getCongViecNameDefault(String ten) {
        // Uses the same "[WO]_" prefix that updateData puts at the start of alarm-derived names.
        return "[WO]_" + ten;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }
}
