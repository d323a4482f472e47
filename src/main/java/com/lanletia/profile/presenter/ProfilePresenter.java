/*
 * Wraps the profile calls to the backend. Each public method first checks the network. When it is
 * down, the method reports the no_internet_connection string to the listener's failure callback
 * and sends nothing. Otherwise it builds a call on the API that RetrofitRequest gives for
 * BuildConfig.DOMAIN and enqueues it, so the listener is called later with the response's data or
 * message. verifyOtp is the only method that writes shared state: it stores the token and user id
 * in PreferenceHelper, sets the token on RetrofitRequest and saves a User in the app database.
 * Both save paths go through one private helper. getSpecialties checks the raw Retrofit response
 * itself.
 */
package com.lanletia.profile.presenter;

import android.content.Context;

import com.lanletia.AppController;
import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.helpers.BasicUtils;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.Specialty;
import com.lanletia.models.User;
import com.lanletia.network.ApiCallback;
import com.lanletia.network.ApiResponse;
import com.lanletia.network.ApiService;
import com.lanletia.network.ProfileCheck;
import com.lanletia.network.SignIn;
import com.lanletia.profile.employment_history.EmploymentHistoryRequestBody;
import com.lanletia.profile.presenter.response.SpecialtyResponse;

import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the Context, used for the network check, string resources and the RetrofitRequest and
 * PreferenceHelper instances. Calls are asynchronous, so a listener may be invoked after the
 * method has returned.
 */
public class ProfilePresenter {
    private final Context context;

    public ProfilePresenter(Context context) {
        this.context = context;
    }

    /**
     * isExist, isVerified, isProfileComplete and profile come unchanged from the ProfileCheck
     * data; msg is the response's message.
     */
    public interface OnCheckProfileListener {
        void onProfileExist(boolean isExist, boolean isVerified, boolean isProfileComplete, Profile profile, String msg);

        void onFailedCheckingProfile(String msg);
    }

    public interface OnVerifyOtpListener {
        void onSuccessVerifyOtp(Profile profile);

        void onFailedVerifyOtp(String msg);
    }

    public interface GetProfileListener {
        void onSuccessGetProfile(Profile profile);

        void onFailedGetProfile(String errorMessage);
    }

    public interface SavePersonalInfoListener {
        void onSuccess(String message);

        void onFailed(String errorMessage);
    }

    public interface SaveEmploymentHistoryListener {
        void onSuccess(String msg);

        void onFailed(String msg);
    }

    public interface DeleteAccountListener {
        void onSuccessDeleteAccount();

        void onFailedDeleteAccount(String message);
    }

    public interface OnGetSpecialtiesListener {
        void onSuccessGetSpecialties(List<Specialty> specialties);

        void onFailedGetSpecialties(String message);
    }

    /** Says whether a profile exists for the email; for an existing one the server sends a one-time code. */
    public void checkProfile(String email, OnCheckProfileListener listener) {
        // When offline the failure is reported at once on the calling thread and no Call is
        // created.
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedCheckingProfile(context.getString(R.string.no_internet_connection));
            return;
        }
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).checkProfile(email)
                .enqueue(new ApiCallback<ProfileCheck>(context) {
                    @Override
                    public void onSuccess(ApiResponse<ProfileCheck> response) {
                        ProfileCheck check = response.getData();
                        listener.onProfileExist(check.isExist(), check.isVerified(), check.isProfileComplete(),
                                check.getProfile(), response.getMessage());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedCheckingProfile(message);
                    }
                });
    }

    /**
     * Signs in with the one-time code sent for the email: the profile's user becomes the local user,
     * and its token and id are stored for the following requests.
     */
    public void verifyOtp(String email, String otp, OnVerifyOtpListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedVerifyOtp(context.getString(R.string.no_internet_connection));
            return;
        }
        // The map keys are the JSON field names of the request body.
        HashMap<String, Object> body = new HashMap<>();
        body.put("email", email);
        body.put("otp", otp);
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).verifyOtp(body)
                .enqueue(new ApiCallback<SignIn>(context) {
                    @Override
                    public void onSuccess(ApiResponse<SignIn> response) {
                        // Profile and token both come from the SignIn data of one response.
                        Profile profile = response.getData().getProfile();
                        String token = response.getData().getToken();
                        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context);
                        // Token and user id are persisted before the listener runs, so they are
                        // already stored when it continues.
                        preferenceHelper.save(RetrofitRequest.TOKEN_KEY, token);
                        preferenceHelper.save(RetrofitRequest.USER_ID_KEY, profile.getUserId());
                        // The token is also set on the shared RetrofitRequest before the listener
                        // is notified, so a request the listener starts goes through an instance
                        // that already holds it.
                        RetrofitRequest.getInstance(context).setToken(token);
                        // The local User is built from the profile's user id, names and email; the
                        // user id is the same value stored under USER_ID_KEY.
                        AppController.getInstance().getDBAccess().saveUser(new User(profile.getUserId(),
                                profile.getFirstname(), profile.getLastname(), profile.getEmail()));
                        listener.onSuccessVerifyOtp(profile);
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedVerifyOtp(message);
                    }
                });
    }

    /** Gets the signed-in user's profile. */
    public void getProfile(GetProfileListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetProfile(context.getString(R.string.no_internet_connection));
            return;
        }
        RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN).getProfile()
                .enqueue(new ApiCallback<Profile>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Profile> response) {
                        listener.onSuccessGetProfile(response.getData());
                    }

                    @Override
                    public void onFailed(String message) {
                        listener.onFailedGetProfile(message);
                    }
                });
    }

    /** Saves the given profile fields (keys as in Profile's JSON). */
    public void saveProfileData(HashMap<String, String> map, SavePersonalInfoListener listener) {
        // Copies the String map into a new HashMap<String, Object> to match saveProfileFields; the
        // caller's map itself is not handed on.
        saveProfileFields(new HashMap<>(map), listener);
    }

    /** Saves the given profile fields, e.g. {"job_preference": JobPreference}. */
    public void saveProfileFields(HashMap<String, Object> fields, SavePersonalInfoListener listener) {
        // Both listener callbacks receive only a message string; the response data is not passed
        // on.
        save(api -> api.saveProfile(fields), listener::onSuccess, listener::onFailed);
    }

    /** Replaces the profile's employment history with the list of the body. */
    public void saveEmploymentHistory(EmploymentHistoryRequestBody body, SaveEmploymentHistoryListener listener) {
        save(api -> api.saveEmploymentHistory(body), listener::onSuccess, listener::onFailed);
    }

    /**
     * Shared path for the save calls: request picks the ApiService endpoint and builds its Call.
     * onSuccess gets the response message and onFailed gets the error message.
     */
    private void save(Function<ApiService, Call<ApiResponse<Object>>> request, Consumer<String> onSuccess, Consumer<String> onFailed) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            onFailed.accept(context.getString(R.string.no_internet_connection));
            return;
        }
        // The request function is applied only after the network check, so no Call is built while
        // offline.
        request.apply(RetrofitRequest.getInstance(context).getApi(BuildConfig.DOMAIN))
                .enqueue(new ApiCallback<Object>(context) {
                    @Override
                    public void onSuccess(ApiResponse<Object> response) {
                        // The response data is ignored; only the message is forwarded.
                        onSuccess.accept(response.getMessage());
                    }

                    @Override
                    public void onFailed(String message) {
                        onFailed.accept(message);
                    }
                });
    }

    /** Gets every specialty a worker can choose. */
    public void getSpecialties(OnGetSpecialtiesListener listener) {
        if (!BasicUtils.isNetworkAvailable(context)) {
            listener.onFailedGetSpecialties(context.getString(R.string.no_internet_connection));
            return;
        }
        // Kept in a local so the error body can be parsed with the same instance when the response
        // has no body.
        RetrofitRequest retrofitRequest = RetrofitRequest.getInstance(context);
        // Uses a plain Retrofit Callback rather than ApiCallback, so the status code and success
        // flag are checked here by hand.
        retrofitRequest.getApi(BuildConfig.DOMAIN).getSpecialties().enqueue(new Callback<SpecialtyResponse>() {
            @Override
            public void onResponse(Call<SpecialtyResponse> call, Response<SpecialtyResponse> res) {
                // Success needs all three: HTTP 200, a parsed body and isSuccess true. For
                // example, a 200 whose body has isSuccess false goes to the next branch and
                // reports that body's message.
                if (res.code() == 200 && res.body() != null && res.body().isSuccess()) {
                    listener.onSuccessGetSpecialties(res.body().getSpecialtyList());
                } else if (res.body() != null) {
                    // getMessage falls back to something_went_wrong itself.
                    listener.onFailedGetSpecialties(res.body().getMessage());
                } else {
                    // No parsed body, as with an error status: the message is the "message" entry
                    // of the map that getErrorMsg builds from the error body.
                    listener.onFailedGetSpecialties(retrofitRequest.getErrorMsg(res.errorBody()).get("message"));
                }
            }

            @Override
            public void onFailure(Call<SpecialtyResponse> call, Throwable t) {
                // Transport or conversion failure: the throwable's message, or the generic
                // something_went_wrong string when that message is null.
                listener.onFailedGetSpecialties(t.getMessage() != null ? t.getMessage() : context.getString(R.string.something_went_wrong));
            }
        });
    }
}
