/*
 * Gives typed, non-null access to the notifications screen's images, progress bar, list, toolbar
 * and count label, under a root LinearLayout. inflate inflates the layout, optionally adds it to
 * the given parent, then passes the root to bind. bind finds each child by id in a fixed order and
 * either builds the binding or throws, naming the first id not found. The constructor is private,
 * so bind is the only way an instance is made.
 */
package com.lanletia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanletia.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHamburger;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ProgressBar pbNotifications;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView tvNotificationCount;

  /**
   * Receives views that bind has already checked for null; no lookup happens here.
   */
  private FragmentNotificationsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageView5, @NonNull ImageView ivClose, @NonNull ImageView ivHamburger,
      @NonNull ImageView ivProfile, @NonNull ProgressBar pbNotifications,
      @NonNull RecyclerView rvNotification, @NonNull ConstraintLayout toolbar,
      @NonNull TextView tvNotificationCount) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.ivClose = ivClose;
    this.ivHamburger = ivHamburger;
    this.ivProfile = ivProfile;
    this.pbNotifications = pbNotifications;
    this.rvNotification = rvNotification;
    this.toolbar = toolbar;
    this.tvNotificationCount = tvNotificationCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout bind was given, typed narrower than View.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view stays detached, ready to be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the inflater returns the layout root rather than parent;
    // parent still supplies layout params. Attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any break jumps past the return to the code after the block, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.imageView5;
      // findChildViewById searches rootView's descendants for the id; null means the layout has no
      // such view.
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_hamburger;
      ImageView ivHamburger = ViewBindings.findChildViewById(rootView, id);
      if (ivHamburger == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.pb_notifications;
      ProgressBar pbNotifications = ViewBindings.findChildViewById(rootView, id);
      if (pbNotifications == null) {
        break missingId;
      }

      id = R.id.rv_notification;
      RecyclerView rvNotification = ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notification_count;
      TextView tvNotificationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationCount == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentNotificationsBinding((LinearLayout) rootView, imageView5, ivClose,
          ivHamburger, ivProfile, pbNotifications, rvNotification, toolbar, tvNotificationCount);
    }
    // Gives the full resource name in the form package:type/entry, for example
    // "com.lanletia:id/iv_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Checks stop at the first missing view: if both iv_close and toolbar are absent, only
    // iv_close is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
