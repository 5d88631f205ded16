package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding class for the layout file {@code skelet_list.xml}.
 */
public final class SkeletListBinding implements ViewBinding {
	/**
	 * Root of skelet_list; the cardView field refers to this same object.
	 */
	@NonNull
	private final FrameLayout rootView;

	/** Inflated view id: {@code @+id/cardView} */
	@NonNull
	public final FrameLayout cardView;

	/** Inflated view id: {@code @+id/data} */
	@NonNull
	public final ShimmerFrameLayout data;

	/**
	 * Inflated view id: {@code @+id/info}
	 * Expected implementation: {@link ShimmerFrameLayout}
	 */
	@NonNull
	public final ShimmerFrameLayout info;

	/** Inflated view id: {@code @+id/profile_image} */
	@NonNull
	public final ShapeableImageView profileImage;

	/**
	 * Inflated view id: {@code @+id/profile_image_shimmer}
	 * Expected implementation: {@link ShimmerFrameLayout}
	 */
	@NonNull
	public final ShimmerFrameLayout profileImageShimmer;

	/** Inflated view id: {@code @+id/title} */
	@NonNull
	public final ShimmerFrameLayout title;

	private SkeletListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cardView,
			@NonNull ShimmerFrameLayout data, @NonNull ShimmerFrameLayout info,
			@NonNull ShapeableImageView profileImage,
			@NonNull ShimmerFrameLayout profileImageShimmer, @NonNull ShimmerFrameLayout title) {
		this.rootView = rootView;
		this.cardView = cardView;
		this.data = data;
		this.info = info;
		this.profileImage = profileImage;
		this.profileImageShimmer = profileImageShimmer;
		this.title = title;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates a new instance of this binding class from the given
	 * {@link LayoutInflater}.
	 * @param inflater - The inflater to use.
	 * @return - A new instance of this binding class.
	 */
	@NonNull
	public static SkeletListBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static SkeletListBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.skelet_list, parent, false);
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
	public static SkeletListBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, so the exception names the first one missing.
		int id;
		missingId: {
			// cardView is the root itself, so it is taken by cast rather than lookup:
			// findChildViewById searches only below the root and would never return it. A root
			// that is not a FrameLayout throws ClassCastException before any lookup runs.
			FrameLayout cardView = (FrameLayout) rootView;

			// Lookup order data, info, profile_image, profile_image_shimmer, title decides which
			// id is reported when several are missing.
			id = R.id.data;
			ShimmerFrameLayout data = ViewBindings.findChildViewById(rootView, id);
			if (data == null) {
				break missingId;
			}

			id = R.id.info;
			ShimmerFrameLayout info = ViewBindings.findChildViewById(rootView, id);
			if (info == null) {
				break missingId;
			}

			id = R.id.profile_image;
			ShapeableImageView profileImage = ViewBindings.findChildViewById(rootView, id);
			if (profileImage == null) {
				break missingId;
			}

			id = R.id.profile_image_shimmer;
			ShimmerFrameLayout profileImageShimmer = ViewBindings.findChildViewById(rootView, id);
			if (profileImageShimmer == null) {
				break missingId;
			}

			id = R.id.title;
			ShimmerFrameLayout title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// rootView and cardView are passed as the same instance.
			return new SkeletListBinding((FrameLayout) rootView, cardView, data, info, profileImage,
					profileImageShimmer, title);
		}
		// Reached only through break; id names the view that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
