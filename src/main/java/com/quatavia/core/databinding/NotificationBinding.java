/*
 * Binds the notification layout, a LinearLayout root with a Chronometer clock and title and
 * subtitle TextViews. inflate builds the tree and calls bind. bind looks up clock, subtitle and
 * title in that order and throws a NullPointerException naming the first id not found.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

public final class NotificationBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;

    @NonNull public final Chronometer clock;

    @NonNull public final TextView subtitle;

    @NonNull public final TextView title;

    private NotificationBinding(@NonNull LinearLayout rootView, @NonNull Chronometer clock,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.clock = clock;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent gives the root its layout params; addView below attaches only when asked and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that after a break it names the failed view, for example
        // R.id.subtitle when clock exists but subtitle does not.
        int id;
        missingId:
        {
            id = R.id.clock;
            Chronometer clock = ViewBindings.findChildViewById(rootView, id);
            if (clock == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after all three views are found.
            return new NotificationBinding((LinearLayout) rootView, clock, subtitle, title);
        }
        // Reached only by a break, since a complete lookup returns from inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
