package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code toll_bar.xml}.
 */
public final class TollBarBinding implements ViewBinding {
	/**
	 * Root of toll_bar; the container field refers to this same object.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/** Inflated view id: {@code @+id/action_button} */
	@NonNull
	public final AppCompatImageButton actionButton;

	/** Inflated view id: {@code @+id/badge} */
	@NonNull
	public final CardView badge;

	/** Inflated view id: {@code @+id/button_edit_mode} */
	@NonNull
	public final ImageButton buttonEditMode;

	/** Inflated view id: {@code @+id/complete_edit} */
	@NonNull
	public final AppCompatTextView completeEdit;

	/** Inflated view id: {@code @+id/container} */
	@NonNull
	public final ConstraintLayout container;

	/** Inflated view id: {@code @+id/counter_notification} */
	@NonNull
	public final AppCompatTextView counterNotification;

	/** Inflated view id: {@code @+id/notification} */
	@NonNull
	public final AppCompatImageButton notification;

	/** Inflated view id: {@code @+id/notification_block} */
	@NonNull
	public final FrameLayout notificationBlock;

	/** Inflated view id: {@code @+id/title} */
	@NonNull
	public final AppCompatTextView title;

	private TollBarBinding(@NonNull ConstraintLayout rootView,
			@NonNull AppCompatImageButton actionButton, @NonNull CardView badge,
			@NonNull ImageButton buttonEditMode, @NonNull AppCompatTextView completeEdit,
			@NonNull ConstraintLayout container,
			@NonNull AppCompatTextView counterNotification,
			@NonNull AppCompatImageButton notification,
			@NonNull FrameLayout notificationBlock, @NonNull AppCompatTextView title) {
		this.rootView = rootView;
		this.actionButton = actionButton;
		this.badge = badge;
		this.buttonEditMode = buttonEditMode;
		this.completeEdit = completeEdit;
		this.container = container;
		this.counterNotification = counterNotification;
		this.notification = notification;
		this.notificationBlock = notificationBlock;
		this.title = title;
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
	public static TollBarBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static TollBarBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflated without attaching so the parent's layout params still apply; parent must be
		// non-null when attachToParent is true.
		final var root = inflater.inflate(R.layout.toll_bar, parent, false);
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
	public static TollBarBinding bind(@NonNull View rootView) {
		// Holds the id being looked up, so the exception names the view that was missing.
		int id;
		missingId: {
			// Lookups follow field order, and the first missing view ends the block. Only its id
			// appears in the error; views after it are never checked.
			id = R.id.action_button;
			AppCompatImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = R.id.badge;
			CardView badge = ViewBindings.findChildViewById(rootView, id);
			if (badge == null) {
				break missingId;
			}

			id = R.id.button_edit_mode;
			ImageButton buttonEditMode = ViewBindings.findChildViewById(rootView, id);
			if (buttonEditMode == null) {
				break missingId;
			}

			id = R.id.complete_edit;
			AppCompatTextView completeEdit = ViewBindings.findChildViewById(rootView, id);
			if (completeEdit == null) {
				break missingId;
			}

			// container is the root itself, so it is taken by cast: findChildViewById searches
			// only below the root and would never find it. id is not updated here, so an error can
			// never name container. A root that is not a ConstraintLayout throws
			// ClassCastException only after the four lookups above have succeeded.
			ConstraintLayout container = (ConstraintLayout) rootView;

			id = R.id.counter_notification;
			AppCompatTextView counterNotification = ViewBindings.findChildViewById(rootView, id);
			if (counterNotification == null) {
				break missingId;
			}

			id = R.id.notification;
			AppCompatImageButton notification = ViewBindings.findChildViewById(rootView, id);
			if (notification == null) {
				break missingId;
			}

			id = R.id.notification_block;
			FrameLayout notificationBlock = ViewBindings.findChildViewById(rootView, id);
			if (notificationBlock == null) {
				break missingId;
			}

			id = R.id.title;
			AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// rootView and container are passed as the same instance.
			return new TollBarBinding((ConstraintLayout) rootView, actionButton, badge,
					buttonEditMode, completeEdit, container, counterNotification, notification,
					notificationBlock, title);
		}
		// Reached only through break, with id still set to the failed lookup.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
