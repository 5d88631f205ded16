package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.king.zxing.ViewfinderView;

/**
 * A view binding class for the layout file {@code qr_code_activity.xml}.
 */
public final class QrCodeActivityBinding implements ViewBinding {
	/**
	 * Root of qr_code_activity; all three child views below must exist under it or bind throws and
	 * no binding is created.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/** Inflated view id: {@code @+id/ivFlashlight} */
	@NonNull
	public final ImageView ivFlashlight;

	/** Inflated view id: {@code @+id/previewView} */
	@NonNull
	public final PreviewView previewView;

	/** Inflated view id: {@code @+id/viewfinderView} */
	@NonNull
	public final ViewfinderView viewfinderView;

	private QrCodeActivityBinding(@NonNull ConstraintLayout rootView,
			@NonNull ImageView ivFlashlight, @NonNull PreviewView previewView,
			@NonNull ViewfinderView viewfinderView) {
		this.rootView = rootView;
		this.ivFlashlight = ivFlashlight;
		this.previewView = previewView;
		this.viewfinderView = viewfinderView;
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
	public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static QrCodeActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.qr_code_activity, parent, false);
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
	public static QrCodeActivityBinding bind(@NonNull View rootView) {
		// Lookups run in field order: ivFlashlight, previewView, viewfinderView. The first missing
		// id stops the block, so later ids are never checked or reported.
		int id;
		missingId: {
			id = R.id.ivFlashlight;
			ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
			if (ivFlashlight == null) {
				break missingId;
			}

			id = R.id.previewView;
			PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
			if (previewView == null) {
				break missingId;
			}

			id = R.id.viewfinderView;
			ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
			if (viewfinderView == null) {
				break missingId;
			}

			// The cast runs only after every lookup succeeds; a root that is not a
			// ConstraintLayout throws ClassCastException.
			return new QrCodeActivityBinding((ConstraintLayout) rootView, ivFlashlight, previewView,
					viewfinderView);
		}
		// Reached only through break; id still holds the id that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
