package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code toolbar_capture.xml}.
 */
public final class ToolbarCaptureBinding implements ViewBinding {
	/**
	 * rootView and toolbar always refer to the same Toolbar, because the layout's only view is the
	 * root.
	 */
	@NonNull
	private final Toolbar rootView;

	/** Inflated view id: {@code @+id/toolbar} */
	@NonNull
	public final Toolbar toolbar;

	private ToolbarCaptureBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar) {
		this.rootView = rootView;
		this.toolbar = toolbar;
	}

	@Override
	@NonNull
	public Toolbar getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of this binding class from the given
	 * {@link LayoutInflater}.
	 * @param inflater - The inflater to use.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static ToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static ToolbarCaptureBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.toolbar_capture, parent, false);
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
	public static ToolbarCaptureBinding bind(@NonNull View rootView) {
		// No child lookups run here, so this null check is the only guard before the cast.
		if (rootView == null)
			throw new NullPointerException("rootView");

		// A root that is not an appcompat Toolbar throws ClassCastException here.
		Toolbar toolbar = (Toolbar) rootView;
		return new ToolbarCaptureBinding(toolbar, toolbar);
	}
}
