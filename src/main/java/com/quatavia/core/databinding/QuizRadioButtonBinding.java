package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * A view binding class for the layout file {@code quiz_radio_button.xml}.
 */
public final class QuizRadioButtonBinding implements ViewBinding {
	/**
	 * Root of quiz_radio_button; button and tag must both be found beneath it.
	 */
	@NonNull
	private final LinearLayoutCompat rootView;

	/** Inflated view id: {@code @+id/button} */
	@NonNull
	public final MaterialRadioButton button;

	/** Inflated view id: {@code @+id/tag} */
	@NonNull
	public final MaterialTextView tag;

	private QuizRadioButtonBinding(@NonNull LinearLayoutCompat rootView,
			@NonNull MaterialRadioButton button, @NonNull MaterialTextView tag) {
		this.rootView = rootView;
		this.button = button;
		this.tag = tag;
	}

	@Override
	@NonNull
	public LinearLayoutCompat getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of this binding class from the given
	 * {@link LayoutInflater}.
	 * @param inflater - The inflater to use.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static QuizRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates a new instance of this binding class from the given
	 * {@link LayoutInflater} and attaches it to the given parent.
	 * @param inflater - The inflater to use.
	 * @param parent - The parent to attach to.
	 * @param attachToParent - Whether to attach to the parent.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static QuizRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.quiz_radio_button, parent, false);
		if (attachToParent)
			parent.addView(root);

		return bind(root);
	}

	/**
	 * Binds a new instance of this class to the given view.
	 * @param rootView - The view to bind to.
	 * @return - A new instance of this binding class.
	 */
	@SuppressWarnings("ConstantConditions")
	@NonNull
	public static QuizRadioButtonBinding bind(@NonNull View rootView) {
		// Tracks the id being looked up, so the exception below names the view that was missing.
		int id;
		missingId: {
			// button is checked before tag; if both are missing, only button is reported.
			id = R.id.button;
			MaterialRadioButton button = ViewBindings.findChildViewById(rootView, id);
			if (button == null) {
				break missingId;
			}

			id = R.id.tag;
			MaterialTextView tag = ViewBindings.findChildViewById(rootView, id);
			if (tag == null) {
				break missingId;
			}

			// A root that is not a LinearLayoutCompat throws ClassCastException here.
			return new QuizRadioButtonBinding((LinearLayoutCompat) rootView, button, tag);
		}
		// Reached only through break, with id still set to the failed lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
