package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.card.MaterialCardView;

import org.wordpress.aztec.AztecText;

/**
 * The type Notes item binding.
 */
public final class NotesItemBinding implements ViewBinding {

    /**
     * The card is the root, so rootView and itemNote are always the same object.
     */
    private final MaterialCardView rootView;

    /**
     * The Date.
     */
    public final AppCompatTextView date;

    /**
     * The Html text.
     */
    public final AztecText htmlText;

    /**
     * The Item note.
     */
    public final MaterialCardView itemNote;

    private NotesItemBinding(@NonNull MaterialCardView rootView,
                             @NonNull AppCompatTextView date,
                             @NonNull AztecText htmlText,
                             @NonNull MaterialCardView itemNote) {
        this.rootView = rootView;
        this.date = date;
        this.htmlText = htmlText;
        this.itemNote = itemNote;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * Inflate notes item binding.
     *
     * @param inflater the inflater
     * @return the notes item binding
     */
    @NonNull
    public static NotesItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate notes item binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent whether to attach the view to the parent
     * @return the notes item binding
     */
    @NonNull
    public static NotesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The parent supplies layout params only. attachToParent set to true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.notes_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind notes item binding.
     *
     * @param rootView the root view
     * @return the notes item binding
     */
    @NonNull
    public static NotesItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // date is checked before html_text, so when both are missing the message names date.
            id = R.id.date;
            AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.html_text;
            // The view with ID html_text must be an AztecText. A view of another type throws
            // ClassCastException rather than being reported as missing.
            AztecText htmlText = ViewBindings.findChildViewById(rootView, id);
            if (htmlText == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a wrong root type shows up only once date
            // and html_text were found.
            MaterialCardView itemNote = (MaterialCardView) rootView;

            return new NotesItemBinding((MaterialCardView) rootView, date, htmlText, itemNote);
        }
        // id holds whichever of date or html_text broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
