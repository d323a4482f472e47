package com.lanletia.nettmp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanletia.AppController;
import com.lanletia.TestEnv;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.model.Shift;
import com.lanletia.fragments.rapid_deployment.shift_presenter.ShiftPresenter;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.helpers.RetrofitRequest;
import com.lanletia.models.Company;
import com.lanletia.presenter.AppSettingsPresenter;
import com.lanletia.presenter.CreateUserPresenter;
import com.lanletia.presenter.LocationPresenter;
import com.lanletia.profile.presenter.ProfilePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NetScratchTest {
    static void await(AtomicReference<?> ref) throws Exception {
        for (int i = 0; i < 200 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer", ref.get());
    }

    @Test
    public void flow() throws Exception {
        BackendServer backend = TestEnv.setUp();
        AppController app = AppController.getInstance();
        AtomicReference<Object> r = new AtomicReference<>();
        new CreateUserPresenter(app, new CreateUserPresenter.OnCreateUserListener() {
            public void onSuccessCreateUser() { r.set("ok"); }
            public void onFailedCreateUser(String e) { r.set("fail " + e); }
        });
        await(r);
        assertEquals("ok", r.get());
        String id = app.getDBAccess().getUser().userID;
        assertNotNull(id);
        System.out.println("user " + id);

        r.set(null);
        new AppSettingsPresenter().getToken(id, false, new AppSettingsPresenter.GetTokenListener() {
            public void onSuccessGetToken() { r.set("ok"); }
            public void onFailedGetToken(String e) { r.set("fail " + e); }
        });
        await(r);
        assertEquals("ok", r.get());
        assertEquals(backend.token(id), PreferenceHelper.getInstance(app).getString(RetrofitRequest.TOKEN_KEY));

        r.set(null);
        new AppSettingsPresenter().getToken("nobody", false, new AppSettingsPresenter.GetTokenListener() {
            public void onSuccessGetToken() { r.set("ok"); }
            public void onFailedGetToken(String e) { r.set("fail " + e); }
        });
        await(r);
        assertEquals("fail User not exist.", r.get());

        r.set(null);
        new AppSettingsPresenter().appVersionChecker(new AppSettingsPresenter.AppVersionCheckerListener() {
            public void onSuccessGettingVersion(boolean cur, String m, String url) { r.set(cur + " " + url); }
            public void onFailedGettingVersion(String e) { r.set("fail " + e); }
        });
        await(r);
        System.out.println("version " + r.get());

        // stale token → 401 → refresh → retry
        String old = backend.token(id);
        backend.expireToken(id);
        r.set(null);
        new ProfilePresenter(app).getProfile(new ProfilePresenter.GetProfileListener() {
            public void onSuccessGetProfile(Profile p) { r.set(p); }
            public void onFailedGetProfile(String e) { r.set("fail " + e); }
        });
        await(r);
        assertTrue(String.valueOf(r.get()), r.get() instanceof Profile);
        assertNotEquals(old, PreferenceHelper.getInstance(app).getString(RetrofitRequest.TOKEN_KEY));

        r.set(null);
        new LocationPresenter().getLocation(new LocationPresenter.LocationPresenterListener() {
            public void onSuccessGetLocation(Company c) { r.set(c); }
            public void onFailedGetLocation(String e) { r.set("fail " + e); }
        });
        await(r);
        assertEquals(2, ((Company) r.get()).getLocations().size());

        r.set(null);
        new ShiftPresenter(app).getAvailableShift(null, 1, "start_date", "", new ShiftPresenter.AvailableShiftListener() {
            public void onSuccessGetAvailableShift(int total, List<Shift> list) { r.set(total + "/" + list.size()); }
            public void onFailedGetAvailableShift(String e) { r.set("fail " + e); }
        });
        await(r);
        System.out.println("available " + r.get());

        // sign-in with OTP
        r.set(null);
        new ProfilePresenter(app).checkProfile("maria.santos@example.com", new ProfilePresenter.OnCheckProfileListener() {
            public void onProfileExist(boolean e, boolean v, boolean c, Profile p, String m) { r.set(e + " " + v + " " + c); }
            public void onFailedCheckingProfile(String m) { r.set("fail " + m); }
        });
        await(r);
        assertEquals("true true true", r.get());
        r.set(null);
        new ProfilePresenter(app).verifyOtp("maria.santos@example.com", "000000x", new ProfilePresenter.OnVerifyOtpListener() {
            public void onSuccessVerifyOtp(Profile p) { r.set(p); }
            public void onFailedVerifyOtp(String m) { r.set("fail " + m); }
        });
        await(r);
        assertEquals("fail Invalid code.", r.get());
        r.set(null);
        new ProfilePresenter(app).verifyOtp("maria.santos@example.com", backend.otp("maria.santos@example.com"), new ProfilePresenter.OnVerifyOtpListener() {
            public void onSuccessVerifyOtp(Profile p) { r.set(p); }
            public void onFailedVerifyOtp(String m) { r.set("fail " + m); }
        });
        await(r);
        assertEquals("user-maria", app.getDBAccess().getUser().userID);
        assertEquals("Maria", app.getDBAccess().getUser().getFirstName().substring(0, 5));

        // no network
        shadowOf(app.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        r.set(null);
        new ProfilePresenter(app).getProfile(new ProfilePresenter.GetProfileListener() {
            public void onSuccessGetProfile(Profile p) { r.set(p); }
            public void onFailedGetProfile(String e) { r.set("fail " + e); }
        });
        assertEquals("fail " + app.getString(com.lanletia.R.string.no_internet_connection), r.get());
        app.getDBAccess().clearUserData();
        assertNull(app.getDBAccess().getUser().userID);
    }
}
