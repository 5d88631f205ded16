/*
 * Holds typed references to the ten views of the menu_modules layout under a CoordinatorLayout
 * root, so callers reach the search bar, search view, lists, header and fragment container without
 * repeated lookups. Both inflate overloads end in bind, which looks up each view by id in a fixed
 * order. bind builds the binding only when all ten are found. A missing view stops binding at the
 * first absent id and raises a NullPointerException naming that id's resource. Fields are final
 * and set once in the private constructor, so a binding always refers to the view tree it was
 * bound to.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.header.UiHeaderListTry;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.search.SearchBar;
import com.google.android.material.search.SearchView;

/**
 * The type Menu modules binding.
 */
public final class MenuModulesBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind, cast to CoordinatorLayout; getRoot returns it.
     */
    private final CoordinatorLayout rootView;

    /**
     * The Block fast action.
     */
    public final LinearLayout blockFastAction;

    /**
     * The Content.
     */
    public final LinearLayout content;

    /**
     * The Search bar.
     */
    public final SearchBar searchBar;

    /**
     * The Search view.
     */
    public final SearchView searchView;

    /**
     * The Ui divider.
     */
    public final MaterialDivider uiDivider;

    /**
     * The Ui header.
     */
    public final UiHeaderListTry uiHeader;

    /**
     * The Ui list fast actions.
     */
    public final RecyclerView uiListFastActions;

    /**
     * The Ui more modules.
     */
    public final RecyclerView uiMoreModules;

    /**
     * The Ui title fast action.
     */
    public final AppCompatTextView uiTitleFastAction;

    /**
     * The Your fragment container view id.
     */
    public final FragmentContainerView yourFragmentContainerViewId;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found non-null.
     */
    private MenuModulesBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout blockFastAction,
                               @NonNull LinearLayout content, @NonNull SearchBar searchBar,
                               @NonNull SearchView searchView, @NonNull MaterialDivider uiDivider,
                               @NonNull UiHeaderListTry uiHeader, @NonNull RecyclerView uiListFastActions,
                               @NonNull RecyclerView uiMoreModules, @NonNull AppCompatTextView uiTitleFastAction,
                               @NonNull FragmentContainerView yourFragmentContainerViewId) {
        this.rootView = rootView;
        this.blockFastAction = blockFastAction;
        this.content = content;
        this.searchBar = searchBar;
        this.searchView = searchView;
        this.uiDivider = uiDivider;
        this.uiHeader = uiHeader;
        this.uiListFastActions = uiListFastActions;
        this.uiMoreModules = uiMoreModules;
        this.uiTitleFastAction = uiTitleFastAction;
        this.yourFragmentContainerViewId = yourFragmentContainerViewId;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate menu modules binding.
     *
     * @param inflater the inflater
     * @return the menu modules binding
     */
    @NonNull
    public static MenuModulesBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to derive layout params from, so the
        // root's layout_ attributes are not applied until it is added to a container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate menu modules binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent whether to attach the view to the parent
     * @return the menu modules binding
     */
    @NonNull
    public static MenuModulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is passed with attach set to false so the root gets layout params generated
        // by that parent, while attaching stays under this method's control. When attachToParent
        // is true, parent must be non-null because addView is called on it directly.
        View root = inflater.inflate(R.layout.menu_modules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind menu modules binding.
     *
     * @param rootView the root view
     * @return the menu modules binding
     */
    @NonNull
    public static MenuModulesBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that
        // failed, for example R.id.search_bar when the search bar is the first view not found.
        int id;
        // Each lookup breaks out of this block on null, skipping construction. The code after the
        // block runs only after a failed lookup, since success returns from inside it.
        missingId:
        {
            id = R.id.block_fast_action;
            // Lookups run in declaration order and stop at the first miss, so when several views
            // are absent only the first is reported, here block_fast_action.
            LinearLayout blockFastAction = ViewBindings.findChildViewById(rootView, id);
            if (blockFastAction == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.search_bar;
            SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.search_view;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.uiDivider;
            MaterialDivider uiDivider = ViewBindings.findChildViewById(rootView, id);
            if (uiDivider == null) {
                break missingId;
            }

            id = R.id.uiHeader;
            UiHeaderListTry uiHeader = ViewBindings.findChildViewById(rootView, id);
            if (uiHeader == null) {
                break missingId;
            }

            id = R.id.uiListFastActions;
            RecyclerView uiListFastActions = ViewBindings.findChildViewById(rootView, id);
            if (uiListFastActions == null) {
                break missingId;
            }

            id = R.id.uiMoreModules;
            RecyclerView uiMoreModules = ViewBindings.findChildViewById(rootView, id);
            if (uiMoreModules == null) {
                break missingId;
            }

            id = R.id.uiTitleFastAction;
            AppCompatTextView uiTitleFastAction = ViewBindings.findChildViewById(rootView, id);
            if (uiTitleFastAction == null) {
                break missingId;
            }

            id = R.id.your_fragment_container_view_id;
            FragmentContainerView yourFragmentContainerViewId = ViewBindings.findChildViewById(rootView, id);
            if (yourFragmentContainerViewId == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a layout whose root is not a CoordinatorLayout
            // fails here with a ClassCastException rather than the missing-view exception.
            return new MenuModulesBinding((CoordinatorLayout) rootView, blockFastAction, content, searchBar,
                    searchView, uiDivider, uiHeader, uiListFastActions, uiMoreModules, uiTitleFastAction,
                    yourFragmentContainerViewId);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
