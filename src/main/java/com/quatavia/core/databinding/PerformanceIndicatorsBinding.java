/*
 * Binds the performance_indicators layout to a CustomLineChart and three text views for legends,
 * title and total; its ConstraintLayout root also serves as the blockFinance field. inflate builds
 * the view tree and calls bind. bind takes the root as blockFinance without a lookup, then finds
 * chart, legends, title and total in that order. The first one missing ends binding with a
 * NullPointerException naming its resource id; otherwise the private constructor stores all
 * references in final fields.
 */
package com.quatavia.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quatavia.core.R;
import com.quatavia.core.ui.CustomLineChart;

/**
 * The type Performance indicators binding.
 */
public final class PerformanceIndicatorsBinding implements ViewBinding {

    /**
     * Same object as blockFinance; both come from the view given to bind.
     */
    private final ConstraintLayout rootView;

    /**
     * The Block finance.
     */
    public final ConstraintLayout blockFinance;

    /**
     * The Chart.
     */
    public final CustomLineChart chart;

    /**
     * The Legends.
     */
    public final AppCompatTextView legends;

    /**
     * The Title.
     */
    public final AppCompatTextView title;

    /**
     * The Total.
     */
    public final AppCompatTextView total;

    private PerformanceIndicatorsBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ConstraintLayout blockFinance,
                                         @NonNull CustomLineChart chart,
                                         @NonNull AppCompatTextView legends,
                                         @NonNull AppCompatTextView title,
                                         @NonNull AppCompatTextView total) {
        this.rootView = rootView;
        this.blockFinance = blockFinance;
        this.chart = chart;
        this.legends = legends;
        this.title = title;
        this.total = total;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate performance indicators binding.
     *
     * @param inflater the inflater
     * @return the performance indicators binding
     */
    @NonNull
    public static PerformanceIndicatorsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root returns detached.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate performance indicators binding.
     *
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent whether to attach the view to the parent
     * @return the performance indicators binding
     */
    @NonNull
    public static PerformanceIndicatorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent supplies layout params for the root, and attaching is left to addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.performance_indicators, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Bind performance indicators binding.
     *
     * @param rootView the root view
     * @return the performance indicators binding
     */
    @NonNull
    public static PerformanceIndicatorsBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress, so if chart is found but legends is not, the message
        // names R.id.legends and title and total are never looked up.
        int id;
        missingId:
        {
            // This cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // a ClassCastException before any missing-view check.
            ConstraintLayout blockFinance = (ConstraintLayout) rootView;

            id = R.id.chart;
            CustomLineChart chart = ViewBindings.findChildViewById(rootView, id);
            if (chart == null) {
                break missingId;
            }

            id = R.id.legends;
            AppCompatTextView legends = ViewBindings.findChildViewById(rootView, id);
            if (legends == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.total;
            AppCompatTextView total = ViewBindings.findChildViewById(rootView, id);
            if (total == null) {
                break missingId;
            }

            return new PerformanceIndicatorsBinding((ConstraintLayout) rootView, blockFinance, chart, legends,
                    title, total);
        }
        // Converts the failed int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
