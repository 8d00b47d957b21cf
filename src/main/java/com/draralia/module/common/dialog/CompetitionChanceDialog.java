/*
 * Adds an exercise button and a best-score label to the shared ok/cancel alert. The constructor
 * finds both views in the inflated layout and sets the rank font on the score text.
 */
package com.draralia.module.common.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.selnedor.android.library.dialog.OkCancelAlertDialog;
import com.talrivan.app.R;
import com.draralia.module.common.handler.ImageHelper;

public class CompetitionChanceDialog extends OkCancelAlertDialog {
    Button exerciseButton;
    TextView bestScoreView;

    public CompetitionChanceDialog(Context context) {
        super(context);
        // These lookups rely on contentView already being inflated from getLayoutId() by the super
        // constructor.
        exerciseButton = (Button) contentView.findViewById(R.id.btnExercise);
        bestScoreView = (TextView) contentView.findViewById(R.id.tvBestScore);
        // The score text always uses the rank font that ImageHelper provides.
        bestScoreView.setTypeface(ImageHelper.getInstance().getRankFont());
    }

    public TextView getBestScoreView() {
        return bestScoreView;
    }

    public Button getExerciseButton() {
        return exerciseButton;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_not_enough_competition_chance;
    }
}
