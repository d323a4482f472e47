/*
 * Wraps the profile screen layout, whose root is a ConstraintLayout, in an object with typed,
 * non-null fields for its cards, images, two linear layouts and name label. inflate always
 * inflates with attach false, optionally adds the root to the parent itself, and then calls bind.
 * bind looks up each of the twenty children by id in a fixed order, stops at the first one missing
 * and throws with that id's resource name. Otherwise it passes all of them, in the same order, to
 * the private constructor.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanletia.R;

/**
 * Final with a private constructor, so instances come only from bind, directly or through inflate.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each card field, like every field here, is resolved by its own id in bind, and bind throws
   * rather than leave any of them null.
   */
  @NonNull
  public final MaterialCardView cardAvailability;

  @NonNull
  public final MaterialCardView cardEducation;

  @NonNull
  public final MaterialCardView cardEmploymentHistoryResume;

  @NonNull
  public final MaterialCardView cardJobPreferences;

  @NonNull
  public final MaterialCardView cardPersonalInfo;

  @NonNull
  public final MaterialCardView cardSettings;

  @NonNull
  public final MaterialCardView cardVerificationMessage;

  /**
   * The image fields are looked up after the seven card ids, so a missing card is reported before
   * any missing image.
   */
  @NonNull
  public final ImageView ivAvailability;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEducation;

  @NonNull
  public final ImageView ivEmploymentHistory;

  @NonNull
  public final ImageView ivJobPreferences;

  @NonNull
  public final ImageView ivPersonalInfo;

  @NonNull
  public final ImageView ivSettings;

  /**
   * These two are children of the root; the root itself is a ConstraintLayout, not a LinearLayout.
   */
  @NonNull
  public final LinearLayout llAlertVerification;

  @NonNull
  public final LinearLayout llFields;

  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final TextView tvName;

  /**
   * Parameter order matches bind's lookup order after rootView, so adding or moving a field means
   * changing both the list here and the call in bind.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardAvailability, @NonNull MaterialCardView cardEducation,
      @NonNull MaterialCardView cardEmploymentHistoryResume,
      @NonNull MaterialCardView cardJobPreferences, @NonNull MaterialCardView cardPersonalInfo,
      @NonNull MaterialCardView cardSettings, @NonNull MaterialCardView cardVerificationMessage,
      @NonNull ImageView ivAvailability, @NonNull ImageView ivAvatar, @NonNull ImageView ivCamera,
      @NonNull ImageView ivClose, @NonNull ImageView ivEducation,
      @NonNull ImageView ivEmploymentHistory, @NonNull ImageView ivJobPreferences,
      @NonNull ImageView ivPersonalInfo, @NonNull ImageView ivSettings,
      @NonNull LinearLayout llAlertVerification, @NonNull LinearLayout llFields,
      @NonNull MaterialCardView materialCardView2, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cardAvailability = cardAvailability;
    this.cardEducation = cardEducation;
    this.cardEmploymentHistoryResume = cardEmploymentHistoryResume;
    this.cardJobPreferences = cardJobPreferences;
    this.cardPersonalInfo = cardPersonalInfo;
    this.cardSettings = cardSettings;
    this.cardVerificationMessage = cardVerificationMessage;
    this.ivAvailability = ivAvailability;
    this.ivAvatar = ivAvatar;
    this.ivCamera = ivCamera;
    this.ivClose = ivClose;
    this.ivEducation = ivEducation;
    this.ivEmploymentHistory = ivEmploymentHistory;
    this.ivJobPreferences = ivJobPreferences;
    this.ivPersonalInfo = ivPersonalInfo;
    this.ivSettings = ivSettings;
    this.llAlertVerification = llAlertVerification;
    this.llFields = llFields;
    this.materialCardView2 = materialCardView2;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind was given, so callers can use it without casting.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned view is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root; when
    // attachToParent is true, addView attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A break anywhere in this block skips the return and falls to the throw, with id naming the
    // lookup that failed.
    missingId: {
      // First check: if card_availability is missing, it is the id reported, whatever else is also
      // missing.
      id = R.id.card_availability;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      MaterialCardView cardAvailability = ViewBindings.findChildViewById(rootView, id);
      if (cardAvailability == null) {
        break missingId;
      }

      id = R.id.card_education;
      MaterialCardView cardEducation = ViewBindings.findChildViewById(rootView, id);
      if (cardEducation == null) {
        break missingId;
      }

      id = R.id.card_employment_history_resume;
      MaterialCardView cardEmploymentHistoryResume = ViewBindings.findChildViewById(rootView, id);
      if (cardEmploymentHistoryResume == null) {
        break missingId;
      }

      id = R.id.card_job_preferences;
      MaterialCardView cardJobPreferences = ViewBindings.findChildViewById(rootView, id);
      if (cardJobPreferences == null) {
        break missingId;
      }

      id = R.id.card_personal_info;
      MaterialCardView cardPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardPersonalInfo == null) {
        break missingId;
      }

      id = R.id.card_settings;
      MaterialCardView cardSettings = ViewBindings.findChildViewById(rootView, id);
      if (cardSettings == null) {
        break missingId;
      }

      id = R.id.card_verification_message;
      MaterialCardView cardVerificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardVerificationMessage == null) {
        break missingId;
      }

      id = R.id.iv_availability;
      ImageView ivAvailability = ViewBindings.findChildViewById(rootView, id);
      if (ivAvailability == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      // R.id values are app-wide, and iv_close is also used by the notifications layout; the
      // search is limited to rootView's descendants, so only a view inside this layout can match.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_education;
      ImageView ivEducation = ViewBindings.findChildViewById(rootView, id);
      if (ivEducation == null) {
        break missingId;
      }

      id = R.id.iv_employment_history;
      ImageView ivEmploymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivEmploymentHistory == null) {
        break missingId;
      }

      id = R.id.iv_job_preferences;
      ImageView ivJobPreferences = ViewBindings.findChildViewById(rootView, id);
      if (ivJobPreferences == null) {
        break missingId;
      }

      id = R.id.iv_personal_info;
      ImageView ivPersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalInfo == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // Both LinearLayout lookups come after every ImageView, so they are reported missing only
      // when all images were found.
      id = R.id.ll_alert_verification;
      LinearLayout llAlertVerification = ViewBindings.findChildViewById(rootView, id);
      if (llAlertVerification == null) {
        break missingId;
      }

      id = R.id.ll_fields;
      LinearLayout llFields = ViewBindings.findChildViewById(rootView, id);
      if (llFields == null) {
        break missingId;
      }

      // Although it is a MaterialCardView, this id is checked after the LinearLayouts, near the
      // end of the order.
      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      // Last lookup; once tv_name is found, all twenty views are known non-null.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view exception.
      return new FragmentProfileBinding((ConstraintLayout) rootView, cardAvailability, cardEducation,
          cardEmploymentHistoryResume, cardJobPreferences, cardPersonalInfo, cardSettings,
          cardVerificationMessage, ivAvailability, ivAvatar, ivCamera, ivClose, ivEducation,
          ivEmploymentHistory, ivJobPreferences, ivPersonalInfo, ivSettings, llAlertVerification,
          llFields, materialCardView2, tvName);
    }
    // Gives the full resource name in the form package:type/entry, for example
    // "com.lanletia:id/card_settings".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout with no card_settings view yields a message ending in that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
