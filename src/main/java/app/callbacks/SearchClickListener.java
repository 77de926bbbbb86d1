/*
 * Handles clicks on the search screen: taskType 0 closes it, 1 runs the search, and any other
 * value opens the system speech recognizer.
 */
package app.callbacks;

import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.Toast;

import latvtuya.appcom.R;

import lantevik.streambox.activity.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {

    public final SearchActivity activity;
    public final int taskType;

    public SearchClickListener(SearchActivity activity, int taskType) {
        this.taskType = taskType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (taskType) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.performSearch();
                break;
            }
            default: {
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // The recognition language is fixed to Spanish whatever the device locale is.
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "es");
                    intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                            activity.getString(R.string.voice_search_prompt));
                    // The spoken text comes back through the activity's onActivityResult under
                    // request code 7001.
                    activity.startActivityForResult(intent, 7001);
                } catch (Exception e) {
                    Toast.makeText(activity, activity.getString(R.string.voice_search_not_available),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
