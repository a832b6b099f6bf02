/*
 * Listens to the fly animation between the two business-type grids of RegisterStepFourActivity. It
 * raises the activity's animating flag when the animation starts. At the end it removes the flying
 * view from its parent, refreshes one grid's adapter and clears the selected entry of the other,
 * choosing by the id of the grid it was built with.
 */
package com.pelrara.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.GridView;

import com.pelrara.R;

class GridAnimationListener implements Animation.AnimationListener {
    /**
     * The temporary view that flies. It must still be a child of parentGroup when the animation
     * ends, because it is removed from there.
     */
    private final View animatedView;
    private final GridView gridView;
    private final ViewGroup parentGroup;
    final RegisterStepFourActivity activity;

    GridAnimationListener(RegisterStepFourActivity registerstepfouractivity, ViewGroup viewgroup, View view, GridView gridview) {
        activity = registerstepfouractivity;
        parentGroup = viewgroup;
        animatedView = view;
        gridView = gridview;
    }

    /**
     * The flying copy is removed first. For typeGrid, selectedAdapter refreshes and typeAdapter drops
     * its selected entry, and selectedGrid does the reverse. Other ids only clear animating, which is
     * always reset last.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        parentGroup.removeView(animatedView);
        switch (gridView.getId()) {
            case R.id.businesstypes_grid:
                activity.selectedAdapter.notifyDataSetChanged();
                activity.typeAdapter.removeSelected();
                break;
            case R.id.businesstypes_selected_grid:
                activity.typeAdapter.notifyDataSetChanged();
                activity.selectedAdapter.removeSelected();
                break;
            default:
                break;
        }
        activity.animating = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Set here and cleared at the end of onAnimationEnd, so the flag is true only while a
        // flight is running.
        activity.animating = true;
    }
}
