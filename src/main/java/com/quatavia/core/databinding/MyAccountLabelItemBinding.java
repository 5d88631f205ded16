package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

/**
 * The type My account label item binding.
 */
public final class MyAccountLabelItemBinding implements ViewBinding {

    /**
     * The root itself is the label item, so rootView and labelItem are always the same object.
     */
    private final LinearLayoutCompat rootView;

    /**
     * The Info.
     */
    public final AppCompatTextView info;

    /**
     * The Label item.
     */
    public final LinearLayoutCompat labelItem;

    /**
     * The Title.
     */
    public final AppCompatTextView title;

    private MyAccountLabelItemBinding(@NonNull LinearLayoutCompat rootView,
                                      @NonNull AppCompatTextView info,
                                      @NonNull LinearLayoutCompat labelItem,
                                      @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.info = info;
        this.labelItem = labelItem;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflate my account label item binding.
     *
     * @param inflater the inflater
     * @return the my account label item binding
     */
    @NonNull
    public static MyAccountLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate my account label item binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent whether to attach the view to the parent
     * @return the my account label item binding
     */
    @NonNull
    public static MyAccountLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The parent supplies layout params only. attachToParent set to true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.my_account_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind my account label item binding.
     *
     * @param rootView the root view
     * @return the my account label item binding
     */
    @NonNull
    public static MyAccountLabelItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // info is looked up before the root cast. A missing info is therefore reported as a
            // missing view even when the root also has the wrong type.
            id = R.id.info;
            AppCompatTextView info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) {
                break missingId;
            }

            // If info was found but the root is not a LinearLayoutCompat, ClassCastException is
            // thrown here before title is checked.
            LinearLayoutCompat labelItem = (LinearLayoutCompat) rootView;

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new MyAccountLabelItemBinding((LinearLayoutCompat) rootView, info, labelItem, title);
        }
        // id still names the lookup that broke out, either info or title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
