package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code top_title_back_bar.xml}.
 */
public final class TopTitleBackBarBinding implements ViewBinding {
	/**
	 * Root of top_title_back_bar; the ll field refers to this same object.
	 */
	@NonNull
	private final LinearLayout rootView;

	/** Inflated view id: {@code @+id/ivLeft} */
	@NonNull
	public final AppCompatImageView ivLeft;

	/** Inflated view id: {@code @+id/ivRight} */
	@NonNull
	public final AppCompatImageView ivRight;

	/** Inflated view id: {@code @+id/ll} */
	@NonNull
	public final LinearLayout ll;

	/** Inflated view id: {@code @+id/tvTitle} */
	@NonNull
	public final AppCompatTextView tvTitle;

	private TopTitleBackBarBinding(@NonNull LinearLayout rootView,
			@NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
			@NonNull LinearLayout ll, @NonNull AppCompatTextView tvTitle) {
		this.rootView = rootView;
		this.ivLeft = ivLeft;
		this.ivRight = ivRight;
		this.ll = ll;
		this.tvTitle = tvTitle;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of this binding class from the given
	 * {@link LayoutInflater}.
	 * @param inflater - The inflater to use.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static TopTitleBackBarBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static TopTitleBackBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.top_title_back_bar, parent, false);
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
	public static TopTitleBackBarBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so the exception names the view that was missing.
		int id;
		missingId: {
			id = R.id.ivLeft;
			AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
			if (ivLeft == null) {
				break missingId;
			}

			id = R.id.ivRight;
			AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
			if (ivRight == null) {
				break missingId;
			}

			// ll is the root itself, so it is taken by cast: findChildViewById searches only below
			// the root and would never find it. id is not updated, so an error never names ll. A
			// root that is not a LinearLayout throws ClassCastException only after ivLeft and
			// ivRight are found.
			LinearLayout ll = (LinearLayout) rootView;

			id = R.id.tvTitle;
			AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
			if (tvTitle == null) {
				break missingId;
			}

			// rootView and ll are passed as the same instance.
			return new TopTitleBackBarBinding((LinearLayout) rootView, ivLeft, ivRight, ll,
					tvTitle);
		}
		// Reached only through break, with id still set to the failed lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
