/*
 * Declares the app's HTTP endpoints as a Retrofit interface, so Retrofit builds the implementation
 * at runtime and turns each annotated method into a request. Every method returns a Call wrapping
 * a ResponseDTO envelope around the typed payload, and nothing is sent until the caller executes
 * or enqueues that Call, which can be done only once. Relative paths are resolved against the base
 * URL given to the Retrofit builder, while the two paths that start with a slash resolve from the
 * host root instead. Query and header arguments that are null are left out of the request, while
 * primitive int and long arguments are always sent. The interface holds no state, so calls can be
 * made in any order; ordering such as login before data calls is left to callers and the server.
 */
package com.quaravio.canhbaochitieu.datasource.services;

import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentRepply;
import com.quaravio.canhbaochitieu.datasource.dto.AccMonth;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanDay;
import com.quaravio.canhbaochitieu.datasource.dto.AccValuePlanMonth;
import com.quaravio.canhbaochitieu.datasource.dto.ApiDetailDTO;
import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CaptchaDTO;
import com.quaravio.canhbaochitieu.datasource.dto.CommentCreateDTO;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.CongViecGroup;
import com.quaravio.canhbaochitieu.datasource.dto.DailyReport;
import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.canhbaochitieu.datasource.dto.GetCommentLIst;
import com.quaravio.canhbaochitieu.datasource.dto.GroupDTO;
import com.quaravio.canhbaochitieu.datasource.dto.KpiTrackingDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LChart;
import com.quaravio.canhbaochitieu.datasource.dto.ListCongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ListWarning;
import com.quaravio.canhbaochitieu.datasource.dto.LogPostServer;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetaDataRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ResponseDTO;
import com.quaravio.canhbaochitieu.datasource.dto.SearchUserDTOs;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.datasource.dto.Tokens;
import com.quaravio.canhbaochitieu.datasource.dto.UnitCorpDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.WrongDataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardAlarmSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.DashboardSectionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GiaoViecDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.Ranking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ReleaseNoteDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ShareGroupDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.StaffsShare;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.BlockMetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DashBoardV2;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.DeleteResultDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.ListIdRequest;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.Report;
import com.quaravio.canhbaochitieu.datasource.dto.v2.map.AreaMapInfo;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.canhbaochitieu.datasource.response.AlarmListResponse;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.dto.LookupNatureRequest;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao.UpdateCbDTO;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTChannel;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTCluster;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTData;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTGroup;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTSearchKpi;
import com.quaravio.canhbaochitieu.screen.giaoviec.GiaoViecDto;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.JobUpdateStatusDTO;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.UpdateCvDTO;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductResultList;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.ListStationResponse;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.RateResponseBody;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TraCuuNguCanhDTO;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit reads the HTTP method and path from each method's annotation and the parameter roles
 * from the parameter annotations. Adding a method without an HTTP annotation makes Retrofit reject
 * it when that method is first called.
 */
public interface ApiService {
    /**
     * As an interface field this is implicitly public static final, and no request built from this
     * interface reads it.
     */
    String SERVICE_NAME = "enterprise";

    /**
     * Takes no parameters, so the request is always the bare path, and the payload is the full
     * list of target groups in a single response.
     */
    @GET("vbi/data/listAllGroupTarget")
    Call<ResponseDTO<List<TargetGroupType>>> listAllTarget();

    /**
     * The offset and limit are primitive ints and always go on the query string, while any null
     * area, keyword or date filter is dropped. For example, offset 0, limit 20 and a null district
     * sends offset=0&limit=20 with no district key.
     */
    @GET("vbi/data/listTarget")
    Call<ResponseDTO<List<Target>>> listTarget(@Query("offset") int offset, @Query("limit") int limit, @Query("search_target") String keyword, @Query("province") String provinceCode, @Query("district") String DistrictCode, @Query("station") String stationCode, @Query("date") Long date);

    /**
     * Returns a single chart object rather than a list, and takes no paging arguments, so the
     * whole series for the filters comes back in one response.
     */
    @GET("vbi/data/chartAccValue")
    Call<ResponseDTO<LChart>> getChartAccValue(@Query("search_target") String keyword, @Query("province") String provinceCode, @Query("district") String DistrictCode, @Query("date") Long date);

    /**
     * Paged like listTarget: both paging ints are always sent, and the Long date is written as its
     * decimal string, or omitted when null.
     */
    @GET("vbi/data/accValueAccPlan")
    Call<ResponseDTO<List<AccValuePlanDay>>> getAccValueAccPlan(@Query("offset") int offset, @Query("limit") int limit, @Query("search_target") String keyword, @Query("province") String provinceCode, @Query("district") String DistrictCode, @Query("date") Long date);

    /**
     * Same filter set as getChartAccValue, but the payload is one monthly accumulation object.
     */
    @GET("vbi/data/accMonth")
    Call<ResponseDTO<AccMonth>> getAccMonth(@Query("search_target") String keyword, @Query("province") String provinceCode, @Query("district") String DistrictCode, @Query("date") Long date);

    /**
     * The monthly counterpart of getAccValueAccPlan, with the same paging and filter handling but
     * monthly plan rows in the list.
     */
    @GET("vbi/data/accValuePlanMonth")
    Call<ResponseDTO<List<AccValuePlanMonth>>> getAccValuePlanMonth(@Query("offset") int offset, @Query("limit") int limit, @Query("search_target") String keyword, @Query("province") String provinceCode, @Query("district") String DistrictCode, @Query("date") Long date);

    /**
     * Here the search_target key carries a numeric id instead of the keyword string used by the
     * other data calls, and a date range replaces the single date.
     */
    @GET("vbi/data/dayValue")
    Call<ResponseDTO<List<LChart>>> getDayValue(@Query("search_target") Long targetId, @Query("province") String provinceCode, @Query("district") String DistrictCode, @Query("from_date") Long fromDate, @Query("to_date") Long toDate);

    /**
     * The request body is serialized by the converter registered on the Retrofit instance, and a
     * null body makes Retrofit throw before any request is sent.
     */
    @POST("vbi/metadata/getMetadata")
    Call<ResponseDTO<UserDTO>> getMetadata(@Body MetaDataRequestDTO dataRequestDTO);

    /**
     * Posts the same request type as getMetadata but to the v1 path, and reads the reply as
     * MetadataDTO instead of UserDTO.
     */
    @POST("vbi/metadata/v1/getMetadata")
    Call<ResponseDTO<MetadataDTO>> getNewMetadata(@Body MetaDataRequestDTO dataRequestDTO);

    /**
     * The area-scope request travels in the body, so none of its fields appear on the query
     * string.
     */
    @POST("vbi/metadata/getAreaScope")
    Call<ResponseDTO<AreaScopes>> getAreaScope(@Body AreaScopeRequestDTO areaScopeRequest);

    /**
     * Sends the token pair in the body; the untyped payload means callers can inspect only the
     * envelope and a generic object.
     */
    @POST("vbi/authen/logout")
    Call<ResponseDTO<Object>> logout(@Body Tokens tokens);

    /**
     * Reuses the LoginDto body type of the password login but posts it to the fingerprint path,
     * with no captcha headers.
     */
    @POST("vbi/authen/fingerprint")
    Call<ResponseDTO<Object>> loginByTouchId(@Body LoginDto loginDto);

    /**
     * Overloaded with the method below: Java picks this one by its single argument, and it calls a
     * different path that returns a plain list.
     */
    @GET("vbi/data/getStationList")
    Call<ResponseDTO<List<BroadcastStationDTO>>> getListStation(@Query("district") String district);

    /**
     * The four-argument overload calls the lookup path, which is paged through offset and limit.
     * Both ints are always sent, and a null textSearch is dropped.
     */
    @GET("vbi/lookup/stations")
    Call<ResponseDTO<ListStationResponse>> getListStation(@Query("district") String district, @Query("offset") int page, @Query("limit") int pageSize, @Query("textSearch") String textSearch);

    /**
     * Posts the lookup request in the body and gets back suggestions shaped as TraCuuNguCanhDTO.
     */
    @POST("vbi/lookup/contextSearch")
    Call<ResponseDTO<TraCuuNguCanhDTO>> getSuggestTCNC(@Body LookupNatureRequest lookupNatureRequest);

    /**
     * The fully qualified ChartListDTO is the same v2 class that is imported above, so this
     * payload type matches getServiceChart.
     */
    @POST("vbi/lookup")
    Call<ResponseDTO<com.quaravio.canhbaochitieu.datasource.dto.v2.ChartListDTO>> getTCNCResult(@Body AdvanceSearchData advanceSearchData);

    //region MAP-CHART APIs
    @GET("vbi/data2/channelService")
    Call<ResponseDTO<DashBoardV2>> listChannelService(@Query("serviceId") String serviceId, @Query("channelId") String channelId, @Query("province") String province, @Query("district") String district, @Query("date") Long date);

    /**
     * Same query set as listChannelService minus channelId, returning the same DashBoardV2 shape.
     */
    @GET("vbi/data2/productService")
    Call<ResponseDTO<DashBoardV2>> listProductService(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String district, @Query("date") Long date);

    /**
     * Passes rankingObject through as a raw string, so the server decides which values it accepts.
     */
    @GET("vbi/data2/fullRanking")
    Call<ResponseDTO<ItemVerticalStackColumnChartData>> getFullRanking(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String district, @Query("rankingObject") String rankingObject, @Query("date") Long date);

    /**
     * The timeInterval string selects the grouping that the server applies to the stacked chart;
     * the other filters match listProductService.
     */
    @GET("vbi/data2/stackBarChartExtend")
    Call<ResponseDTO<ItemVerticalStackColumnChartService>> changeViewTypeStackChart(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String districtCode, @Query("date") Long date, @Query("timeInterval") String timeInterval);

    /**
     * Takes ten query values; each null one is omitted, so the same method serves calls that
     * differ only in which filters are set.
     */
    @GET("vbi/service/analystic")
    Call<ResponseDTO<ChartListDTO>> getServiceChart(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String district, @Query("stationCode") String stationCode, @Query("date") Long date, @Query("rankingObject") String rankingObject, @Query("khoiId") String khoiId, @Query("cycleTime") String cycleTime, @Query("fromDate") Long fromDate, @Query("timeEquivalent") String timeEquivalent);
    /**
     * Builds exactly the same request as getServiceChart, with the same path and the same query
     * keys in the same order, so the two differ only in their Java name.
     */
    @GET("vbi/service/analystic")
    Call<ResponseDTO<ChartListDTO>> getServiceChartOffline(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String district, @Query("stationCode") String stationCode, @Query("date") Long date, @Query("rankingObject") String rankingObject, @Query("khoiId") String khoiId, @Query("cycleTime") String cycleTime, @Query("fromDate") Long fromDate, @Query("timeEquivalent") String timeEquivalent);

    /**
     * Here the deptId argument is sent under the khoiId key and the rangeDate argument under the
     * date key.
     */
    @GET("vbi/ranking/multiRanking")
    Call<ResponseDTO<Ranking>> getRanking(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String district, @Query("date") Long rangeDate, @Query("khoiId") String deptId, @Query("rankingType") String rankingType, @Query("rankingObject") String rankingObject, @Query("filter") String filter);
    /**
     * Identical to getRanking except that the khoiId query is absent, so the server receives no
     * department filter at all.
     */
    @GET("vbi/ranking/multiRanking")
    Call<ResponseDTO<Ranking>> getRankingOffline(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String district, @Query("date") Long rangeDate, @Query("rankingType") String rankingType, @Query("rankingObject") String rankingObject, @Query("filter") String filter);

    /**
     * Calls a path spelled differently from getFullRanking's fullRanking and returns the
     * stacked-column service type, with viewType as its only query.
     */
    @GET("vbi/data2/fullRaking")
    Call<ResponseDTO<ItemVerticalStackColumnChartService>> getVerticalChartService(@Query("viewType") String viewType);

    /**
     * Hits the ranking module's fullRanking path, not the data2 one used by getFullRanking, and
     * adds orderBy and filter strings.
     */
    @GET("vbi/ranking/fullRanking")
    Call<ResponseDTO<ItemHorizontalStackRankingUnitChartData>> getHorizontalStackRanking(@Query("serviceId") String serviceId, @Query("province") String province, @Query("district") String district, @Query("rankingObject") String rankingObject, @Query("date") Long date, @Query("orderBy") String orderBy, @Query("filter") String filter);

    /**
     * Sends the date range as fromDate and toDate together with the cycleTime string, and returns
     * the product analysis list.
     */
    @GET("vbi/product/analysis")
    Call<ResponseDTO<ProductResultList>> getListPhanTichSanPhamChuyenSau(@Query("province") String province, @Query("district") String district, @Query("layerId") String layerId, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("cycleTime") String cycleTime);

    /**
     * Overloaded with the method below: Java chooses by parameter count, and this five-argument
     * form sends toDate as a Long.
     */
    @GET("vbi/data2/fullUserLog")
    Call<ResponseDTO<BaseItemService>> getFullUserLog(@Query("areaCode") String areaCode, @Query("deptLevel") String deptLevel, @Query("groupBy") String groupBy, @Query("drawType") String drawType, @Query("toDate") Long toDate);
    /**
     * The seven-argument overload calls the fullUserLogTD path and sends toDate as a String, so
     * callers must format the date themselves.
     */
    @GET("vbi/data2/fullUserLogTD")
    Call<ResponseDTO<BaseItemService>> getFullUserLog(@Query("areaCode") String areaCode, @Query("serviceIds") String serviceIds, @Query("drawType") String drawType, @Query("groupBy") String groupBy, @Query("cardId") String cardId, @Query("cycleTime") String cycleTime , @Query("toDate") String toDate );
    //endregion

    @GET("vbi/jobAlarm/wo/list")
    Call<ResponseDTO<ListCongViec>> listJobs(@Query("sort") String sort,
                                             @Query("search_start_time_from") Long searchStartTimeFrom,
                                             @Query("search_start_time_to") Long searchStartTimeTo,
                                             @Query("search_end_time_from") Long searchEndTimeFrom,
                                             @Query("search_end_time_to") Long searchEndTimeTo,
                                             @Query("search_deadline_time_from") Long searchDeadlineTimeFrom,
                                             @Query("search_deadline_time_to") Long searchDeadlineTimeTo,
                                             @Query("filter_task_status") String filterTask,
                                             @Query("owner") String owner,
                                             @Query("assignee") String assignee);

    /**
     * The alarm id is a primitive long and is always sent, so a caller cannot leave it out by
     * passing null.
     */
    @GET("vbi/jobAlarm/wo/listByAlarm")
    Call<ResponseDTO<List<CongViecGroup>>> listJobsByAlarm(@Query("alarm_id") long asgId);

    /**
     * The leading slash makes Retrofit discard any path segments of the base URL and resolve this
     * from the host root.
     */
    @GET("/vBIServices/vbi/apitracking/get-api-detail")
    Call<ResponseDTO<List<ApiDetailDTO>>> getListApi();

    /**
     * Also host-absolute. The page int is always sent, while the date bounds and timing filters
     * are strings that are dropped when null.
     */
    @GET("/vBIServices/vbi/apitracking/get-list-tracking")
    Call<ResponseDTO<List<KpiTrackingDTO>>> getListKpi(@Query("username") String username,
                                                   @Query("from") String fromDate,
                                                   @Query("to") String endDate,
                                                   @Query("api") String api,
                                                   @Query("timeSv") String timeSv,
                                                   @Query("timeCl") String timeCl,
                                                   @Query("page") int page);

    /**
     * Paging ints are always sent. A null warningId leaves out the warning key, and each search
     * field is dropped independently when null.
     */
    @GET("vbi/jobAlarm/listStaff")
    Call<ResponseDTO<SearchUserDTOs>> listStaff(
            @Query("offset") int page,
            @Query("limit") int pageSize,
            @Query("warning") Long warningId,
            @Query("search_name") String searchName,
            @Query("search_email") String searchEmail,
            @Query("search_phone") String searchPhone,
            @Query("unit_ids") String unitIds);

    /**
     * Returns the unit tree as UnitCorpDTO; the version string is sent so the server can answer by
     * version.
     */
    @GET("vbi/data/listUnitsCorp")
    Call<ResponseDTO<UnitCorpDTO>> getUnitsCorp(@Query("version") String version);

    /**
     * Same response type and version query as getUnitsCorp, but served from the metadata module's
     * business-unit tree path.
     */
    @GET("vbi/metadata/get-business-unit-tree")
    Call<ResponseDTO<UnitCorpDTO>> getUnitsCorpV2(@Query("version") String version);

    /**
     * No parameters; returns a single Department object rather than a list.
     */
    @GET("vbi/data/listAllDepartment")
    Call<ResponseDTO<Department>> listAllDepartment();

    /**
     * A null area_code omits the key entirely, so the server receives no area filter.
     */
    @GET("vbi/data/listProvinceDistrict")
    Call<ResponseDTO<List<Area>>> listProvinceDistrict(@Query("area_code") String area_code);

    /**
     * Posts the same LoginDto used at login, and returns the user in a typed UserDTO payload.
     */
    @POST("vbi/authen/verifyOtp")
    Call<ResponseDTO<UserDTO>> verifyOTP(@Body LoginDto loginDto);

    /**
     * No parameters; supplies the list of alarm groups in one response.
     */
    @GET("vbi/jobAlarm/gbws/getListAlarmGroup")
    Call<ResponseDTO<List<CBBTGroup>>> getListAlarmGroup();

    /**
     * No parameters; supplies the list of channels in one response.
     */
    @GET("vbi/jobAlarm/gbws/getListChannel")
    Call<ResponseDTO<List<CBBTChannel>>> getListChannel();

    /**
     * A null Integer level omits alarmLevel, unlike the int paging fields elsewhere, so a caller
     * can request all levels by passing null.
     */
    @GET("vbi/jobAlarm/alarmBoc2")
    Call<ResponseDTO<AlarmListResponse>> listAlarms2(@Query("serviceId") String serviceId, @Query("alarmGroupType") String alarmGroupType, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("channelId") String channelId, @Query("province") String province, @Query("district") String district, @Query("station") String station, @Query("alarmLevel") Integer level);

    /**
     * The date here is a String, so the caller chooses its format, unlike the Long dates in the
     * class and detail calls below.
     */
    @GET("vbi/data3/subscriberWarning")
    Call<ResponseDTO<ListWarning>> subscriberWarning(@Query("province") String province, @Query("district") String district, @Query("date") String date);

    /**
     * Same three string parameters as subscriberWarning but a grouped path, with the same
     * ListWarning payload.
     */
    @GET("vbi/data3/subscriberWarningGroup")
    Call<ResponseDTO<ListWarning>> groupSubscriberWarning(@Query("province") String province, @Query("district") String district, @Query("date") String date);

    /**
     * The date is a Long here, and groupId is an Integer that is omitted when null.
     */
    @GET("vbi/data3/subscriberWarningClass")
    Call<ResponseDTO<ListWarning>> getSubcriberWarningClass(@Query("date") Long date, @Query("province") String province, @Query("district") String district, @Query("groupId") Integer groupId);

    /**
     * Narrows the class view by both classId and groupId, and returns a DashBoardV2 instead of a
     * ListWarning.
     */
    @GET("vbi/data3/subscriberWarningClassDetail")
    Call<ResponseDTO<DashBoardV2>> getSubscriberWarningClassDetail(@Query("province") String province, @Query("district") String district, @Query("date") Long date, @Query("classId") Integer classId, @Query("groupId") Integer groupId);

    /**
     * Null filters are left out; the offset and limit are always sent.
     */
    @GET("vbi/jobAlarm/findStaff")
    Call<ResponseDTO<List<StaffDTO>>> findStaff(@Query("keyWord") String keyWord, @Query("province") String province, @Query("district") String district, @Query("channelId") String channelId, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * Uses boxed Integer paging, so a null pageIndex or pageSize is left out, unlike the int
     * paging in findStaff.
     */
    @GET("vbi/custom-dashboard/findStaff")
    Call<ResponseDTO<StaffsShare>> findStaffToShare(@Query("textInput") String textInput, @Query("pageIndex") Integer pageIndex, @Query("pageSize") Integer pageSize);

    /**
     * Posts the screen-level GiaoViecDto and returns the updated alarm as CanhBao.
     */
    @POST("vbi/jobAlarm/jobAlarmDelivery")
    Call<ResponseDTO<CanhBao>> deliveryJob(@Body GiaoViecDto giaoViec);

    /**
     * Takes the v2 GiaoViecDTO, a different class from the GiaoViecDto used by deliveryJob, and
     * returns an untyped payload.
     */
    @POST("vbi/jobAlarm/wo/new")
    Call<ResponseDTO<Object>> createNewWO(@Body GiaoViecDTO giaoViec);

    /**
     * The comment list query travels as a POST body rather than as query parameters, and the reply
     * is the CommentRepply structure.
     */
    @POST("vbi/comment/getByItem")
    Call<ResponseDTO<CommentRepply>> getListComment(@Body GetCommentLIst getCommentList);

    /**
     * createComment and editComment post the same CommentCreateDTO type, so only the path tells
     * the server whether to create or edit.
     */
    @POST("vbi/comment/create")
    Call<ResponseDTO<CommentDTO>> createComment(@Body CommentCreateDTO commentCreate);

    /**
     * Returns the edited comment in the same CommentDTO shape as a create.
     */
    @POST("vbi/comment/edit")
    Call<ResponseDTO<CommentDTO>> editComment(@Body CommentCreateDTO commentEdit);

    /**
     * Has no body parameter, so Retrofit attaches an empty body to the POST and the id travels
     * only on the query string.
     */
    @POST("vbi/comment/delete")
    Call<ResponseDTO<Boolean>> deleteComment(@Query("commentId") long commentId);

    /**
     * The update body's fields are serialized by the converter, and the reply is the updated
     * alarm.
     */
    @POST("vbi/jobAlarm/alarmUpdate")
    Call<ResponseDTO<CanhBao>> updateAlarm(@Body UpdateCbDTO updateCbDTO);

    /**
     * Both job update calls return CongViec, but this one posts UpdateCvDTO to jobsUpdate while
     * the next posts a status object to the work-order path.
     */
    @POST("vbi/jobAlarm/jobsUpdate")
    Call<ResponseDTO<CongViec>> updateJob(@Body UpdateCvDTO updateCv);

    /**
     * Posts only the status-update DTO to the work-order update path and returns the job as
     * CongViec.
     */
    @POST("vbi/jobAlarm/wo/update")
    Call<ResponseDTO<CongViec>> updateJobStatus(@Body JobUpdateStatusDTO jobUpdateStatus);

    /**
     * Sends the captcha id and text as headers next to the credentials body. A null header is
     * skipped, so a login without captcha simply omits them.
     */
    @POST("vbi/authen/login")
    Call<ResponseDTO<UserDTO>> loginVer2(@Header("Captcha-Id") String captchaId, @Header("Captcha-Content") String captchaContent, @Body LoginDto loginDto);

    /**
     * Same path as loginVer2 but adds version and timezone headers and leaves the payload untyped,
     * so callers interpret the response themselves.
     */
    @POST("vbi/authen/login")
    Call<ResponseDTO<Object>> login(@Header("Captcha-Id") String captchaId, @Header("Captcha-Content") String captchaContent, @Header("version") String version, @Header("timezone") String timezone, @Body LoginDto loginDto);

    /**
     * Reuses the login body type, so the server gets the same identifying fields it saw at login.
     */
    @POST("vbi/authen/resendOtp")
    Call<ResponseDTO<Object>> resendOtp(@Body LoginDto loginDto);

    /**
     * refuseShare and acceptShare send only the shareId query on an otherwise empty POST.
     */
    @POST("vbi/custom-dashboard/refuseShare")
    Call<ResponseDTO<Object>> refuseShare(@Query("shareId") String shareId);

    /**
     * Mirrors refuseShare on the accept path, with the same single shareId query.
     */
    @POST("vbi/custom-dashboard/acceptShare")
    Call<ResponseDTO<Object>> acceptShare(@Query("shareId") String shareId);

    /**
     * All receivers go into one receiverIds query value, so any combining of several ids happens
     * before this call.
     */
    @POST("vbi/custom-dashboard/share")
    Call<ResponseDTO<Object>> shareGroup(@Query("groupId") String groupId, @Query("receiverIds") String reiverIds);

    /**
     * Unlike shareGroup, this takes a single receiverId key.
     */
    @POST("vbi/custom-dashboard/unshare")
    Call<ResponseDTO<Object>> unShareGroup(@Query("groupId") String groupId, @Query("receiverId") String reiverId);
    /**
     * No parameters; the CaptchaDTO it returns supplies the id sent back in the Captcha-Id header
     * at login.
     */
    @GET("vbi/authen/getCaptcha")
    Call<ResponseDTO<CaptchaDTO>> loadCaptchaImage();

    /**
     * The payload is decoded directly into the Room model class, so the same type serves both the
     * network reply and local storage.
     */
    @GET("vbi/data/listAllTarget")
    Call<ResponseDTO<List<TargetInTreeRoomModel>>> getTargetTree();

    /**
     * Same Room model list as getTargetTree, from the ranking target path.
     */
    @GET("vbi/data/listRankingTarget")
    Call<ResponseDTO<List<TargetInTreeRoomModel>>> getRankingListTarget();

    /**
     * Overloaded with the next method on the same path; Java tells them apart only by their
     * parameter lists, and they send different query sets.
     */
    @GET("vbi/data2/dashboard")
    Call<ResponseDTO<DashBoardV2>> getDashboardData(@Query("acceptSuggest") String acceptSuggest, @Query("groupId") String serviceId, @Query("cycleTime") String cycleTime, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("areaCode") String areaCode, @Query("groupType") String groupType, @Query("province") String province, @Query("groupServiceCode") String groupServiceCode, @Query("dashboardType") String dashboardType);

    /**
     * This eight-argument overload sends the district and rankingFilter keys but no cycleTime,
     * fromDate or areaCode.
     */
    @GET("vbi/data2/dashboard")
    Call<ResponseDTO<DashBoardV2>> getDashboardData(@Query("groupId") String serviceId, @Query("acceptSuggest") String acceptSuggest, @Query("rankingFilter") String rankingFilter, @Query("province") String provinceCode, @Query("district") String districtCode, @Query("toDate") Long toDate, @Query("groupType") String groupType, @Query("groupServiceCode") String groupServiceCode);

    /**
     * Sends the provinceCode argument under the areaCode key and adds a date range to the group
     * lookup.
     */
    @GET("vbi/data2/dashboardGroupService")
    Call<ResponseDTO<DashBoardV2>> getDashboardGroupDetail(@Query("groupId") String serviceId, @Query("areaCode") String provinceCode, @Query("cycleTime") String cycleTime, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate);

    /**
     * Same path as getDashboardGroupDetail but with no date range, so both date keys are absent
     * from the request.
     */
    @GET("vbi/data2/dashboardGroupService")
    Call<ResponseDTO<DashBoardV2>> getGroupDetail(@Query("groupId") String serviceId, @Query("areaCode") String provinceCode, @Query("cycleTime") String cycleTime);

    /**
     * No parameters; supplies the dashboard groups as a list of Report objects.
     */
    @GET("vbi/data2/getListDashboardGroup")
    Call<ResponseDTO<List<Report>>> getListDashboardGroup();

    /**
     * createGroupDashboard and editGroupDashboard post the whole Report object, and the server
     * returns the resulting Report.
     */
    @POST("vbi/custom-dashboard/add-group")
    Call<ResponseDTO<Report>> createGroupDashboard(@Body Report report);
    /**
     * Sends only the source groupId and the new name as query values on an empty POST.
     */
    @POST("vbi/custom-dashboard/clone-group")
    Call<ResponseDTO<Report>> cloneGroupDashboard(@Query("groupId") String serviceId, @Query("groupName") String groupName);

    /**
     * Posts the full Report to the edit path, so the server gets every field of the group and not
     * only the changed ones.
     */
    @POST("vbi/custom-dashboard/edit-group")
    Call<ResponseDTO<Report>> editGroupDashboard(@Body Report report);

    /**
     * Sends the group id as the only query value; the Boolean payload reports the outcome.
     */
    @POST("vbi/custom-dashboard/delete-group")
    Call<ResponseDTO<Boolean>> deleteGroupDashboard(@Query("groupId") String serviceId);

    /**
     * addBlockDashboard and editBlockDashboard post the same BlockMetadataDTO, so the path alone
     * selects add or edit.
     */
    @POST("vbi/custom-dashboard/add-block")
    Call<ResponseDTO<Boolean>> addBlockDashboard(@Body BlockMetadataDTO blockMetadata);

    /**
     * Overloaded with the next method: this one-argument form calls delete-block and returns a
     * Boolean.
     */
    @POST("vbi/custom-dashboard/delete-block")
    Call<ResponseDTO<Boolean>> deleteBlockDashboard(@Query("blockId") String serviceId);

    /**
     * The two-argument overload calls delete-block2 and also sends the groupId, returning a
     * DeleteResultDTO.
     */
    @POST("vbi/custom-dashboard/delete-block2")
    Call<ResponseDTO<DeleteResultDTO>> deleteBlockDashboard(@Query("blockId") String blockId, @Query("groupId") String groupId);

    /**
     * Posts the block metadata to the edit path and returns a Boolean.
     */
    @POST("vbi/custom-dashboard/edit-block")
    Call<ResponseDTO<Boolean>> editBlockDashboard(@Body BlockMetadataDTO blockMetadata);

    /**
     * orderGroupDashboard and orderBlockDashboard both send a ListIdRequest, whose id order the
     * server receives as given.
     */
    @POST("vbi/custom-dashboard/order-group")
    Call<ResponseDTO<Boolean>> orderGroupDashboard(@Body ListIdRequest listIdRequest);

    /**
     * Same body type as orderGroupDashboard, sent to the block ordering path.
     */
    @POST("vbi/custom-dashboard/order-block")
    Call<ResponseDTO<Boolean>> orderBlockDashboard(@Body ListIdRequest listIdRequest);

    /**
     * Any area level left null is dropped, so sending only a province asks about the province,
     * without district or station keys.
     */
    @GET("vbi/map/areaInfo")
    Call<ResponseDTO<InfoBlock>> getAreaMapDetails(@Query("serviceId") String serviceId, @Query("province") String provinceCode, @Query("district") String districtCode, @Query("station") String stationCode, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("cycleTime") String cycleTime);

    /**
     * Returns AreaMapInfo for the zoomed area, with meta passed through as an opaque string.
     */
    @GET("vbi/map/areaZoom")
    Call<ResponseDTO<AreaMapInfo>> getAreaMapZoom(@Query("serviceId") String serviceId, @Query("province") String provinceCode, @Query("district") String districtCode, @Query("toDate") Long toDate, @Query("meta") String meta);

    /**
     * Sends groupId, cycleTime, the date range and areaCode only, with none of the suggestion or
     * group-type keys of getDashboardData.
     */
    @GET("vbi/data2/dashboardFilter")
    Call<ResponseDTO<DashBoardV2>> getDashboardDataFilter(@Query("groupId") String serviceId, @Query("cycleTime") String cycleTime, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("areaCode") String areaCode);

    /**
     * Same path as getDashboardData but without the date range and area keys, so the server
     * receives no time or area filter.
     */
    @GET("vbi/data2/dashboard")
    Call<ResponseDTO<DashBoardV2>> getDashboardDataOffline(@Query("acceptSuggest") String acceptSuggest, @Query("groupId") String serviceId, @Query("cycleTime") String cycleTime, @Query("groupType") String groupType, @Query("groupServiceCode") String groupServiceCode);

    /**
     * Posts the rating body to the analytics path and returns an untyped payload.
     */
    @POST("vbi/analytics/nlp")
    Call<ResponseDTO<Object>> rateResponse(@Body RateResponseBody rateResponseBody);

    /**
     * The email goes on the query string, and the payload is PersonalInfo.
     */
    @GET("vbi/data2/getStaffInfo")
    Call<ResponseDTO<PersonalInfo>> getStaffInfo(@Query("email") String email);

    /**
     * The job id is sent as a string, together with optional owner and assignee filters.
     */
    @GET("vbi/jobAlarm/detailJob")
    Call<ResponseDTO<CongViec>> getDetailJob(@Query("id") String id, @Query("owner") String owner, @Query("assignee") String assignee);

    /**
     * A null alarmId omits the id key, leaving it to the server to reject the request.
     */
    @GET("vbi/jobAlarm/alarmDetail")
    Call<ResponseDTO<CanhBao>> getAlarmDetail(@Query("id") Long alarmId);

    /**
     * aspectCode and chartType select the detail view; both are dropped when null.
     */
    @GET("vbi/data2/aspectDetail")
    Call<ResponseDTO<ChartListDTO>> getAspectDetail(@Query("serviceId") String serviceId, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("areaCode") String areaCode, @Query("cycleTime") String cycleTime, @Query("aspectCode") String aspectCode, @Query("chartType") String chartType);

    /**
     * Same filters as getAspectDetail minus aspectCode, returning a DashboardSectionDTO.
     */
    @GET("vbi/data2/aspectFullRanking")
    Call<ResponseDTO<DashboardSectionDTO>> getAspectFullRanking(@Query("serviceId") String serviceId, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("areaCode") String areaCode, @Query("cycleTime") String cycleTime, @Query("chartType") String chartType);

    /**
     * Adds objectId to the aspect filters and returns a ChartListDTO.
     */
    @GET("vbi/data2/aspectServiceDetail")
    Call<ResponseDTO<ChartListDTO>> getServiceAspect(@Query("objectId") String objectId, @Query("serviceId") String serviceId, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("areaCode") String areaCode, @Query("cycleTime") String cycleTime);

    /**
     * The second aspect service path takes no objectId and returns DashboardSectionDTO instead of
     * ChartListDTO.
     */
    @GET("vbi/data2/aspectServiceDetail2")
    Call<ResponseDTO<DashboardSectionDTO>> getServiceAspect2(@Query("serviceId") String serviceId, @Query("fromDate") Long fromDate, @Query("toDate") Long toDate, @Query("areaCode") String areaCode, @Query("cycleTime") String cycleTime);

    /**
     * The page and pageSize ints go out as offset and limit and are always sent, while a null
     * parentId leaves out the parent filter.
     */
    @GET("vbi/jobAlarm/alarm")
    Call<ResponseDTO<AlarmListResponse>> getListAlarm(@Query("offset") int page,
                                                      @Query("limit") int pageSize,
                                                      @Query("sort") String sort,
                                                      @Query("group_target_id") String groupId,
                                                      @Query("filter_level") String filterLevel,
                                                      @Query("search_start_time_from") Long searchStartTimeFrom,
                                                      @Query("search_start_time_to") Long searchStartTimeTo,
                                                      @Query("filter_warning_group") String warningGroup,
                                                      @Query("filter_warning_status") String warningStatus,
                                                      @Query("parent_id") Long parentId);

    /**
     * The page is a primitive int that is always sent, while size is an Integer, so passing null
     * leaves out limit and lets the server use its own default.
     */
    @GET("vbi/jobAlarm/alarmChilds")
    Call<ResponseDTO<AlarmListResponse>> getListChildAlarm(@Query("offset") int page,
                                                           @Query("limit") Integer size,
                                                           @Query("filter_warning_status") String alarmStatus,
                                                           @Query("parent_id") Long parentId);

    /**
     * Takes date, month and year as separate strings, each omitted when null.
     */
    @GET("vbi/utility/reports")
    Call<ResponseDTO<List<DailyReport>>> getListUtilityReport(@Query("date") String date, @Query("month") String month, @Query("year") String year);

    /**
     * Returns the clusters for the given channel and area codes.
     */
    @GET("vbi/jobAlarm/gbws/getListCluster")
    Call<ResponseDTO<List<CBBTCluster>>> getListCluster(@Query("channelCode") String channelCode, @Query("provinceCode") String provinceCode, @Query("districtCode") String districtCode);

    /**
     * A null groupId omits the key, so the server receives no group filter.
     */
    @GET("vbi/jobAlarm/gbws/getListUnusualKpi")
    Call<ResponseDTO<List<CBBTSearchKpi>>> getListUnusualKpi(@Query("groupId") Long groupId);

    /**
     * Both bounds are Longs and are dropped independently when null.
     */
    @GET("vbi/utility/wrongDatas")
    Call<ResponseDTO<List<WrongDataDTO>>> getListWrongData(@Query("fromDate") Long fromDate, @Query("toDate") Long toDate);

    /**
     * The receiverId argument is sent under the plural shareIds key as one string.
     */
    @POST("vbi/custom-dashboard/deleteShare")
    Call<ResponseDTO<Object>> deleteShare(@Query("shareIds") String receiverId);

    /**
     * No parameters; lists the groups others have shared with the current user.
     */
    @GET("vbi/custom-dashboard/sharedToMe")
    Call<ResponseDTO<List<ShareGroupDTO>>> getSharedToMe();

    /**
     * No parameters; lists the groups the current user has shared with others.
     */
    @GET("vbi/custom-dashboard/sharedToOthers")
    Call<ResponseDTO<List<ShareGroupDTO>>> getSharedToOthers();

    /**
     * Sends versionCode and os so the server can choose which release notes apply.
     */
    @GET("vbi/utility/releaseVersion")
    Call<ResponseDTO<List<ReleaseNoteDTO>>> getReleaseNotes(@Query("versionCode") String versionCode, @Query("os") String os);

    /**
     * Each of the eight string filters is dropped when null, and fromDate is a String here, so the
     * caller formats it.
     */
    @GET("vbi/jobAlarm/gbws/getUnusualAlarmCommon")
    Call<ResponseDTO<List<CBBTData>>> getUnusualAlarmCommon(@Query("managerCode") String managerCode,
                                                            @Query("fromDate") String fromDate,
                                                            @Query("provinceCode") String provinceCode,
                                                            @Query("districtCode") String districtCode,
                                                            @Query("channelCode") String channelCode,
                                                            @Query("clusterCode") String clusterCode,
                                                            @Query("groupId") String groupId,
                                                            @Query("kpiCode") String kpiCode);

    /**
     * screenId picks the chart set; the remaining filters are strings that are dropped when null.
     */
    @GET("vbi/jobAlarm/gbws/getUnusualAlarmChart")
    Call<ResponseDTO<DashboardAlarmSectionDTO>> getUnusualAlarmChart(@Query("screenId") String screenId,
                                                                     @Query("fromDate") String fromDate,
                                                                     @Query("provinceCode") String provinceCode,
                                                                     @Query("districtCode") String districtCode);

    /**
     * No parameters; returns the group list from the metadata module.
     */
    @GET("vbi/metadata/get-list-group")
    Call<ResponseDTO<List<GroupDTO>>> getListGroup();

    /**
     * Posts the client log entry as a body to the server's log controller.
     */
    @POST("vbi/logController/saveClientLog")
    Call<ResponseDTO<Object>> saveClientLog(@Body LogPostServer log);

    /**
     * No parameters; the payload is the server's time as a String that the caller parses.
     */
    @GET("vbi/authen/getTime")
    Call<ResponseDTO<String>> getCurrentTime();

    /**
     * Sends a multipart body in which title and content become parts named by their annotations.
     * Each element of listImage is added as it is, carrying its own name and filename, and an
     * empty list adds no image parts.
     */
    @Multipart
    @POST("vbi/utility/feedback")
    Call<ResponseDTO<Boolean>> sendFeedBack(@Part("title") RequestBody title, @Part("content") RequestBody content, @Part List<MultipartBody.Part> listImage);

}
