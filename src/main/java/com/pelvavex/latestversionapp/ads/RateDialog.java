/*
 * Shows a five-star rating dialog whose outcome depends on the star count when submit is tapped.
 * One onClick handles every star click and the submit click. It keeps the chosen count in
 * star_number and redraws the stars and the submit label through setStarBar. Five stars records
 * the rating through Constant and calls HomeActivity.RateApp. One to four stars opens a separate
 * feedback dialog, and zero keeps this dialog open. The cancel view and the feedback dialog's
 * buttons write their own flags through Constant.
 */
package com.pelvavex.latestversionapp.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvavex.latestversionapp.Home.HomeActivity;
import com.pelvavex.latestversionapp.R;

public class RateDialog extends Dialog implements View.OnClickListener {
    private final Activity activity;
    /**
     * The chosen star count is 0 until a star is tapped, then 1 to 5.
     */
    private int star_number;
    private final boolean exit;

    /**
     * Index i holds star i+1, so setStarBar can fill the first star_number entries.
     */
    private final ImageView[] imageViewStars = new ImageView[5];
    private TextView text_view_submit;
    private ViewGroup linear_layout_RatingBar;
    RelativeLayout cancel;

    public RateDialog(Activity activity, boolean exit) {
        super(activity);
        this.activity = activity;
        this.exit = exit;
        // The layout must be set before initView, because its findViewById calls need it. The
        // dialog is not cancelable, so Back or an outside tap never closes it; only cancel or
        // submit do.
        setContentView(R.layout.dialog_rate);
        setCancelable(false);
        initView();
        star_number = 0;
    }

    private void initView() {
        text_view_submit = findViewById(R.id.text_view_submit);
        linear_layout_RatingBar = findViewById(R.id.linear_layout_RatingBar);
        text_view_submit.setOnClickListener(this);
        ImageView imageViewStar1 = findViewById(R.id.image_view_star_1);
        ImageView imageViewStar2 = findViewById(R.id.image_view_star_2);
        ImageView imageViewStar3 = findViewById(R.id.image_view_star_3);
        ImageView imageViewStar4 = findViewById(R.id.image_view_star_4);
        ImageView imageViewStar5 = findViewById(R.id.image_view_star_5);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without rating and resets the exit value to 0.
                Constant.set_exit(activity, 0);
                RateDialog.this.dismiss();
            }
        });
        imageViewStar1.setOnClickListener(this);
        imageViewStar2.setOnClickListener(this);
        imageViewStar3.setOnClickListener(this);
        imageViewStar4.setOnClickListener(this);
        imageViewStar5.setOnClickListener(this);
        imageViewStars[0] = imageViewStar1;
        imageViewStars[1] = imageViewStar2;
        imageViewStars[2] = imageViewStar3;
        imageViewStars[3] = imageViewStar4;
        imageViewStars[4] = imageViewStar5;
    }

    private void setStarBar() {
        for (int i = 0; i < imageViewStars.length; i++) {
            // Example: star_number 3 fills indices 0 to 2 and empties 3 and 4. The label stays the
            // feedback title until all five stars are chosen.
            imageViewStars[i].setImageResource((i < star_number) ? R.drawable.fill_rate : R.drawable.unfill_rate);
        }
        text_view_submit.setText((star_number < 5) ? R.string.rating_dialog_feedback_title : R.string.rating_dialog_submit);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_view_star_1:
                star_number = 1;
                setStarBar();
                break;
            case R.id.image_view_star_2:
                star_number = 2;
                setStarBar();
                break;
            case R.id.image_view_star_3:
                star_number = 3;
                setStarBar();
                break;
            case R.id.image_view_star_4:
                star_number = 4;
                setStarBar();
                break;
            case R.id.image_view_star_5:
                star_number = 5;
                setStarBar();
                break;
            case R.id.text_view_submit:
                // Only a full five stars counts as a rating to pass to RateApp.
                if (star_number > 4) {
                    Constant.setrate(activity, true);
                    HomeActivity.RateApp(activity);
                } else if (star_number > 0) {
                    Dialog dialog = new Dialog(activity);
                    LayoutInflater inflater = LayoutInflater.from(activity);
                    dialog.setContentView(inflater.inflate(R.layout.feedback_dailog, null));
                    dialog.setCancelable(true);
                    // This is set as soon as the feedback dialog opens, whichever of its buttons
                    // is pressed later.
                    Constant.setfirsttrate(activity, true);
                    dialog.show();
                    // Set after show() and replaces the default window background with a
                    // transparent one.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // This local cancel shadows the cancel field and belongs to the feedback
                    // layout.
                    Button cancel = dialog.findViewById(R.id.cancel);
                    Button submit = dialog.findViewById(R.id.submit);
                    // Because the feedback dialog is cancelable, it can also close by Back without
                    // any of these flags being written.
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            Constant.setrate(activity, false);
                            Constant.set_exit(activity, 0);
                        }
                    });
                    submit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Constant.setrate(activity, true);
                            dialog.dismiss();
                        }
                    });
                } else {
                    // No star chosen yet: keep the dialog open
                    return;
                }
                // Closes this dialog in both rated branches. The feedback dialog is a separate
                // Dialog and stays on screen.
                dismiss();
                break;
        }
    }
}
