package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code quiz_radio_group.xml}.
 */
public final class QuizRadioGroupBinding implements ViewBinding {
	/**
	 * The layout's only view is this RecyclerView, so the binding holds no child views.
	 */
	@NonNull
	private final RecyclerView rootView;

	private QuizRadioGroupBinding(@NonNull RecyclerView rootView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public RecyclerView getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of this binding class from the given
	 * {@link LayoutInflater}.
	 * @param inflater - The inflater to use.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static QuizRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static QuizRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.quiz_radio_group, parent, false);
		if (attachToParent)
			parent.addView(root);

		return bind(root);
	}

	/**
	 * Binds a new instance of this class to the given view.
	 * @param rootView - The view to bind to.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static QuizRadioGroupBinding bind(@NonNull View rootView) {
		// With no child views to look up, this check and the cast below are the only validation; a
		// root that is not a RecyclerView throws ClassCastException.
		if (rootView == null)
			throw new NullPointerException("rootView");

		return new QuizRadioGroupBinding((RecyclerView) rootView);
	}
}
