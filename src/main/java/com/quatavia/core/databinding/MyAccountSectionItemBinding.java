package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.textview.MaterialTextView;

/**
 * The type My account section item binding.
 */
public final class MyAccountSectionItemBinding implements ViewBinding {

    /**
     * The root itself is the section item, so rootView and sectionItem are always the same object.
     */
    private final ConstraintLayout rootView;

    /**
     * The Icon arrow.
     */
    public final AppCompatImageView iconArrow;

    /**
     * The Section item.
     */
    public final ConstraintLayout sectionItem;

    /**
     * The Title.
     */
    public final MaterialTextView title;

    private MyAccountSectionItemBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull AppCompatImageView iconArrow,
                                        @NonNull ConstraintLayout sectionItem,
                                        @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.iconArrow = iconArrow;
        this.sectionItem = sectionItem;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate my account section item binding.
     *
     * @param inflater the inflater
     * @return the my account section item binding
     */
    @NonNull
    public static MyAccountSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate my account section item binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent whether to attach the view to the parent
     * @return the my account section item binding
     */
    @NonNull
    public static MyAccountSectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent supplies layout params only. attachToParent set to true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.my_account_section_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind my account section item binding.
     *
     * @param rootView the root view
     * @return the my account section item binding
     */
    @NonNull
    public static MyAccountSectionItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // icon_arrow is checked first. A missing icon_arrow is reported as a missing view even
            // if the root also has the wrong type.
            id = R.id.icon_arrow;
            AppCompatImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconArrow == null) {
                break missingId;
            }

            // If icon_arrow was found but the root is not a ConstraintLayout, ClassCastException
            // is thrown here before title is checked.
            ConstraintLayout sectionItem = (ConstraintLayout) rootView;

            // R.id.title is also used by other layouts. The search is limited to views below this
            // rootView, so a title elsewhere in the window is not picked up.
            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new MyAccountSectionItemBinding((ConstraintLayout) rootView, iconArrow, sectionItem, title);
        }
        // id holds whichever of icon_arrow or title broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
