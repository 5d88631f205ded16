package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;

/**
 * A view binding class for the layout file {@code time_number_picker.xml}.
 */
public final class TimeNumberPickerBinding implements ViewBinding {
	@NonNull
	private final LinearLayoutCompat rootView;

	/** Inflated view id: {@code @+id/numberHour} */
	@NonNull
	public final NumberPicker numberHour;

	/** Inflated view id: {@code @+id/numberMinutes} */
	@NonNull
	public final NumberPicker numberMinutes;

	private TimeNumberPickerBinding(@NonNull LinearLayoutCompat rootView,
			@NonNull NumberPicker numberHour, @NonNull NumberPicker numberMinutes) {
		this.rootView = rootView;
		this.numberHour = numberHour;
		this.numberMinutes = numberMinutes;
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
	public static TimeNumberPickerBinding inflate(@NonNull LayoutInflater inflater) {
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
	public static TimeNumberPickerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		final var root = inflater.inflate(R.layout.time_number_picker, parent, false);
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
	public static TimeNumberPickerBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.numberHour;
			NumberPicker numberHour = ViewBindings.findChildViewById(rootView, id);
			if (numberHour == null) {
				break missingId;
			}

			id = R.id.numberMinutes;
			NumberPicker numberMinutes = ViewBindings.findChildViewById(rootView, id);
			if (numberMinutes == null) {
				break missingId;
			}

			return new TimeNumberPickerBinding((LinearLayoutCompat) rootView, numberHour,
					numberMinutes);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
