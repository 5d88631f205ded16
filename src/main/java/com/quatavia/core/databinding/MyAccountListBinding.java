/*
 * Binds the my_account_list layout: a LinearLayoutCompat root holding a UiHeaderListTry header, a
 * RecyclerView and a SwipeRefreshLayout. bind looks up the three in the order header, list,
 * refresh and returns a binding only when all exist. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.header.UiHeaderListTry;

public final class MyAccountListBinding implements ViewBinding {
    /**
     * Not looked up: it is the view given to bind, cast to LinearLayoutCompat at construction.
     */
    @NonNull private final LinearLayoutCompat rootView;

    @NonNull public final UiHeaderListTry header;

    @NonNull public final RecyclerView list;

    @NonNull public final SwipeRefreshLayout refresh;

    private MyAccountListBinding(@NonNull LinearLayoutCompat rootView, @NonNull UiHeaderListTry header,
            @NonNull RecyclerView list, @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.header = header;
        this.list = list;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAccountListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; attaching happens through addView when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.my_account_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyAccountListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was
        // null, for example R.id.list when header exists but list does not.
        int id;
        missingId:
        {
            id = R.id.header;
            UiHeaderListTry header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            return new MyAccountListBinding((LinearLayoutCompat) rootView, header, list, refresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
