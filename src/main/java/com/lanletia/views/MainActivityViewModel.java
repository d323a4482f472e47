/*
 * Holds the worker's profile and keeps Firebase push-topic subscriptions in step with it.
 * callRemoteProfile asks ProfilePresenter for the profile and posts either the profile or an error
 * message to LiveData, which the screen reads through profileLiveData; jobIndustryLiveData exposes
 * the industry stored by ProfileRepository. initTopicSubscriptionController takes a profile and
 * that stored industry, rewrites the stored industry and positions when they differ, then
 * subscribes or unsubscribes topics named from each id plus "-android". A boolean preference, kept
 * across calls, records whether subscriptions were sent, so the order of the industry check, the
 * hide branch and the subscribe branch matters.
 */
package com.lanletia.views;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.messaging.FirebaseMessaging;
import com.lanletia.fragments.rapid_deployment.model.JobIndustry;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.profile.dao.ProfileRepository;
import com.lanletia.fragments.rapid_deployment.profile.job_title.JobTitle;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.profile.presenter.ProfilePresenter;

import java.util.List;
import java.util.Objects;

public class MainActivityViewModel extends AndroidViewModel {
    private static final String TAG = "MainActivityViewModel";
    /**
     * Set with postValue from the presenter callback, so the callback need not run on the main
     * thread; observers receive the latest value.
     */
    private MutableLiveData<Profile> profileMutableLiveData = new MutableLiveData<>();
    /**
     * Holds the message from the most recent failed profile fetch.
     */
    private MutableLiveData<String> errorMessageLiveData = new MutableLiveData<>();
    public ProfileRepository profileRepository;
    private Context context;
    private PreferenceHelper preferenceHelper;


    public MainActivityViewModel(Application application) {
        super(application);

        // The application context is kept rather than an Activity, because a view model can
        // outlive the screen that created it.
        context = application.getApplicationContext();
        profileRepository = new ProfileRepository(application);
        preferenceHelper=PreferenceHelper.getInstance(context);
    }


    public void callRemoteProfile() {
        // A new presenter is made per call, so each call starts its own fetch and posts its own
        // result.
        ProfilePresenter profilePresenter = new ProfilePresenter(context);
        profilePresenter.getProfile(
                new ProfilePresenter.GetProfileListener() {
            @Override
            public void onSuccessGetProfile(Profile profile) {
                profileMutableLiveData.postValue(profile);
            }

            @Override
            public void onFailedGetProfile(String errorMessage) {
                errorMessageLiveData.postValue(errorMessage);

            }
        });
    }

    public LiveData<JobIndustry> jobIndustryLiveData() {
        // Passes the repository's LiveData straight through; this class adds no caching.
        return profileRepository.getJobIndustry();
    }


    /**
     * Subscribe topic (job position and job industry) to push notifications
     *
     * @param profile     - observer data
     * @param jobIndustry - check what job industry was previously saved
     */
    public void initTopicSubscriptionController(Profile profile, JobIndustry jobIndustry) {
        // Read once before any branch. A new industry and the hide path below reset this flag to
        // false, a failed subscription clears it, and the subscribe path sets it to true, so
        // subscriptions are sent only once until then.
        boolean isUserRegisteredToTopic = preferenceHelper.getBoolean("com.lanletia.tempusstaffingisUserRegisteredToPositionTopic");


        /*Compare profile and saved job industry
         *if not the same, update saved job industry and  job positions
         * */
        if (jobIndustry != null) {
            Log.d(TAG, "Profile industry id: " + profile.getIndustry());
            Log.d(TAG, "Profile view model industry id: " + jobIndustry.getId());

            // profile.getIndustry() must not be null here, or equals throws. When the stored
            // industry is null, this whole block is skipped and nothing is written to the
            // repository. Example: stored 12 and profile 15 take the update path, while 15 and 15
            // skip it.
            if (!profile.getIndustry().equals(jobIndustry.getId())) {

                Log.d(TAG, "UPDATING TO NEW JOB INDUSTRY");


                //Delete profile industry
                profileRepository.deleteJobIndustry();

                //insert new job industry
                JobIndustry newJobIndustry = new JobIndustry();
                // Only the id is set on the new stored industry.
                newJobIndustry.setId(profile.getIndustry());
                profileRepository.insertJobIndustry(newJobIndustry);


                //Unsubscribe to previous job industry topic and Subscribe to new job industry topic

                String previousIndustryFirebaseTopic = jobIndustry.getId()
                        + "-android";
                // Continuing the example, the old topic is "12-android" and the new one
                // "15-android"; positions below use the same id plus "-android" scheme.
                String newIndustryFirebaseTopic = profile.getIndustry()
                        + "-android";

                Log.d(TAG, "Unsubscribe to previous topic: " + previousIndustryFirebaseTopic
                        + "\n" + " Subscribing to new topic:" + newIndustryFirebaseTopic);


                // Both requests are asynchronous and are started back to back; these listeners
                // only log and leave the preference flag untouched.
                FirebaseMessaging.getInstance().unsubscribeFromTopic(previousIndustryFirebaseTopic)
                        .addOnCompleteListener(task -> Log.d(TAG, "Successfully unsubscribed to industry id: " + previousIndustryFirebaseTopic
                        ));

                FirebaseMessaging.getInstance().subscribeToTopic(newIndustryFirebaseTopic)
                        .addOnCompleteListener(task -> Log.d(TAG, "Successfully subscribe to industry id: " + newIndustryFirebaseTopic
                        ));


                // The stored positions' topics go first (the writer runs this before the delete
                // below), except those the new profile keeps; the flag is cleared so that the new
                // positions are subscribed below.
                List<JobTitle> newPositions = profile.getJobPositions();
                // Example: stored positions A and B with new positions A and C unsubscribes only
                // B's topic; A keeps its subscription and C is subscribed later because the flag
                // is cleared.
                profileRepository.readJobPositions(oldPositions -> {
                    for (JobTitle old : oldPositions)
                        if (newPositions == null || newPositions.stream().noneMatch(p -> Objects.equals(p.getJobId(), old.getJobId())))
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(old.getJobId() + "-android");
                });
                // Only the local copy changes; the stored preference is rewritten later by the
                // hide or subscribe branch.
                isUserRegisteredToTopic = false;

                /*Delete then re-insert new set of job positions*/
                Log.d(TAG, "deleting the job positions");
                // Deleting first means that a null position list in the profile leaves no stored
                // positions at all.
                profileRepository.deleteJobPositions();

                List<JobTitle> jobTitleList = profile.getJobPositions();

                if (jobTitleList != null) {
                    for (JobTitle jobTitle : jobTitleList) {
                        Log.d(TAG, "inserting position: " + jobTitle.getTitle());
                        profileRepository.insertJobPosition(jobTitle);
                    }
                }


            }
        }


        /*Subscribe and unsubscribe to job industry and position using shift publish*/
        Log.d(TAG, "isShowPublishedShifts: " + profile.isShowPublishedShifts());

        // This branch ignores the flag: it unsubscribes every current position topic and the
        // industry topic, then stores false so that turning shifts back on later subscribes
        // everything again.
        if (!profile.isShowPublishedShifts()) {
            Log.d(TAG, "Show published shift is false, un-subscribe to job position and industry topic");


            Log.d(TAG, "Un-subscribing to the job position and industry topic");

            //Call Firebase api unsubscribe to topic
            if (profile.getJobPositions() != null && profile.getJobPositions().size() > 0) {
                for (JobTitle jobTitle : profile.getJobPositions()) {
                    String selectedFirebaseTopic = jobTitle.getJobId() + "-android";
                    Log.d(TAG, "unsubscribe to job topic: " + selectedFirebaseTopic);
                    FirebaseMessaging.getInstance().unsubscribeFromTopic(selectedFirebaseTopic)
                            .addOnCompleteListener(task -> Log.d(TAG, "Successfully un-subscribe to job position " + jobTitle.getTitle()
                                    + ": " + selectedFirebaseTopic
                            ));
                }
            }

            String industryFirebaseTopic = profile.getIndustry()
                    + "-android";
            Log.d(TAG, "hide publish shift, unsubscribe to industry topic: " + industryFirebaseTopic);
            FirebaseMessaging.getInstance().unsubscribeFromTopic(industryFirebaseTopic)
                    .addOnCompleteListener(task -> Log.d(TAG, "Successfully un-subscribe to industry id: " + profile.getIndustry()
                    ));


            preferenceHelper.save("com.lanletia.tempusstaffingisUserRegisteredToPositionTopic", false);

            // Returning here keeps the subscribe branch from running while published shifts are
            // hidden.
            return;
        }


        /*If applicant already subscribe to topic, don't subscribe again*/
        if (isUserRegisteredToTopic) return;

        // Always true at this point, since a true flag has already returned above.
        if (!isUserRegisteredToTopic) {
            Log.d(TAG, "Subscribing to job position and industry");

            // The flag is written before any request completes, and each failing listener writes
            // false. Example: three positions plus the industry send four requests; if any one
            // fails, the next call resends all four.
            preferenceHelper.save("com.lanletia.tempusstaffingisUserRegisteredToPositionTopic", true);

            if (profile.getJobPositions() != null && profile.getJobPositions().size() > 0) {
                for (JobTitle jobTitle : profile.getJobPositions()) {
                    String selectedFirebaseTopic = jobTitle.getJobId() + "-android";

                    FirebaseMessaging.getInstance().subscribeToTopic(selectedFirebaseTopic)
                            .addOnCompleteListener(task -> {
                                if (!task.isSuccessful()) preferenceHelper.save("com.lanletia.tempusstaffingisUserRegisteredToPositionTopic", false);
                                // Position and industry results share the log tag "industry_id"
                                // rather than TAG.
                                Log.d("industry_id", (task.isSuccessful() ? "Successfully subscribe" : "Failed to subscribe")
                                        + " to job position " + jobTitle.getTitle() + ": " + selectedFirebaseTopic);
                            });
                }
            }


            // The industry topic is subscribed even when the profile has no positions.
            String industryFirebaseTopic = profile.getIndustry()
                    + "-android";
            Log.d(TAG, "Subscribing to industry topic: " + industryFirebaseTopic);
            FirebaseMessaging.getInstance().subscribeToTopic(industryFirebaseTopic)
                    .addOnCompleteListener(task -> {
                        if (!task.isSuccessful()) preferenceHelper.save("com.lanletia.tempusstaffingisUserRegisteredToPositionTopic", false);
                        Log.d("industry_id", (task.isSuccessful() ? "Successfully subscribe" : "Failed to subscribe")
                                + " to industry id: " + industryFirebaseTopic);
                    });
        }
    }


    public LiveData<Profile> profileLiveData() {
        // Exposed as read-only LiveData so only this class can post profiles.
        return profileMutableLiveData;
    }

}
