package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quatavia.core.R;

import org.wordpress.aztec.toolbar.RippleToggleButton;

/**
 * The type Media toobar mention button binding.
 */
public final class MediaToobarMentionButtonBinding implements ViewBinding {

    /**
     * The layout's root is the toggle button itself, so rootView and myMedia always hold the same
     * object. There is no child view to look up.
     */
    private final RippleToggleButton rootView;

    /**
     * The My media.
     */
    public final RippleToggleButton myMedia;

    private MediaToobarMentionButtonBinding(@NonNull RippleToggleButton rootView,
                                            @NonNull RippleToggleButton myMedia) {
        this.rootView = rootView;
        this.myMedia = myMedia;
    }

    @Override
    @NonNull
    public RippleToggleButton getRoot() {
        return rootView;
    }

    /**
     * Inflate media toobar mention button binding.
     *
     * @param inflater the inflater
     * @return the media toobar mention button binding
     */
    @NonNull
    public static MediaToobarMentionButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate media toobar mention button binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent whether to attach the view to the parent
     * @return the media toobar mention button binding
     */
    @NonNull
    public static MediaToobarMentionButtonBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from it, and attaching
        // is done by hand afterwards. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.media_toobar_mention_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind media toobar mention button binding.
     *
     * @param rootView the root view
     * @return the media toobar mention button binding
     */
    @NonNull
    public static MediaToobarMentionButtonBinding bind(@NonNull View rootView) {
        // Without this check a null root would pass both casts, and the binding would hold nulls.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This throws ClassCastException if the root is not a RippleToggleButton.
        RippleToggleButton myMedia = (RippleToggleButton) rootView;

        return new MediaToobarMentionButtonBinding((RippleToggleButton) rootView, myMedia);
    }
}
