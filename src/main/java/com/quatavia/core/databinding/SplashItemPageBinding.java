package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code splash_item_page.xml}.
 */
public final class SplashItemPageBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	/** Inflated view id: {@code @+id/imageView4} */
	@NonNull
	public final AppCompatImageView imageView4;

	/** Inflated view id: {@code @+id/textView2} */
	@NonNull
	public final TextView textView2;

	private SplashItemPageBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageView imageView4, @NonNull TextView textView2) {
		this.rootView = rootView;
		this.imageView4 = imageView4;
		this.textView2 = textView2;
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
	public static SplashItemPageBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static SplashItemPageBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final var root = inflater.inflate(R.layout.splash_item_page, parent, false);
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
	public static SplashItemPageBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.imageView4;
			AppCompatImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
			if (imageView4 == null) {
				break missingId;
			}

			id = R.id.textView2;
			TextView textView2 = ViewBindings.findChildViewById(rootView, id);
			if (textView2 == null) {
				break missingId;
			}

			return new SplashItemPageBinding((ConstraintLayout) rootView, imageView4, textView2);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
