package com.talrivan.corefeature.education.handler;

import com.lorvavik.util.ActionListener;
import com.talrivan.corefeature.education.client.EducationClient;

/**
* Reload action — fetches the user profile and then reloads the train state.
*/
class ReloadTask implements ActionListener {
    final MessageManager owner;

    ReloadTask(MessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // The train state is reloaded only after the profile response arrives, not right away.
        EducationClient.getInstance().fetchUserProfile(new ReloadCallback(this));
    }
}
