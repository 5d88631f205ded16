/*
 * Binds the fragment_slider_screen layout to typed fields: a ConstraintLayout root holding a
 * ViewPager2, its CircleIndicator3, an action container and a login button. inflate creates the
 * tree and hands it to bind. bind requires all four children, checks them in declaration order,
 * and throws naming the first missing id. The fields are set once in the constructor and never
 * reassigned.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quatavia.core.R;
import com.google.android.material.button.MaterialButton;

import me.relex.circleindicator.CircleIndicator3;

public final class FragmentSliderScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionSliderScreen;

  @NonNull
  public final MaterialButton buttonLogin;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 viewPager2;

  private FragmentSliderScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionSliderScreen, @NonNull MaterialButton buttonLogin,
      @NonNull CircleIndicator3 indicator, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.actionSliderScreen = actionSliderScreen;
    this.buttonLogin = buttonLogin;
    this.indicator = indicator;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container. The caller must attach or
   * size it later.
   */
  @NonNull
  public static FragmentSliderScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSliderScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately means the inflated root itself is always
    // what bind receives. With attachToRoot true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_slider_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSliderScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.actionSliderScreen;
      LinearLayoutCompat actionSliderScreen = ViewBindings.findChildViewById(rootView, id);
      if (actionSliderScreen == null) {
        break missingId;
      }

      // The resource id is written button_login and maps to the field buttonLogin. Lookups go by
      // the R.id constant, not by the field name.
      id = R.id.button_login;
      MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Only reached when all four lookups above returned a view. The cast assumes the layout root
      // is a ConstraintLayout.
      return new FragmentSliderScreenBinding((ConstraintLayout) rootView, actionSliderScreen,
          buttonLogin, indicator, viewPager2);
    }
    // Because the checks run in order, a layout missing both the indicator and the pager reports
    // only id/indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
