/*
 * Runs the profile hub screen: one card per profile section, outlined green once that section has
 * data, each leading to its own screen, plus an avatar change by camera or document picker.
 * onViewCreated takes the profile object from ProfileBaseActivity.instance and shares that
 * reference, then sets card states and wires clicks. It also starts a location fetch whose result
 * reveals the settings card. An avatar change runs bottom sheet, permission launchers, picker or
 * camera, shrink, Firebase upload and then the server save, with file paths and the download URL
 * passed between these callbacks through fields.
 */
package com.lanletia.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;
import com.lanletia.R;
import com.lanletia.databinding.FragmentProfileBinding;
import com.lanletia.fragments.rapid_deployment.model.Profile;
import com.lanletia.fragments.rapid_deployment.profile.UploadImageSelectionBottomSheet;
import com.lanletia.helpers.Commons;
import com.lanletia.helpers.FirebaseImageUploadUtil;
import com.lanletia.helpers.ImageUtils;
import com.lanletia.helpers.PreferenceHelper;
import com.lanletia.profile.presenter.ProfilePresenter;
import com.lanletia.profile.view_models.ProfileFragmentViewModel;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * Fragment hosted by ProfileBaseActivity and reached through its NavController; every card tap
 * navigates by an action id of the navigation graph.
 */
public class ProfileFragment extends Fragment {

    private static final String TAG = "ProfileFragment";
    private FragmentProfileBinding binding;
    private Context context;
    private Profile profile;
    private NavController navController;
    private ProfileFragmentViewModel profileFragmentViewModel;
    UploadImageSelectionBottomSheet uploadImageSelectionBottomSheet;
    private PreferenceHelper preferenceHelper;
    /**
     * Carries the "profile" extra for the personal info screen; it is filled here and filled again
     * on each tap, so the activity's current profile object is the one that is sent.
     */
    Bundle profileBundle = new Bundle();
    /**
     * Settings arguments: isProfileNoData is set at the end of onViewCreated, and totalContacts is
     * added later when the location list arrives.
     */
    private Bundle args;
    /**
     * Holds the "file:"-prefixed path of the capture file, or null when no capture file was made;
     * the capture result callback uploads only when it is non-null.
     */
    private String mCameraPhotoPath;
    /**
     * imageFilePath is the local file that gets uploaded; imageFileName is the provider's display
     * name used to name the cache copy; avatarImageDownloadPath is the current avatar URL, first
     * from the profile and then from the upload.
     */
    private String imageFilePath, imageFileName, avatarImageDownloadPath;

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment is created; this one handles the document picker result.
     */
    private final ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    try {

                        Uri uri = result.getData().getData();
                        Log.d(TAG, "URI DATA: " + uri.getPath());
                        ParcelFileDescriptor parcelFileDescriptor =
                                context.getContentResolver().openFileDescriptor(uri, "r");

                        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                        Bitmap image = BitmapFactory.decodeFileDescriptor(fileDescriptor);

                        parcelFileDescriptor.close();

                        // Must run before getImageFilePath, because the cache copy is named after
                        // the imageFileName that this call sets.
                        getImageFileName(uri);
                        imageFilePath = getImageFilePath(uri);
                        // No copy (the error is shown): nothing is uploaded.
                        if (imageFilePath == null) return;
                        // The shrunk file's path replaces the copy's path, so the smaller file is
                        // the one uploaded.
                        imageFilePath = ImageUtils.decreaseImageSizeWithoutLosingQuality(imageFilePath);

                        // The progress dialog stays up through both the Firebase upload and the
                        // server save; only their success or failure callbacks hide it.
                        Commons.showProgressDialog(context, getString(R.string.please_wait));
                        uploadImageToFirebase();
                        // The local file is shown at once as a preview while the upload is still
                        // running; a failed upload leaves this preview on screen.
                        Picasso.get().load("file:" + imageFilePath).into(binding.ivAvatar);

                    } catch (IOException e) {
                        e.printStackTrace();
                        // Failures to open the picked document end up here and are shown in the
                        // activity's dialog.
                        showMsgDialog(e.getMessage());
                    }
                }
            }
    );

    /**
     * Result of the read-storage request made from the bottom sheet; granting it opens the picker.
     */
    private final ActivityResultLauncher<String> imagePickerPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    // Permission granted, proceed with image picking
                    initImagePicker();
                } else {
                    // Permission denied, handle accordingly
                    showMsgDialog("Please allow app access to continue.");
                }
            });

    /**
     * Camera permission is asked first. Below Android Q the write permission is then requested as
     * well, and granting it starts the capture through writeStoragePermissionLauncher.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    // Permission granted, proceed with opening camera
                    if (ActivityCompat.checkSelfPermission(context,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        askWritePermission();
                    } else {
                        dispatchTakePictureIntent();
                    }
                } else {
                    // Permission denied, handle accordingly
                    showMsgDialog("Please allow app access to continue.");
                }
            });

    /**
     * The camera app writes into the EXTRA_OUTPUT file whose path dispatchTakePictureIntent stored
     * in imageFilePath. Unlike the picker, no local preview is shown; the avatar changes only
     * after the server save.
     */
    private final ActivityResultLauncher<Intent> capturedImageResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                Log.d(TAG, "result code: " + result.getResultCode() + " // RESULT_OK" + Activity.RESULT_OK);
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Log.d(TAG, "mCameraPhotoPath = " + mCameraPhotoPath);
                    if (mCameraPhotoPath != null) {
                        // Reduces the captured photo in the same way as a picked image before it
                        // is uploaded.
                        imageFilePath = ImageUtils.decreaseImageSizeWithoutLosingQuality(imageFilePath);
                        Commons.showProgressDialog(context, getString(R.string.please_wait));
                        uploadImageToFirebase();
                    }
                }
            });

    /**
     * Shared by the camera chain and by checkCameraPermission when only the write permission is
     * missing.
     */
    private final ActivityResultLauncher<String> writeStoragePermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                if (isGranted) {
                    // Permission granted, proceed with saving image to file
                    dispatchTakePictureIntent();
                } else {
                    // Permission denied, handle accordingly
                    showMsgDialog("Please allow app access to continue.");
                }
            });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment rather than its view, so it outlives view recreation during back
        // navigation.
        profileFragmentViewModel = new ViewModelProvider(this).get(ProfileFragmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProfileBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        context = binding.getRoot().getContext();

        // Needs the host activity to have set instance in its onCreate. The same Profile object is
        // used here, so later changes to it, such as the avatar, are seen by the activity.
        profile = ProfileBaseActivity.instance.profile;

        preferenceHelper = PreferenceHelper.getInstance(context);

        navController = Navigation.findNavController(view);

        // The preference-based visibility applied next overrides the VISIBLE states that
        // initCardStatus sets for filled profiles, so the stored flags win.
        initCardStatus();
        initProfileSectionVisibility();

        // Uses the activity's back handling, which sets RESULT_OK when the screen was opened from
        // the apply flow and a profile update succeeded.
        binding.ivClose.setOnClickListener(view2 -> ProfileBaseActivity.instance.onBackPressed());


        binding.cardPersonalInfo.setOnClickListener(view2 -> {
            profileBundle.putSerializable("profile", ProfileBaseActivity.instance.profile);
            navController.navigate(R.id.action_profile_to_personal_info, profileBundle);
        });

        binding.cardJobPreferences.setOnClickListener(view2 -> {
            navController.navigate(R.id.action_profile_to_job_preferences);
        });

        binding.cardEmploymentHistoryResume.setOnClickListener(view2 -> {
            navController.navigate(R.id.action_profile_to_employment_history);
        });

        binding.cardEducation.setOnClickListener(view2 -> {
            navController.navigate(R.id.action_profile_to_education_history);
        });

        binding.cardAvailability.setOnClickListener(view2 -> {
            navController.navigate(R.id.action_profile_to_availability);
        });

        binding.cardSettings.setOnClickListener(v -> {
            // args may not yet hold totalContacts if the location list has not arrived.
            navController.navigate(R.id.action_profile_to_settingsFragment, args);
        });

        binding.ivCamera.setOnClickListener(view2 -> {
            showBottomSheetCameraSelection();
        });

        // Check if the fragment should show the view data or prompt fields
        // if the profile data is empty, show prompt fields, otherwise show data.
        boolean isNoData = profile == null || profile.getFirstname().isEmpty();
        // Example: a first name of "" gives isNoData true, so the name and avatar keep their
        // layout defaults and settings receives isProfileNoData true.
        if (!isNoData) {
            binding.tvName.setText(profile.getFullName());

            avatarImageDownloadPath = profile.getAvatar();
            // An empty avatar leaves the layout's image in place; otherwise the placeholder shows
            // while Picasso loads the URL.
            if (!avatarImageDownloadPath.isEmpty()) {
                Picasso.get().load(avatarImageDownloadPath).placeholder(R.drawable.temp_profil_pic).into(binding.ivAvatar);
            }
        }

        profileBundle.putSerializable("profile", ProfileBaseActivity.instance.profile);

        // The observers are attached before args is created below. LiveData delivers a value only
        // once the view lifecycle is started, which comes after onViewCreated returns, so args
        // exists by then.
        initObservers();

        // bundle for settings card
        args = new Bundle();
        args.putBoolean("isProfileNoData", isNoData);
    }

    private void initObservers() {
        // Starts the fetch; its results come back only through the two LiveData observed below.
        profileFragmentViewModel.getLocationList();

        profileFragmentViewModel.getErrorMessageLiveData().observe(getViewLifecycleOwner(), errorMessage -> {
            // The isAdded guard skips the toast once the fragment has left its activity.
            if (isAdded()) {
                Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
            }
        });

        profileFragmentViewModel.getLocationListLiveData().observe(getViewLifecycleOwner(), clientLocationResponse -> {
            if (isAdded()) {
                // The size of the list is passed to settings as totalContacts. The settings card
                // is made visible only here, so on an error only a toast appears.
                int totalLocation = clientLocationResponse.size();
                args.putInt("totalContacts", totalLocation);
                binding.cardSettings.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Show or hide each profile section based on the stored preferences.
     */
    private void initProfileSectionVisibility() {
        // Each section shows only when its preference key is true; the same keys are read again
        // each time the view is created.
        binding.cardPersonalInfo.setVisibility(preferenceHelper.getBoolean("personal_info") ? View.VISIBLE : View.GONE);
        binding.cardJobPreferences.setVisibility(preferenceHelper.getBoolean("job_preferences") ? View.VISIBLE : View.GONE);
        binding.cardEmploymentHistoryResume.setVisibility(preferenceHelper.getBoolean("employment_history") ? View.VISIBLE : View.GONE);
        binding.cardEducation.setVisibility(preferenceHelper.getBoolean("education_history") ? View.VISIBLE : View.GONE);
        binding.cardAvailability.setVisibility(preferenceHelper.getBoolean("availability") ? View.VISIBLE : View.GONE);
    }

    private void showMsgDialog(String msg) {
        // Dialogs go through the activity so they use its context.
        ProfileBaseActivity.instance.showMsgDialog(msg);
    }

    private void initCardStatus() {
        // Only display the verification message for on-demand clients
        if (!preferenceHelper.getBoolean("is_non_on_demand_client")) {
            // The verification banner appears for on-demand clients whose account is not verified.
            binding.cardVerificationMessage.setVisibility(profile.isAccountVerified() ? View.GONE : View.VISIBLE);
            if (!profile.isAccountVerified()) {
                // The bounce starts 1000 ms later; the isAdded check skips it if the fragment has
                // gone by then.
                new Handler().postDelayed(() -> {
                    if (isAdded()) {
                        Commons.toggleBounceAnimation(binding.cardVerificationMessage, binding.getRoot().getContext());

                    }
                }, 1 * 1000);
            }
        }

        // if no email, then the profile is not complete, default state
        if (profile.getEmail() != null && !profile.getEmail().isEmpty()) {
            // A non-empty email is what counts as a filled personal info section, and it also
            // unlocks the other sections.
            setViewAsFilled(binding.cardPersonalInfo, binding.ivPersonalInfo);

            // after the profile is filled, show the rest of the fields
            binding.cardJobPreferences.setVisibility(View.VISIBLE);
            binding.cardEmploymentHistoryResume.setVisibility(View.VISIBLE);
            binding.cardEducation.setVisibility(View.VISIBLE);
            binding.cardAvailability.setVisibility(View.VISIBLE);
        }

        // Job Preferences
        if (profile.getJobPreference() != null) {
            // Only a non-empty job title list marks preferences as filled.
            if (profile.getJobPreference().getJobTitles() != null && profile.getJobPreference().getJobTitles().size() > 0) {
                setViewAsFilled(binding.cardJobPreferences, binding.ivJobPreferences);
            }
        }

        // Employment History
        if (profile.getEmploymentHistoryList() != null && profile.getEmploymentHistoryList().size() > 0) {
            // Employment is marked filled only when both the history list and the resume are
            // present.
            if (profile.getResume() != null && !profile.getResume().isEmpty()) {
                setViewAsFilled(binding.cardEmploymentHistoryResume, binding.ivEmploymentHistory);
            }
        }

        // Education
        if (profile.getEducationHistoryList() != null && profile.getEducationHistoryList().size() > 0) {
            setViewAsFilled(binding.cardEducation, binding.ivEducation);
        }

        // Availability
        if (profile.getAvailability() != null && profile.getAvailability().getDays() != null) {
            // Marked filled only when at least one available day is set.
            if (profile.getAvailability().getDays().size() > 0) {
                setViewAsFilled(binding.cardAvailability, binding.ivAvailability);
            }
        }
    }

    /**
     * Set the UI state of the profile card to a filled state.
     *
     * @param container the MaterialCardView to update
     * @param ivStatus  the ImageView to update the icon of
     */
    private void setViewAsFilled(MaterialCardView container, ImageView ivStatus) {
        // MaterialCardView takes the stroke width in pixels, so this is 2 px whatever the screen
        // density.
        container.setStrokeWidth(2);
        container.setStrokeColor(binding.getRoot().getContext().getResources().getColor(R.color.green));
        ivStatus.setImageDrawable(ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_check_outline_white));
        ivStatus.setColorFilter(ContextCompat.getColor(binding.getRoot().getContext(), R.color.green));
    }

    /* --------- Avatar upload -------- */
    private void showBottomSheetCameraSelection() {
        // The listener dismisses the sheet through this field before it starts the permission
        // flow.
        uploadImageSelectionBottomSheet = new UploadImageSelectionBottomSheet(new UploadImageSelectionBottomSheet.UploadImageSelectionListener() {
            @Override
            public void onSelectCamera() {
                uploadImageSelectionBottomSheet.dismiss();
                checkCameraPermission();
            }

            @Override
            public void onSelectStorage() {
                uploadImageSelectionBottomSheet.dismiss();
                // Check if the permission to READ_EXTERNAL_STORAGE is already granted
                if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // Permission is not granted, request it
                    imagePickerPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    // Permission is already granted, proceed directly to opening the image picker
                    initImagePicker();
                }
            }
        });
        uploadImageSelectionBottomSheet.show(getChildFragmentManager(), "upload_image_selection_bottom_sheet");
    }

    private void checkCameraPermission() {
        // True means the write permission is still needed, which is only the case below Android Q.
        boolean storagePermission = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q;
        boolean cameraPermission = ActivityCompat.checkSelfPermission(context,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;

        Log.d(TAG, "storagePermission: " + storagePermission);
        Log.d(TAG, "checkCameraPermission: " + cameraPermission);

        // Both present: capture. Camera missing: ask for the camera first, and its callback asks
        // for write if needed. Only write missing: ask for write.
        if (!cameraPermission && !storagePermission) {
            dispatchTakePictureIntent();
        } else if (cameraPermission) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        } else {
            writeStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            Log.d(TAG, "dispatchTakePictureIntent: ");
            // Create the File where the photo should go; a path left from an earlier capture is
            // dropped, so a failed file creation uploads nothing.
            mCameraPhotoPath = null;
            File photoFile = null;
            try {
                photoFile = createImageFile();
                takePictureIntent.putExtra("PhotoPath", mCameraPhotoPath);
            } catch (IOException ex) {
                Log.d(TAG, "dispatchTakePictureIntent: createImage() = " + ex.getMessage());
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The authority string must match the FileProvider declared in the manifest, or
                // getUriForFile throws.
                Uri photoURI = FileProvider.getUriForFile(context,
                        getString(R.string.content_provider),
                        photoFile);

                // Set only after the file exists, so a failed creation leaves it null and the
                // capture result uploads nothing.
                mCameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                imageFilePath = photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            }

            // Launched even without an output file; in that case the result is ignored because
            // mCameraPhotoPath stays null.
            capturedImageResultLauncher.launch(takePictureIntent);
        } else {
            // Shown when no installed app can handle ACTION_IMAGE_CAPTURE.
            Commons.displayMaterialAlertDialog(context, "", "dispatchTakePictureIntent: null resolve activity", true, () -> {
            });
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp has yyyyMMdd_HHmmss form, and createTempFile adds random characters after
        // the prefix, so two captures in the same second still get distinct files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external pictures directory; if it is null, createTempFile falls back to
        // the default temporary directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    private void initImagePicker() {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams, which
        // openFileDescriptor needs.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType("image/*");
        imagePickerLauncher.launch(intent);

    }

    private void askWritePermission() {
        writeStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Copies the picked image into the app's cache directory.
     *
     * @param uri the content uri of the picked image
     * @return the path of the cached copy, or null if the image could not be opened or copied
     */
    private String getImageFilePath(Uri uri) {
        try {
            ParcelFileDescriptor parcelFileDescriptor;

            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r", null);


            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();

            FileInputStream inputStream = new FileInputStream(fileDescriptor);


            // getName() drops any path parts of the display name, so "a/b.jpg" becomes "b.jpg"; a
            // later pick with the same name overwrites the earlier copy.
            File file = new File(context.getCacheDir(), new File(imageFileName).getName());

            OutputStream outputStream = new FileOutputStream(file);

            // copyStream shows IOExceptions in a dialog and does not rethrow them; no path is
            // returned after a failed copy.
            boolean copied = copyStream(inputStream, (FileOutputStream) outputStream);
            // Both handles are closed even after a failed copy, since copyStream catches its own
            // exceptions.
            outputStream.close();
            parcelFileDescriptor.close();

            Log.d(TAG, "Real Path: " + file.getAbsolutePath());

            return copied ? file.getAbsolutePath() : null;
        } catch (IOException e) {
            e.printStackTrace();
            showMsgDialog(e.getMessage());
        }

        return null;
    }

    /**
     * this method is used to get the image file name
     *
     * @param uri the content uri of the picked image
     */
    public void getImageFileName(Uri uri) {

        // The query, since it only applies to a single document, will only return
        // one row. There's no need to filter, sort, or select fields, since we want
        // all fields for one document.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {

            // moveToFirst() returns false if the cursor has 0 rows.  Very handy for
            // "if there's anything to look at, look at it" conditionals.
            if (cursor != null && cursor.moveToFirst()) {

                // Note it's called "Display Name".  This is
                // provider-specific, and might not necessarily be the file name.
                @SuppressLint("Range") String displayName = cursor.getString(
                        cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                imageFileName = displayName;
                Log.d(TAG, "Display Name: " + imageFileName);

                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                // If the size is unknown, the value stored is null.  But since an
                // int can't be null in Java, the behavior is implementation-specific,
                // which is just a fancy term for "unpredictable".  So as
                // a rule, check if it's null before assigning to an int.  This will
                // happen often:  The storage API allows for remote files, whose
                // size might not be locally known.
                String size = null;
                // The size is only logged; an unknown size is recorded as "Unknown".
                if (!cursor.isNull(sizeIndex)) {
                    // Technically the column stores an int, but cursor.getString()
                    // will do the conversion automatically.
                    size = cursor.getString(sizeIndex);
                } else {
                    size = "Unknown";
                }
                Log.d(TAG, "Size: " + size);
            }
        }

    }

    private boolean copyStream(InputStream from, FileOutputStream to) {
        try {
            // Copies in 4096-byte chunks; read returns -1 at the end, and each pass writes exactly
            // the c bytes read.
            byte[] buf = new byte[4096];
            int c;
            while ((c = from.read(buf)) != -1) {
                to.write(buf, 0, c);
            }
            to.flush();
            // Only the input is closed here; the caller closes the output stream.
            from.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            showMsgDialog(e.getMessage());
            return false;
        }
    }

    /* upload the  image to firebase */
    private void uploadImageToFirebase() {
        // The Firebase step is the first of two; its download path is then saved to the server by
        // uploadImageToServer.
        FirebaseImageUploadUtil.uploadImageToFirebase(context, false, imageFilePath, new FirebaseImageUploadUtil.UploadListener() {
            @Override
            public void onSuccessUpload(String firebasePath) {

                // If the fragment is detached, the server save is skipped and the path is dropped.
                if (isAdded()) {
                    avatarImageDownloadPath = firebasePath;
                    uploadImageToServer();
                }

            }

            @Override
            public void onFailedUpload(String errorMessage) {
                if (isAdded()) {
                    Commons.hideProgressDialog();
                    showMsgDialog(errorMessage);
                }
            }
        });
    }

    private void uploadImageToServer() {
        HashMap<String, String> map = new HashMap<>();
        // Only the avatar key is sent, so this save updates that single profile field.
        map.put("avatar", avatarImageDownloadPath);

        new ProfilePresenter(context).saveProfileData(map, new ProfilePresenter.SavePersonalInfoListener() {
            @Override
            public void onSuccess(String message) {
                if (isAdded()) {
                    Commons.hideProgressDialog();
                    Picasso.get().load(avatarImageDownloadPath).into(binding.ivAvatar);
                    // The shared Profile object is updated, so the activity and the screens that
                    // read its profile see the new avatar.
                    profile.setAvatar(avatarImageDownloadPath);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailed(String errorMessage) {
                if (isAdded()) {
                    Commons.hideProgressDialog();
                    showMsgDialog(errorMessage);
                }
            }
        });
    }

}
