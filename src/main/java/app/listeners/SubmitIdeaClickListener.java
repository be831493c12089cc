/*
 * Click handler for the idea screen. Id 0 goes back. Any other id trims the idea text and, if it
 * is non-empty, sends it with apiService.submitIdea; SubmitResponseCallback with id 1 handles the
 * reply.
 */
package app.listeners;

import android.view.View;

import com.prirobex.localmarket.android.SubmitIdeaActivity;

import snackbar.SnackbarHelper;

public final class SubmitIdeaClickListener implements View.OnClickListener {
    // 0: go back, otherwise submit the idea
    public final int actionId;
    public final SubmitIdeaActivity activity;

    public SubmitIdeaClickListener(SubmitIdeaActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                this.activity.onBackPressed();
                return;
            }
            default: {
                String idea = activity.ideaInput.getText().toString().trim();
                View rootView = activity.findViewById(android.R.id.content);
                // Text made only of spaces trims to empty, so the prompt is shown instead of
                // sending.
                if (idea.isEmpty()) {
                    SnackbarHelper.make(rootView, "Please enter your idea").show();
                } else {
                    activity.apiService.submitIdea(idea).enqueue(new SubmitResponseCallback(activity, rootView, 1));
                }
                return;
            }
        }
    }
}
