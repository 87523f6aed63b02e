/*
 * Pull-to-refresh header view that inflates its layout into itself and then finds a text label, an
 * arrow image and a progress bar in it. The constructor also builds two linear 150 ms rotations
 * about the arrow's centre, one from 0 to -180 degrees and one back. Each show method sets the
 * label to one of three strings and changes the arrow or spinner. showReleaseLabel flips the arrow
 * and showPullReset flips it back. showRefreshing hides the arrow and shows the spinner, and
 * showPullLabel restores the arrow and hides the spinner.
 */
package com.mivorio.dev393814.app373622;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeader extends FrameLayout
{

    private final ProgressBar progressBar;
    private final ImageView arrow;

    private final Animation flipAnimation;
    private final Animation reverseFlipAnimation;
    private final TextView label;

    private String releaseLabel;
    private String pullLabel;
    private String refreshingLabel;

    public PullToRefreshHeader(Context context, int scrollDirection, String releaseLabel, String pullLabel, String refreshingLabel)
    {
        super(context);
        // Passing this as the root attaches the inflated children to this FrameLayout, and inflate
        // then returns this, so the lookups below search the header's own children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(
                R.layout.pull_to_refresh_header, this);
        label = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrow = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressBar = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        // The pivots of 0.5 relative to the view itself turn the arrow about its own centre.
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			flipAnimation.setInterpolator(new LinearInterpolator());
			flipAnimation.setDuration(150);
			// fillAfter keeps the arrow at -180 degrees after the 150 ms run, so it stays flipped
			// until reverseFlipAnimation or clearAnimation resets it.
			flipAnimation.setFillAfter(true);

        reverseFlipAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			reverseFlipAnimation.setInterpolator(new LinearInterpolator());
			reverseFlipAnimation.setDuration(150);
			reverseFlipAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // Only direction 2 gets the up arrow; any other value, including unexpected ones, falls to
        // the down arrow.
        switch (scrollDirection) {
            case 2:
                arrow.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrow.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

     public final void showPullLabel()
     {
        label.setText(pullLabel);
        arrow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
     }

     public final void showReleaseLabel()
     {
        label.setText(releaseLabel);
        // Clearing first drops any flip still running or held by fillAfter, so the new rotation
        // starts from a known state.
        arrow.clearAnimation();
        arrow.startAnimation(flipAnimation);
     }

     public final void showRefreshing()
     {
        label.setText(refreshingLabel);
        arrow.clearAnimation();
        // INVISIBLE rather than GONE keeps the arrow's space in the layout while the progress bar
        // shows.
        arrow.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
     }

     public final void showPullReset()
     {
        label.setText(pullLabel);
        arrow.clearAnimation();
        arrow.startAnimation(reverseFlipAnimation);
     }

     /**
      * The setters only store the new text, and the label changes at the next show call that uses
      * that string.
      */
     public final void setPullLabel(String pullLabel)
     {
        this.pullLabel = pullLabel;
     }

     public final void setRefreshingLabel(String refreshingLabel)
     {
        this.refreshingLabel = refreshingLabel;
     }

     public final void setReleaseLabel(String releaseLabel)
     {
        this.releaseLabel = releaseLabel;
     }

	public final void setTextColor(int textColor)
	{
		label.setTextColor(textColor);
	}
}
