/*
 * Binds the notes_list layout under a ConstraintLayout root to its create-note floating action
 * button, header FrameLayout, notes RecyclerView and SwipeRefreshLayout. Either inflate overload
 * creates the tree and delegates to bind. bind looks up the four views in a fixed order, stops at
 * the first absent one and throws a NullPointerException naming its resource id. Only when all
 * four exist does it build the binding through the private constructor.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The type Notes list binding.
 */
public final class NotesListBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    private final ConstraintLayout rootView;

    /**
     * The Button create note.
     */
    public final FloatingActionButton buttonCreateNote;

    /**
     * The Header bar.
     */
    public final FrameLayout headerBar;

    /**
     * The List notes.
     */
    public final RecyclerView listNotes;

    /**
     * The Refresh.
     */
    public final SwipeRefreshLayout refresh;

    /**
     * Private: only bind calls it, after every view has been checked non-null.
     */
    private NotesListBinding(@NonNull ConstraintLayout rootView,
                             @NonNull FloatingActionButton buttonCreateNote,
                             @NonNull FrameLayout headerBar,
                             @NonNull RecyclerView listNotes,
                             @NonNull SwipeRefreshLayout refresh) {
        this.rootView = rootView;
        this.buttonCreateNote = buttonCreateNote;
        this.headerBar = headerBar;
        this.listNotes = listNotes;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate notes list binding.
     *
     * @param inflater the inflater
     * @return the notes list binding
     */
    @NonNull
    public static NotesListBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root comes back detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate notes list binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent whether to attach the view to the parent
     * @return the notes list binding
     */
    @NonNull
    public static NotesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root, while false defers
        // attaching to the addView call below. attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.notes_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind notes list binding.
     *
     * @param rootView the root view
     * @return the notes list binding
     */
    @NonNull
    public static NotesListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this order, so if both button_create_note and list_notes are absent,
            // only button_create_note is reported.
            id = R.id.button_create_note;
            FloatingActionButton buttonCreateNote = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreateNote == null) {
                break missingId;
            }

            id = R.id.headerBar;
            FrameLayout headerBar = ViewBindings.findChildViewById(rootView, id);
            if (headerBar == null) {
                break missingId;
            }

            id = R.id.list_notes;
            RecyclerView listNotes = ViewBindings.findChildViewById(rootView, id);
            if (listNotes == null) {
                break missingId;
            }

            id = R.id.refresh;
            SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
            if (refresh == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a wrong root type shows up here as
            // a ClassCastException, not as a missing-view error.
            return new NotesListBinding((ConstraintLayout) rootView, buttonCreateNote, headerBar, listNotes, refresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
