/*
 * Binds the my_account_contact_item layout to its icon and name views; its LinearLayoutCompat root
 * also serves as the contactItem field. inflate builds the view tree and hands it to bind. bind
 * requires both child views and throws a NullPointerException naming the first id not found.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type My account contact item binding.
 */
public final class MyAccountContactItemBinding implements ViewBinding {

    private final LinearLayoutCompat rootView;

    /**
     * The Contact item.
     */
    public final LinearLayoutCompat contactItem;

    /**
     * The Icon.
     */
    public final AppCompatImageView icon;

    /**
     * The Name.
     */
    public final MaterialTextView name;

    private MyAccountContactItemBinding(@NonNull LinearLayoutCompat rootView,
                                        @NonNull LinearLayoutCompat contactItem,
                                        @NonNull AppCompatImageView icon,
                                        @NonNull MaterialTextView name) {
        this.rootView = rootView;
        this.contactItem = contactItem;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAccountContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAccountContactItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below when
        // requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.my_account_contact_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyAccountContactItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the message after a break names it; if icon is absent
        // the message names R.id.icon and name is never looked up.
        int id;
        missingId:
        {
            // contactItem is the root itself, so it needs no lookup, cannot be missing and is the
            // same object stored as rootView. A root that is not a LinearLayoutCompat fails at
            // this cast with a ClassCastException before any lookup.
            LinearLayoutCompat contactItem = (LinearLayoutCompat) rootView;

            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            MaterialTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new MyAccountContactItemBinding((LinearLayoutCompat) rootView, contactItem, icon, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
