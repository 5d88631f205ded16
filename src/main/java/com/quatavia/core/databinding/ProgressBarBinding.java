package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code progress_bar.xml}.
 */
public final class ProgressBarBinding implements ViewBinding {
	/**
	 * Root of progress_bar; getRoot always returns this same view, and progressBar3 lives beneath
	 * it.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/** Inflated view id: {@code @+id/progressBar3} */
	@NonNull
	public final ProgressBar progressBar3;

	private ProgressBarBinding(@NonNull ConstraintLayout rootView,
			@NonNull ProgressBar progressBar3) {
		this.rootView = rootView;
		this.progressBar3 = progressBar3;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of this binding class from the given
	 * {@link LayoutInflater}.
	 * @param inflater - The inflater to use.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ProgressBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attach set to false still lets the parent supply layout params; the view
		// is added only on request, so parent must be non-null whenever attachToParent is true.
		final var root = inflater.inflate(R.layout.progress_bar, parent, false);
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
	public static ProgressBarBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so a failed lookup reports the name of the view that was
		// missing.
		int id;
		missingId: {
			id = R.id.progressBar3;
			ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
			if (progressBar3 == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here.
			return new ProgressBarBinding((ConstraintLayout) rootView, progressBar3);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
