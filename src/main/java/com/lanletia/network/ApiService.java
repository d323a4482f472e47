/*
 * Retrofit interface declaring each backend endpoint; RetrofitRequest.getApi builds it, and the
 * presenters enqueue the returned Calls. Calls typed as ApiResponse can go through ApiCallback,
 * which checks the success flag and message and retries after a 401. The token, job-type,
 * specialty, today-shift, time-card and worked-hours calls return their own classes, which
 * ApiCallback's ApiResponse type cannot take, so they need their own handling, as getToken shows.
 */
package com.lanletia.network;

import com.lanletia.fragments.dashboard_v4.response.ShiftWidgetResponse;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.model.ReAuthTokenResponse;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.fragments.rapid_deployment.response.JobTypesResponse;
import com.lanletia.fragments.rapid_deployment.response.TimeCardResponse;
import com.lanletia.models.ClientDashboard;
import com.lanletia.models.Company;
import com.lanletia.models.MemberItem;
import com.lanletia.models.SuccessResponse;
import com.lanletia.models.TimeSheet;
import com.lanletia.models.TimeSheetSubmissionData;
import com.lanletia.models.User;
import com.lanletia.profile.employment_history.EmploymentHistoryRequestBody;
import com.lanletia.profile.presenter.response.SpecialtyResponse;
import com.lanletia.timesheet.presenter.request_bodies.SyncTimeCardsBody;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The app's REST calls. RetrofitRequest adds "Authorization: Bearer <token>" when it holds a token.
 */
public interface ApiService {

    /**
     * CreateUserPresenter sends company_id, platform and app_version in this body.
     */
    @POST("api/v1/users")
    Call<ApiResponse<User>> createUser(@Body HashMap<String, Object> body);

    /**
     * refresh becomes ?refresh=true or false; AppSettingsPresenter passes its forceRefresh here,
     * and ApiCallback asks for true after a 401.
     */
    @POST("api/v1/users/{user_id}/token")
    Call<ReAuthTokenResponse> getToken(@Path("user_id") String userId, @Query("refresh") boolean refresh);

    /**
     * Same path with refresh fixed to true in the URL, so it matches getToken(userId, true).
     */
    @POST("api/v1/users/{user_id}/token?refresh=true")
    Call<ReAuthTokenResponse> rapidDeploymentReauthToken(@Path("user_id") String userId);

    @DELETE("api/v1/users/{user_id}")
    Call<ApiResponse<Object>> deleteAccount(@Path("user_id") String userId);

    /**
     * AppSettingsPresenter sends "android" and the build's version name.
     */
    @GET("api/v1/app-version")
    Call<ApiResponse<AppVersion>> checkAppVersion(@Query("platform") String platform, @Query("version") String version);

    /**
     * The email goes as a query parameter, so it is part of the request URL.
     */
    @GET("api/v1/client-dashboard")
    Call<ApiResponse<ClientDashboard>> getClientDashboard(@Query("email") String email);

    @GET("api/v1/company/locations")
    Call<ApiResponse<Company>> getLocations();

    @GET("api/v1/member-info")
    Call<ApiResponse<MemberItem>> getUserInfo();

    @GET("api/v1/profiles/check")
    Call<ApiResponse<ProfileCheck>> checkProfile(@Query("email") String email);

    @POST("api/v1/profiles/verify-otp")
    Call<ApiResponse<SignIn>> verifyOtp(@Body HashMap<String, Object> body);

    @GET("api/v1/profile")
    Call<ApiResponse<Profile>> getProfile();

    @PUT("api/v1/profile")
    Call<ApiResponse<Object>> saveProfile(@Body HashMap<String, Object> body);

    @PUT("api/v1/profile/employment-history")
    Call<ApiResponse<Object>> saveEmploymentHistory(@Body EmploymentHistoryRequestBody body);

    @GET("api/v1/job-types")
    Call<JobTypesResponse> getJobTypes();

    @GET("api/v1/specialties")
    Call<SpecialtyResponse> getSpecialties();

    /**
     * date and time_zone are strings shaped by the caller; no format is enforced here.
     */
    @GET("api/v1/shifts/today")
    Call<ShiftWidgetResponse> todayShifts(@Query("date") String date, @Query("time_zone") String timeZone);

    /**
     * page selects one page of the list; ApiResponse.total carries the item count the paging
     * needs.
     */
    @GET("api/v1/shifts/available")
    Call<ApiResponse<List<Shift>>> getAvailableShifts(@Query("industry") String industry, @Query("page") int page,
                                                      @Query("sort_by") String sortBy, @Query("day") String day);

    @GET("api/v1/shifts/assigned")
    Call<ApiResponse<List<Shift>>> getAssignedShifts();

    @GET("api/v1/timesheets/company-location")
    Call<ApiResponse<TimeSheet>> getTimeSheetCompanyLocation();

    /**
     * Addressed by the time sheet's id; the answer comes in TimeCardResponse rather than
     * ApiResponse.
     */
    @GET("api/v1/timesheets/{time_sheet_id}")
    Call<TimeCardResponse> getTimeCard(@Path("time_sheet_id") String timeSheetId);

    /**
     * The time sheet id goes in the path and the remaining fields in the JSON body.
     */
    @POST("api/v1/timesheets/{time_sheet_id}/submit")
    Call<ApiResponse<TimeSheetSubmissionData>> submitTimeSheet(@Path("time_sheet_id") String timeSheetId,
                                                               @Body HashMap<String, Object> body);

    @POST("api/v1/timecards/sync")
    Call<ApiResponse<Object>> syncTimeCards(@Body SyncTimeCardsBody body);

    /**
     * Answers with a bare SuccessResponse that holds only a message, so no success flag is parsed.
     */
    @PUT("api/v1/timecards/hours")
    Call<SuccessResponse> submitWorkedHours(@Body HashMap<String, Object> body);
}
