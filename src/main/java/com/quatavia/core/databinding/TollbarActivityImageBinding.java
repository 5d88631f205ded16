package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code tollbar_activity_image.xml}.
 */
public final class TollbarActivityImageBinding implements ViewBinding {
	/**
	 * Root of tollbar_activity_image; all four child views below must exist beneath it.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/** Inflated view id: {@code @+id/buttonBack} */
	@NonNull
	public final AppCompatImageView buttonBack;

	/** Inflated view id: {@code @+id/buttonDownload} */
	@NonNull
	public final ImageButton buttonDownload;

	/** Inflated view id: {@code @+id/counter} */
	@NonNull
	public final TextView counter;

	/** Inflated view id: {@code @+id/sharedImage} */
	@NonNull
	public final ImageButton sharedImage;

	private TollbarActivityImageBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageView buttonBack, @NonNull ImageButton buttonDownload,
			@NonNull TextView counter, @NonNull ImageButton sharedImage) {
		this.rootView = rootView;
		this.buttonBack = buttonBack;
		this.buttonDownload = buttonDownload;
		this.counter = counter;
		this.sharedImage = sharedImage;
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
	public static TollbarActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static TollbarActivityImageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.tollbar_activity_image, parent, false);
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
	public static TollbarActivityImageBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so the exception names the view that was missing.
		int id;
		missingId: {
			// Checked in order buttonBack, buttonDownload, counter, sharedImage; with several
			// missing, only the first is reported.
			id = R.id.buttonBack;
			AppCompatImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
			if (buttonBack == null) {
				break missingId;
			}

			id = R.id.buttonDownload;
			ImageButton buttonDownload = ViewBindings.findChildViewById(rootView, id);
			if (buttonDownload == null) {
				break missingId;
			}

			id = R.id.counter;
			TextView counter = ViewBindings.findChildViewById(rootView, id);
			if (counter == null) {
				break missingId;
			}

			id = R.id.sharedImage;
			ImageButton sharedImage = ViewBindings.findChildViewById(rootView, id);
			if (sharedImage == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException, but only after all
			// four lookups succeed.
			return new TollbarActivityImageBinding((ConstraintLayout) rootView, buttonBack,
					buttonDownload, counter, sharedImage);
		}
		// Reached only through break; id still holds the id that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
